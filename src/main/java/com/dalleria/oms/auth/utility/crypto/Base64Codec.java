package com.dalleria.oms.auth.utility.crypto;

import java.util.Base64;

/** Standard Base64 with padding. */
public class Base64Codec {
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data) {
        return Base64.getMimeDecoder().decode(data);
    }

    public static byte[] decodeBytes(byte[] data) {
        return Base64.getMimeDecoder().decode(data);
    }
}
