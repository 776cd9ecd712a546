/*
 * Holds the parts of a private key info structure and converts between them and DER. Decoding
 * walks the input with a running offset through the version, the algorithm identifier and the key
 * octet string, then takes the random from the input's final 20 bytes. Encoding joins version 0,
 * the RSA encryption identifier, the wrapped key and an optional VID attribute inside one
 * SEQUENCE. The getters return the stored arrays themselves, so callers share them with this
 * object.
 */
package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

public final class KSPrivateKeyInfo {
    private int version;
    private byte[] privateKeyAlgorithmId;
    private byte[] derPrivateKey;
    private byte[] random;

    /**
     * ret is the running offset. It advances by the count each KSDer call reports, and for the
     * algorithm SEQUENCE also by its content length, so that identifier is skipped whole rather
     * than entered.
     */
    public void DecodePrivateKeyInfo(byte[] derPrivateKeyInfo) throws RSKSWException {
        int ret = 0;
        KSDerType der;

        der = KSDer.dSEQUENCE(derPrivateKeyInfo, 0);
        ret += der.ret;

        der = KSDer.dINTEGER(derPrivateKeyInfo, ret);
        this.version = der.num;
        ret += der.ret;

        der = KSDer.dSEQUENCE(derPrivateKeyInfo, ret);
        ret += der.ret;
        // The copy starts der.ret bytes back, so privateKeyAlgorithmId keeps the SEQUENCE header
        // together with its content.
        privateKeyAlgorithmId = new byte[der.len + der.ret];
        System.arraycopy(derPrivateKeyInfo, ret - der.ret, privateKeyAlgorithmId, 0, der.len + der.ret);
        ret += der.len;

        der = KSDer.dOCTETSTRING(derPrivateKeyInfo, ret);
        derPrivateKey = der.dest;
        ret += der.ret;

        // The random is not parsed from the structure: it is the final 20 bytes of the input, and
        // an input shorter than 20 bytes makes this copy throw.
        random = new byte[20];
        System.arraycopy(derPrivateKeyInfo, derPrivateKeyInfo.length - 20, random, 0, 20);
    }

    public KSPrivateKeyInfo(byte[] derPrivateKeyInfo, byte[] vidMsg) throws RSKSWException {
        EncodePrivateKeyInfo(derPrivateKeyInfo, vidMsg);
    }

    /**
     * Encodes from the arguments rather than from the fields. vidAttribute and vidMsg are appended
     * as raw bytes after the key octet string, with no extra wrapping, and only when vidMsg is
     * non-null.
     */
    public byte[] EncodePrivateKeyInfo(byte[] derRSAPrivateKey, byte[] vidMsg) {
        byte[] derTemp, derVersion, derRand = null, derOctetString, derPrivateKeyAlgorithmId;

        int cnt = 0;

        derVersion = KSDer.INTEGER(0);
        derTemp = KSOid.RSAEncryption;
        derPrivateKeyAlgorithmId = derTemp;
        derOctetString = KSDer.OCTETSTRING(derRSAPrivateKey);
        derTemp = null;

        if (vidMsg != null) {
            derRand = KSOid.vidAttribute;
            cnt += derRand.length + vidMsg.length;
        }

        // cnt first carries the optional attribute's size so the buffer fits every part, then is
        // reset to serve as the write offset.
        derTemp = new byte[derVersion.length + derPrivateKeyAlgorithmId.length + derOctetString.length + cnt];

        cnt = 0;
        System.arraycopy(derVersion, 0, derTemp, cnt, derVersion.length);
        cnt += derVersion.length;
        System.arraycopy(derPrivateKeyAlgorithmId, 0, derTemp, cnt, derPrivateKeyAlgorithmId.length);
        cnt += derPrivateKeyAlgorithmId.length;
        System.arraycopy(derOctetString, 0, derTemp, cnt, derOctetString.length);
        cnt += derOctetString.length;

        if (derRand != null) {
            System.arraycopy(derRand, 0, derTemp, cnt, derRand.length);
            cnt += derRand.length;
            System.arraycopy(vidMsg, 0, derTemp, cnt, vidMsg.length);
            cnt += vidMsg.length;
        }

        return KSDer.SEQUENCE(derTemp);
    }

    public KSPrivateKeyInfo() {
    }

    public byte[] getPrivateKeyAlgorithmId() {
        return privateKeyAlgorithmId;
    }

    public int getVersion() {
        return version;
    }

    public KSPrivateKeyInfo(byte[] derPrivateKeyInfo) throws RSKSWException {
        DecodePrivateKeyInfo(derPrivateKeyInfo);
    }

    public byte[] getRandom() {
        return random;
    }

    public byte[] getDerPrivateKey() {
        return derPrivateKey;
    }
}
