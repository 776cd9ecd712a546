/*
 * Builds an encrypted envelope around an identifier and a random value, and wraps data in CMS
 * through a native call. The instance path goes envlopeIdAndRandom to encodeHashContent to
 * encodeEncryptedContent, then encrypts the fresh session key with the public key from akiKey and
 * concatenates both results. cmsEnv and setBufSize share the static buffer that the native code
 * writes into, and both are synchronized on the class so the buffer is not replaced during a call.
 */
package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

public final class KSEnv {
    /**
     * Output area for the native cmsEnv call; its size caps how much that call can write.
     */
    static byte[] buffer;

    static {
        buffer = new byte[100000];
    }

    public KSEnv() {
    }

    public static int getBufSize() {
        return buffer.length;
    }

    public static synchronized void setBufSize(int num) {
        // Replaces the buffer instead of resizing it; a call already in cmsEnv keeps the lock
        // until it finishes.
        buffer = new byte[num];
    }

    public byte[] encodeEncryptedContent(byte[] plain, byte[] iv, byte[] skey) throws RSKSWException {
        KSSeed seed = new KSSeed();

        int len = plain.length;
        // Padding of p bytes each equal to p, always 1 to 16: 20 bytes get twelve 0x0C bytes for
        // 32, and 32 bytes get a full block of 16 for 48.
        int p = 16 - len % 16;
        int newLen = len + p;
        byte[] newPlain = new byte[newLen];

        System.arraycopy(plain, 0, newPlain, 0, len);
        for (int i = len; i < newLen; i++) {
            newPlain[i] = (byte) p;
        }

        return seed.CBCEncrypt(newPlain, iv, skey);
    }

    public byte[] encodeHashContent(byte[] id, byte[] hash) {
        // SEQUENCE { PrintableString id, BIT STRING hash }
        int len = id.length + hash.length + 5;
        // Every length is written in short form, so the output is valid DER only while len, id and
        // hash stay under 128 bytes; an 8-byte id and 20-byte hash give len 33 and 35 bytes in
        // all.
        byte[] dest = new byte[len + 2];
        dest[0] = 0x30;
        dest[1] = (byte) len;
        dest[2] = 0x13;
        dest[3] = (byte) id.length;
        System.arraycopy(id, 0, dest, 4, id.length);
        int pos = 4 + id.length;
        dest[pos] = 0x03;
        dest[pos + 1] = (byte) (hash.length + 1);
        // BIT STRING content starts with the unused-bit count, here 0, which is why its length is
        // hash.length + 1.
        dest[pos + 2] = 0x00;
        System.arraycopy(hash, 0, dest, pos + 3, hash.length);

        return dest;
    }

    public byte[] envlopeIdAndRandom(String id, byte[] random, byte[] akiKey) throws RSKSWException {
        if (id == null) {
            throw new RSKSWException(KSDer.decodeString(""));
        }
        if (random == null) {
            throw new RSKSWException(RSKSWException.decodeString(""));
        }
        if (akiKey == null) {
            throw new RSKSWException(KSDer.decodeString(""));
        }

        // getBytes uses the platform default charset for the identifier.
        byte[] rand = encodeHashContent(id.getBytes(), random);
        byte[] senKey = new KSRand().getRand(16);
        // The session key encrypts the encoded content; the IV is a new 16-byte array, which Java
        // fills with zeros.
        byte[] encFileKey = encodeEncryptedContent(rand, new byte[16], senKey);
        KSX509Util certutil = new KSX509Util(akiKey);
        byte[] key = certutil.getPublickeyDer();
        byte[] encSenKey = KSCrypto.encode(senKey, key, 1);

        // Output is the encrypted session key followed by the encrypted content, with no
        // separator, so a reader must know the length of the first part to split them.
        byte[] envelopeData = new byte[encSenKey.length + encFileKey.length];
        System.arraycopy(encSenKey, 0, envelopeData, 0, encSenKey.length);
        System.arraycopy(encFileKey, 0, envelopeData, 0 + encSenKey.length, encFileKey.length);

        return envelopeData;
    }

    public byte[] envlopeIdAndRandom(String id, byte[] akiKey, byte[] priKey, String passwd) throws RSKSWException {
        KSPkcs8Util pvkPKCS8Util = new KSPkcs8Util();
        // The random value is taken from the private key opened with the password, then handed to
        // the overload above.
        byte[] hash = pvkPKCS8Util.getRandom(priKey, passwd.getBytes());

        return envlopeIdAndRandom(id, hash, akiKey);
    }

    public static synchronized byte[] cmsEnv(byte[] plain, byte[] cert) throws RSKSWException {
        int retLen = 0;
        KSNative ksNative = KSNative.getInstance();

        // The native call writes into the shared buffer and returns the byte count, or a negative
        // code that becomes the exception's argument.
        retLen = ksNative.cmsEnv(buffer, plain, plain.length, cert, cert.length);

        if (retLen < 0) {
            throw new RSKSWException(retLen);
        }

        // Copies the output out of the shared buffer so the result is unaffected by later calls
        // that reuse it.
        byte[] dest = new byte[retLen];
        System.arraycopy(buffer, 0, dest, 0, retLen);

        return dest;
    }
}
