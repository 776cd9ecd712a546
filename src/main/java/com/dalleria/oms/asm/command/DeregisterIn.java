package com.dalleria.oms.asm.command;

/** The arguments of an ASM Deregister request: the app and the key to forget. */
public class DeregisterIn {
    private String appID;
    private String keyID;

    public String getAppID() {
        return appID;
    }

    public String getKeyID() {
        return keyID;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String e_5(String s) {
        return s;
    }
}
