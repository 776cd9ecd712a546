package com.dalleria.common.util;

import com.priretec.fido.uaf.util.Base64URLHelper;

public class OPBase64URLHelper {
    public static String encodeToString(byte[] data) {
        return Base64URLHelper.encodeToString(data);
    }

    public static byte[] decode(String s) {
        return Base64URLHelper.decode(s);
    }
}
