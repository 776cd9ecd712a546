package com.dalleria.common.util;

import java.util.Arrays;

public class OPByteUtils {
    /** Wipes key material that is no longer needed. */
    public static void initByteArray(byte[] bytes) {
        if (bytes != null) Arrays.fill(bytes, (byte) 0);
    }
}
