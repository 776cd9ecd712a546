/*
 * HMAC-SHA1 over a key of at most 64 bytes. The constructor starts the inner hash with the
 * ipad-masked key, update feeds message bytes into it, and digest completes the outer hash and
 * returns the 20-byte MAC.
 */
package com.dalleria.oms.auth.utility.crypto;

import java.util.Arrays;

public class HmacSha1 {
    public static final int BLOCK_SIZE = 64;
    Sha1Digest innerHash;
    public byte[] key = new byte[64];
    public int keyLength;

    public HmacSha1(byte[] keyBytes) {
        // Keys longer than 64 bytes are cut to their first 64 bytes. Shorter keys keep zero
        // padding from the array's initial fill.
        this.keyLength = keyBytes.length > 64 ? 64 : keyBytes.length;
        System.arraycopy(keyBytes, 0, this.key, 0, this.keyLength);
        byte[] ipad = new byte[64];
        for (int i = 0; i < 64; i++) {
            // 54 is 0x36, the HMAC inner pad byte.
            ipad[i] = (byte) (this.key[i] ^ 54);
        }
        this.innerHash = new Sha1Digest();
        this.innerHash.update(ipad, 0, 64);
    }

    public void update(byte[] data) {
        this.innerHash.update(data, 0, data.length);
    }

    public byte[] digest() {
        int i;
        byte[] innerResult = new byte[20];
        this.innerHash.digestInto(innerResult, 0);
        byte[] opad = new byte[64];
        for (i = 0; i < 64; i++) {
            opad[i] = (byte) (this.key[i] ^ 92);
        }
        Sha1Digest outerHash = new Sha1Digest();
        outerHash.update(opad, 0, 64);
        outerHash.update(innerResult, 0, 20);
        byte[] result = new byte[20];
        outerHash.digestInto(result, 0);
        // The key is zeroed after use, so each instance gives one MAC; create a new instance for
        // each message.
        Arrays.fill(this.key, (byte) 0);
        return result;
    }
}
