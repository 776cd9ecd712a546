package com.dalleria.oms;

/** Look of the ASM's screens that the host app may set. */
public class OMSManager {
    private static boolean lightStatusBar = false;

    public static boolean GetLightStatusBar() {
        return lightStatusBar;
    }
}
