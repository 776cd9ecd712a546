/*
 * Seven uninitialized public static ints, zero until assigned, stored apart from same-named fields
 * in ConfigHolder and ResourceIds.
 */
package com.WellaVik.mVaccine.internal;

public final class StatusHolder {
    private StatusHolder() {
    }

    public static int valueL;
    public static int errorCode;
    public static int valueA;
    public static int valueDefault;
    public static int valueD;
    public static int valueG;
    public static int KEY_LENGTH;
}
