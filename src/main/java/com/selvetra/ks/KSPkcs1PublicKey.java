/*
 * Parses a DER-encoded RSA public key, a SEQUENCE of modulus and exponent INTEGERs, into
 * little-endian word arrays for KSPkcs1's RSAEP and RSAVP1. getParam returns each value and leaves
 * its word count and DER length in two fields, which getKeyFromDer reads before the next call
 * overwrites them.
 */
package com.selvetra.ks;

import com.dalleria.crypto.KSDerType;
import com.dalleria.crypto.KSDer;
public final class KSPkcs1PublicKey {
    public int n[];
    public int e[];
    public int nWordSize;
    public static final int RSA_INT_SIZE = 64;
    public void getKeyFromDer(byte[] rsaPublicKey)
    throws KSException {
        if(rsaPublicKey ==null)
            throw new KSException(KSX501Name.unscramble(""));
        int headerLength = 0;
        int seqLen;
        int pos = 0;
        KSDerType tempDerType = KSDer.dSEQUENCE(rsaPublicKey, pos);
        headerLength = tempDerType.ret;
        pos += headerLength;
        seqLen = tempDerType.len;
        // The SEQUENCE length must reach exactly the end of the buffer, so extra or missing bytes
        // are rejected.
        if(pos + seqLen != rsaPublicKey.length)
            throw new KSException(KSX501Name.unscramble(""));

        n = getParam(rsaPublicKey, pos);
        nWordSize = wordCount;
        pos += derHeaderLength;
        // Only nWordSize is stored; RSAEP takes the exponent's word count from e.length instead.
        e = getParam(rsaPublicKey, pos);
    }
    private int wordCount;
    private int derHeaderLength;
    /**
     * Skips leading zero bytes before counting words and rejects values longer than RSA_INT_SIZE
     * words (2048 bits). OS2IP then skips those same leading bytes.
     */
    public int[] getParam(byte[] rsaPublicKey, int pos)
    throws KSException {
        int length = 0;
        KSDerType tempDerType = KSDer.dINTEGER(rsaPublicKey, pos);
        length = tempDerType.ret;
        int i = 0;
        while(tempDerType.dest[i] == 0)
            i++;
        wordCount = (tempDerType.len - i + 3) / 4;
        if(wordCount > RSA_INT_SIZE)
            throw new KSException(KSX501Name.unscramble("") + wordCount);
        derHeaderLength = length;
        return KSPkcs1.OS2IP(tempDerType.dest, i);
    }
    public KSPkcs1PublicKey(byte[] rsaPublicKey) throws KSException {
        getKeyFromDer(rsaPublicKey);
    }
    /**
     * Preallocates maximum-size arrays, and nWordSize stays zero until a key is parsed.
     */
    public KSPkcs1PublicKey() {
        n = new int[RSA_INT_SIZE + 1];
        e = new int[RSA_INT_SIZE / 2 + 1];
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }

    public static String lookup(String s) {
        return s;
    }

    public static String anyValidIdentifierName(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }
}
