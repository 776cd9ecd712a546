package com.priretec.fido.uaf.util;

import java.util.Base64;

/** Base64url without padding, as UAF messages carry binary values. */
public class Base64URLHelper {
    public static String encodeToString(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    public static String encode(byte[] data) {
        return encodeToString(data);
    }

    public static byte[] decode(String data) {
        return Base64.getUrlDecoder().decode(data.trim());
    }
}
