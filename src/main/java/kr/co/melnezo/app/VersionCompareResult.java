package kr.co.melnezo.app;

/** Result of {@link DeviceCheckManager#compareVersions}: the server's version against the installed one. */
public enum VersionCompareResult {
    MAJOR_GREATER,
    MINOR_GREATER,
    NOT_GREATER
}
