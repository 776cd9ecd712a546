/*
 * Forwards each of three key derivation calls to the shared KSNative instance, passing input,
 * output and length straight through and returning the native integer result unchanged. No
 * Java-side argument checking happens before the native call.
 */
package com.selvetra.ks;

import com.dalleria.crypto.KSNative;
public final class KSAppfreeKDF {

    public static int kdf1(byte[] input, byte[] output, int length) {
        KSNative ksnative = KSNative.getInstance();
        int res = ksnative.afkdf1(input, output, length);
        return res;
    }

    public static int kdf2(byte[] input, byte[] output, int length) {
        KSNative ksnative = KSNative.getInstance();
        int res = ksnative.afkdf2(input, output, length);
        return res;
    }

    public static int kdf3(byte[] input, byte[] output, int length) {
        KSNative ksnative = KSNative.getInstance();
        int res = ksnative.afkdf3(input, output, length);
        return res;
    }
}
