/*
 * Seven public static int fields with no initializer, so each reads 0 until assigned; the private
 * constructor blocks instantiation.
 */
package com.WellaVik.mVaccine.internal;

public final class ConfigHolder {
    private ConfigHolder() {
    }

    public static int valueG;
    public static int valueD;
    public static int valueL;
    public static int errorCode;
    public static int valueA;
    public static int valueDefault;
    public static int KEY_LENGTH;
}
