/*
 * Parses a DER-encoded RSA private key into the little-endian word arrays, with their word counts,
 * that KSPkcs1 uses for decryption and signing. getKeyFromDer walks the outer SEQUENCE, skips the
 * version INTEGER, and reads eight INTEGERs in the order n, e, d, p, q, dP, dQ, qInv. Each read
 * goes through getParam, which reports the value's word count and DER length in two fields that
 * the caller reads right after the call.
 */
package com.selvetra.ks;

import com.dalleria.crypto.KSDerType;
import com.dalleria.crypto.KSDer;
public final class KSPkcs1PrivateKey {
    public int n[];
    public int e[];
    public int d[];
    public int p[];
    public int q[];
    public int dP[];
    public int dQ[];
    public int qInv[];
    public int nWordSize;
    public int eWordSize;
    public int dWordSize;
    public int pWordSize;
    public int qWordSize;
    public int dPWordSize;
    public int dQWordSize;
    public int qInvWordSize;
    public static final int RSA_INT_SIZE = 64;
    public void getKeyFromDer(byte[] rsaPrivateKey)
    throws KSException {
        if(rsaPrivateKey ==null)
            throw new KSException(KSString.unscramble(""));
        int headerLength = 0;
        int seqLen;
        int pos = 0;
        KSDerType tempDerType = KSDer.dSEQUENCE(rsaPrivateKey, pos);
        headerLength = tempDerType.ret;
        pos += headerLength;
        seqLen = tempDerType.len;
        // The SEQUENCE's declared length must end exactly at the end of the buffer, so trailing
        // bytes or a truncated key are rejected before any field is read.
        if(pos + seqLen != rsaPrivateKey.length)
            throw new KSException(KSString.unscramble(""));

        // Skip the version field
        tempDerType = KSDer.dINTEGER(rsaPrivateKey, pos);
        headerLength = tempDerType.ret;
        pos += headerLength;

        n = getParam(rsaPrivateKey, pos);
        nWordSize = wordCount;
        // The length getParam left in derHeaderLength moves pos to the next INTEGER; it must be
        // read before the next getParam call overwrites it.
        pos += derHeaderLength;
        e = getParam(rsaPrivateKey, pos);
        eWordSize = wordCount;
        pos += derHeaderLength;
        d = getParam(rsaPrivateKey, pos);
        dWordSize = wordCount;
        pos += derHeaderLength;
        p = getParam(rsaPrivateKey, pos);
        pWordSize = wordCount;
        pos += derHeaderLength;
        q = getParam(rsaPrivateKey, pos);
        qWordSize = wordCount;
        pos += derHeaderLength;
        dP = getParam(rsaPrivateKey, pos);
        dPWordSize = wordCount;
        pos += derHeaderLength;
        dQ = getParam(rsaPrivateKey, pos);
        dQWordSize = wordCount;
        pos += derHeaderLength;
        qInv = getParam(rsaPrivateKey, pos);
        qInvWordSize = wordCount;
    }
    private int wordCount;
    private int derHeaderLength;
    /**
     * Preallocates arrays at the maximum size but leaves every word size at zero, so RSADP on such
     * a key takes the non-CRT path.
     */
    public KSPkcs1PrivateKey() {
        n = new int[RSA_INT_SIZE + 1];
        e = new int[RSA_INT_SIZE / 2 + 1];
        d = new int[RSA_INT_SIZE + 1];
        p = new int[RSA_INT_SIZE / 2 + 1];
        q = new int[RSA_INT_SIZE / 2 + 1];
        dP = new int[RSA_INT_SIZE / 2 + 1];
        dQ = new int[RSA_INT_SIZE / 2 + 1];
        qInv = new int[RSA_INT_SIZE / 2 + 1];
    }
    /**
     * Skips leading zero bytes, such as the DER sign byte, before counting words. Example: a
     * 129-byte value beginning 0x00 gives i=1 and wordCount 32. Values above RSA_INT_SIZE words
     * (2048 bits) are rejected.
     */
    public int[] getParam(byte[] rsaPrivateKey, int pos)
    throws KSException {
        int length = 0;
        KSDerType tempDerType = KSDer.dINTEGER(rsaPrivateKey, pos);
        length = tempDerType.ret;
        int i = 0;
        while(tempDerType.dest[i] == 0)
            i++;
        wordCount = (tempDerType.len - i + 3) / 4;
        if(wordCount > RSA_INT_SIZE)
            throw new KSException(KSString.unscramble("") + wordCount);
        derHeaderLength = length;
        return KSPkcs1.OS2IP(tempDerType.dest, i);
    }
    public KSPkcs1PrivateKey(byte[] rsaPrivateKey) throws KSException {
        getKeyFromDer(rsaPrivateKey);
    }
}
