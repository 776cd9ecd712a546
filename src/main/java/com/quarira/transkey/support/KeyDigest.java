package com.quarira.transkey.support;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The integrity digest of the keypad's cipher text: HMAC-SHA256 of the text under the secure key, cut to a length. */
public class KeyDigest {
    public static byte[] digest(String text, byte[] secureKey, int length) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secureKey, "HmacSHA256"));
            return Arrays.copyOf(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), length);
        } catch (Exception e) {
            return null;
        }
    }
}
