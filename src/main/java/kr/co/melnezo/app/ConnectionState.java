package kr.co.melnezo.app;

/** What {@link AppManager#checkVersion} found: no update, an optional one or a forced one. */
public enum ConnectionState {
    NONE,
    OPTIONAL_UPDATE,
    FORCE_UPDATE
}
