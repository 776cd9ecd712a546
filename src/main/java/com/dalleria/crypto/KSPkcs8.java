package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

/**
 * PKCS#8 EncryptedPrivateKeyInfo with pbeWithSHA1AndSEED-CBC (PBKDF1, see {@link KSPkcs5}): the
 * form in which the private key of a certificate is stored.
 */
public class KSPkcs8 {

    public static final int DEFAULT_ITERATION = 2048;
    public static final int SALT_LENGTH = 8;

    protected int keyBits = 2048;

    public KSPkcs8() {
    }

    public KSPkcs8(int keyBits) {
        this.keyBits = keyBits;
    }

    public byte[] EncryptedPrivateKeyInfo(byte[] derPrivateKey, byte[] password, byte[] random) throws RSKSWException {
        return EncryptedPrivateKeyInfo2(derPrivateKey, password, random, DEFAULT_ITERATION, null);
    }

    /**
     * @param random the 20-byte VID random stored beside the key, or null
     * @param algorithm name of the encryption; pbeWithSHA1AndSEED-CBC is the one written
     */
    public byte[] EncryptedPrivateKeyInfo2(byte[] derPrivateKey, byte[] password, byte[] random, int iteration, String algorithm)
            throws RSKSWException {
        if (derPrivateKey == null || password == null) {
            throw new RSKSWException(-8002);
        }
        byte[] privateKeyInfo = new KSPrivateKeyInfo().EncodePrivateKeyInfo(derPrivateKey, random);
        byte[] salt = new KSRand().getRand(SALT_LENGTH);
        byte[] encrypted = new KSPkcs5().Pbes1Encrypt(privateKeyInfo, password, salt, iteration);
        byte[] params = KSDer.SEQUENCE(concat(KSDer.OCTETSTRING(salt), KSDer.INTEGER(iteration)));
        byte[] algorithmId = KSDer.SEQUENCE(concat(KSOid.pbeWithSHA1AndSEED, params));
        return KSDer.SEQUENCE(concat(algorithmId, KSDer.OCTETSTRING(encrypted)));
    }

    /** The decrypted PrivateKeyInfo, or null when the password does not open it. */
    public KSPrivateKeyInfo dEncryptedPrivateKeyInfo(byte[] encData, byte[] password) throws RSKSWException {
        if (encData == null || password == null) {
            throw new RSKSWException(-8002);
        }
        int p = KSDer.dSEQUENCE(encData, 0).ret;
        p += KSDer.dSEQUENCE(encData, p).ret;
        if (KSDer.byteCompare(encData, p, KSOid.pbeWithSHA1AndSEED, 0, KSOid.pbeWithSHA1AndSEED.length) != 0) {
            throw new RSKSWException(-8042);
        }
        p += KSOid.pbeWithSHA1AndSEED.length;
        p += KSDer.dSEQUENCE(encData, p).ret;
        KSDerType salt = KSDer.dOCTETSTRING(encData, p);
        p += salt.ret;
        KSDerType iteration = KSDer.dINTEGER(encData, p);
        p += iteration.ret;
        KSDerType encrypted = KSDer.dOCTETSTRING(encData, p);
        byte[] plain;
        try {
            plain = new KSPkcs5().Pbes1Decrypt(encrypted.dest, password, salt.dest, iteration.num);
        } catch (RuntimeException wrongKey) {
            return null;
        }
        if (plain == null) {
            return null;
        }
        try {
            return new KSPrivateKeyInfo(plain);
        } catch (RSKSWException | RuntimeException wrongKey) {
            return null;
        }
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
