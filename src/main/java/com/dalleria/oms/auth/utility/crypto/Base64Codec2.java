package com.dalleria.oms.auth.utility.crypto;

import java.util.Base64;

/** Base64 as bytes, for messages that carry the encoded text as bytes. */
public class Base64Codec2 {
    public static byte[] encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    public static byte[] decode(String data) {
        return Base64.getMimeDecoder().decode(data);
    }
}
