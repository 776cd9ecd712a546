package com.priretec.fido.uaf.util;

import java.util.Arrays;
import java.util.Objects;

public class FIDODebug {
    public static boolean equalBytes(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    public static boolean equalByteArrays(byte[][] a, byte[][] b) {
        return Arrays.deepEquals(a, b);
    }

    public static boolean equalObjects(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
