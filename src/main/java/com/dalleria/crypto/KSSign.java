/*
 * Produces signed messages by pairing a certificate with a private key and passing both to
 * KSNative signing routines. Many methods first decrypt the certificate's stored key with the
 * caller's PIN through KSPkcs8Util. They then allocate an output buffer of input length plus 4096
 * bytes, or a flat 4096 or 1024, and let the native call fill it. The length-returning calls give
 * the written length, or a negative code that is rethrown as the exception; on success only the
 * first len bytes are copied out. Methods share no state, and several overwrite the decrypted key
 * with zeros right after the native call.
 */
package com.dalleria.crypto;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSUtil;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;

import java.util.Arrays;

public final class KSSign {

    public static final int SIGN_ALGID_SHA1RSA = 2;
    public static final int SIGN_ALGID_SHA256RSA = 20;
    public static final int SIGN_ALGID_SHA1KCDSA = 6;
    public static final int SIGN_ALGID_SHA256KCDSA = 9;

    /**
     * CMS signature with a certificate of the KS store, its password handed in as secure-keypad data.
     */
    public static byte[] cmsByteSign_T(KSCertificate cert, byte[] data, byte[] encData, byte[] keyData) throws KSException {
        // The password is rebuilt from the keypad-encrypted data and its key, used once to decrypt
        // the key file at the certificate's key path, and wiped in finally. It is therefore
        // cleared whether decryption succeeds or throws.
        byte[] passwd = KSUtil.getPasswdFromTranskeyEncData(encData, keyData);
        byte[] privKey;
        try {
            privKey = new KSPkcs8Util().getDecryptedPrivateKey(KSUtil.readFile(cert.getKeyPath()), passwd);
        } catch (java.io.IOException e) {
            // File read failures come out as KSException carrying only the IO message.
            throw new KSException(e.getMessage());
        } finally {
            KSUtil.removeBytes(passwd);
        }
        // Leaves room for the data plus 4096 bytes: 1000 bytes of data give a 5096-byte buffer,
        // and the returned length decides how much is kept.
        byte[] output = new byte[data.length + 4096];
        int len = KSNative.getInstance().CMSSign(output, data, cert.getCertByteArray(), privKey);
        // The key is zeroed before the length check, so it is also cleared when the native call
        // returns a negative code.
        Arrays.fill(privKey, (byte) 0);
        if (len < 0) {
            throw new KSException(len);
        }
        // copyOf trims to the written length, the same as the arraycopy pattern used in the other
        // methods.
        return Arrays.copyOf(output, len);
    }

    /**
     * @exception RSKSWException
     */
    public static byte[] cmsSign(RSKSWCertificate cert, byte[] data, byte[] pin) throws RSKSWException {
        byte[] output = new byte[data.length + 4096];
        KSPkcs8Util pkcs8 = new KSPkcs8Util();
        byte[] keyData = cert.getKeyData();
        // The certificate must carry key data: null fails with -8078 before any decryption is
        // tried.
        if (keyData == null) {
            throw new RSKSWException(-8078);
        }
        byte[] privKey = pkcs8.getDecryptedPrivateKey(keyData, pin);
        int len = KSNative.getInstance().CMSSign(output, data, cert.getCertData(), privKey);
        Arrays.fill(privKey, (byte)0);
        // A negative len is a native error code and becomes the code of the thrown exception.
        if (len < 0) {
            throw new RSKSWException(len);
        }
        byte[] resultData = new byte[len];
        System.arraycopy(output, 0, resultData, 0, len);
        return resultData;
    }

    /**
     * @exception RSKSWException
     */
    public static byte[] gpkiSign(RSKSWCertificate cert, byte[] data, byte[] pin) throws RSKSWException {
        byte[] output = new byte[data.length + 4096];
        byte[] signCert = cert.getCertData();
        byte[] signprivKey = cert.getKeyData();
        KSPkcs8Util pkcs8 = new KSPkcs8Util();
        // signprivKey is reassigned from the stored encrypted key to the decrypted one, and this
        // decrypted copy is the one zeroed below.
        signprivKey = pkcs8.getDecryptedPrivateKey(signprivKey, pin);
        // Unlike the CMS paths, lengths are passed explicitly, and the signature algorithm is read
        // from the signing certificate via getSignAlg, so the caller does not choose one.
        int len = KSNative.getInstance().GpkiBriefSign(output, data,data.length, signCert, signCert.length, signprivKey, signprivKey.length, KSNative.getInstance().getSignAlg(signCert));
        Arrays.fill(signprivKey, (byte)0);
        if (len < 0) {
            throw new RSKSWException(len);
        }
        byte[] resultData = new byte[len];
        System.arraycopy(output, 0, resultData, 0, len);
        return resultData;
    }

    /**
     * @exception RSKSWException
     */
    public static byte[] cmsSign(RSKSWCertificate cert, byte[] data, byte[] pin, byte[] authentiAttributes) throws RSKSWException {
        // The buffer is sized from data alone; the attributes add no room.
        byte[] output = new byte[data.length + 4096];
        KSPkcs8Util pkcs8 = new KSPkcs8Util();
        byte[] keyData = cert.getKeyData();
        if (keyData == null) {
            throw new RSKSWException(-8078);
        }
        byte[] privKey = pkcs8.getDecryptedPrivateKey(keyData, pin);
        // Same flow as the three-argument cmsSign, with authentiAttributes passed through to the
        // native call.
        int len = KSNative.getInstance().CMSSign(output, data, cert.getCertData(), privKey, authentiAttributes);
        Arrays.fill(privKey, (byte)0);
        if (len < 0) {
            throw new RSKSWException(len);
        }
        byte[] resultData = new byte[len];
        System.arraycopy(output, 0, resultData, 0, len);
        return resultData;
    }

    /**
     * @exception RSKSWException
     */
    public static byte[] cmsSignFile(RSKSWCertificate cert, byte[] pin, byte[] signFrom, byte[] readLen, byte[] authentiAttributes) throws RSKSWException {
        // Uses a fixed 4096-byte buffer because no message bytes are handed in. The data to sign
        // is described by signFrom and readLen, which reach the native call unchanged.
        byte[] output = new byte[4096];
        KSPkcs8Util pkcs8 = new KSPkcs8Util();
        byte[] privKey = cert.getKeyData();
        privKey = pkcs8.getDecryptedPrivateKey(privKey, pin);
        int len = cmsSignFileNative(output, cert.getCertData(), privKey, signFrom, readLen, authentiAttributes);
        if (len < 0) {
            throw new RSKSWException(len);
        }
        byte[] resultData = new byte[len];
        System.arraycopy(output, 0, resultData, 0, len);
        return resultData;
    }

    /**
     * Forwards straight to KSNative.CMSSignFile, keeping the public method's argument order.
     */
    private static int cmsSignFileNative(byte[] output, byte[] cert, byte[] privKey,
            byte[] signFrom, byte[] readLen, byte[] authentiAttributes) throws RSKSWException {
        return KSNative.getInstance().CMSSignFile(output, cert, privKey, signFrom, readLen, authentiAttributes);
    }

    /**
     * @exception RSKSWException
     */
    public static byte[] cmsSignDetached(RSKSWCertificate cert, byte[] data, byte[] pin, byte[] authentiAttributes)
            throws RSKSWException {
        // Same buffer sizing as cmsSign. The native detached routine receives the data,
        // certificate, decrypted key and attributes.
        byte[] output = new byte[data.length + 4096];
        KSPkcs8Util pkcs8 = new KSPkcs8Util();
        byte[] privKey = cert.getKeyData();
        privKey = pkcs8.getDecryptedPrivateKey(privKey, pin);
        int len = KSNative.getInstance().CMSSignDetached(output, data, cert.getCertData(), privKey, authentiAttributes);
        if (len < 0) {
            throw new RSKSWException(len);
        }
        byte[] resultData = new byte[len];
        System.arraycopy(output, 0, resultData, 0, len);
        return resultData;
    }

    /**
     * @exception RSKSWException
     */
    public static byte[] koscomSign(RSKSWCertificate cert, byte[] data, byte[] pin) throws RSKSWException {
        byte[] output = new byte[data.length + 4096];
        KSPkcs8Util pkcs8 = new KSPkcs8Util();
        byte[] keyData = cert.getKeyData();
        byte[] privKey = pkcs8.getDecryptedPrivateKey(keyData, pin);
        // Same decrypt, sign, wipe and trim sequence as cmsSign, through the native KoscomSign
        // routine.
        int len = KSNative.getInstance().KoscomSign(output, data, cert.getCertData(), privKey);
        Arrays.fill(privKey, (byte)0);
        if (len < 0) {
            throw new RSKSWException(len);
        }
        byte[] resultData = new byte[len];
        System.arraycopy(output, 0, resultData, 0, len);
        return resultData;
    }

    /**
     * @exception RSKSWException
     */
    public static byte[] briefSign(RSKSWCertificate cert, byte[] data, byte[] pin) throws RSKSWException {
        byte[] output = new byte[data.length + 4096];
        KSPkcs8Util pkcs8 = new KSPkcs8Util();
        byte[] privKey = cert.getKeyData();
        privKey = pkcs8.getDecryptedPrivateKey(privKey, pin);
        // Same steps as cmsSign, through the native BriefSign that takes the data, certificate and
        // decrypted key arrays.
        int len = KSNative.getInstance().BriefSign(output, data, cert.getCertData(), privKey);
        Arrays.fill(privKey, (byte)0);
        if (len < 0) {
            throw new RSKSWException(len);
        }
        byte[] resultData = new byte[len];
        System.arraycopy(output, 0, resultData, 0, len);
        return resultData;
    }

    /**
     * @exception RSKSWException
     */
    public static byte[] cmsFromPkcs1(RSKSWCertificate cert, byte[] orgPkcs1, byte[] authentiAttributes) throws RSKSWException {
        // Takes no key and no PIN. orgPkcs1 and the certificate go to the native call, so the
        // buffer is sized from orgPkcs1's length plus 4096.
        byte[] output = new byte[orgPkcs1.length + 4096];
        int len = KSNative.getInstance().CMSSignFromPkcs1(output, orgPkcs1, cert.getCertData(), authentiAttributes);
        if (len < 0) {
            throw new RSKSWException(len);
        }
        byte[] resultData = new byte[len];
        System.arraycopy(output, 0, resultData, 0, len);
        return resultData;
    }

    /**
     * This overload also passes refId to the native call, between the certificate and the
     * attributes.
     */
    public static byte[] cmsFromPkcs1(RSKSWCertificate cert, byte[] orgPkcs1, byte[] refId, byte[] authentiAttributes) throws RSKSWException {
        byte[] output = new byte[orgPkcs1.length + 4096];
        int len = KSNative.getInstance().CMSSignFromPkcs1(output, orgPkcs1, cert.getCertData(), refId, authentiAttributes);
        if (len < 0) {
            throw new RSKSWException(len);
        }
        byte[] resultData = new byte[len];
        System.arraycopy(output, 0, resultData, 0, len);
        return resultData;
    }

    /**
     * Works on raw arrays rather than an RSKSWCertificate. keyData and cert go to native with
     * their lengths exactly as given, with no PIN or decryption here, and algid is passed straight
     * through.
     */
    public static byte[] briefSign_withHash(byte[] cert, byte[] keyData, int algid) throws RSKSWException {
        // The output is a flat 4096 bytes whatever the input size.
        byte[] output = new byte[4096];
        int len = KSNative.getInstance().BriefSign_withHash(output, keyData, keyData.length, cert, cert.length, algid);
        if (len < 0) {
            throw new RSKSWException(len);
        }
        byte[] resultData = new byte[len];
        System.arraycopy(output, 0, resultData, 0, len);
        return resultData;
    }

    /**
     * Same shape as briefSign_withHash, differing only in the native routine it calls.
     */
    public static byte[] briefSign(byte[] cert, byte[] keyData, int algid) throws RSKSWException {
        byte[] output = new byte[4096];
        int len = KSNative.getInstance().BriefSign(output, keyData, keyData.length, cert, cert.length, algid);
        if (len < 0) {
            throw new RSKSWException(len);
        }
        byte[] resultData = new byte[len];
        System.arraycopy(output, 0, resultData, 0, len);
        return resultData;
    }

    /**
     * @exception RSKSWException
     */
    public static byte[] cmsSignAll(byte[] binCert, byte[] optBinDN, byte[] binKeyData, byte[] authen, byte[] rand,
            int algID, boolean bHash, byte[] trustee) throws RSKSWException {
        // The buffer grows with the certificate, or with trustee when no certificate is given: a
        // 1500-byte binCert gives 5596 bytes. Either binCert or trustee must be non-null, and
        // optBinDN must be non-null, because their lengths are read without a check.
        int outSize = 0;
        if (binCert != null) {
            outSize = binCert.length;
        } else {
            outSize = trustee.length;
        }
        byte[] output = new byte[4096 + outSize];
        // Every array except optBinDN may be null and is then sent with length 0.
        int len = KSNative.getInstance().CmsSignAll(output, binCert, binCert == null ? 0 : binCert.length, optBinDN, optBinDN.length,
                binKeyData, binKeyData == null ? 0 : binKeyData.length, authen, authen == null ?
                        0 : authen.length, rand, rand == null ? 0 : rand.length, algID, bHash, trustee, trustee == null ?
                                0 : trustee.length);
        if (len < 0) {
            throw new RSKSWException(len);
        }
        byte[] resultData = new byte[len];
        System.arraycopy(output, 0, resultData, 0, len);
        return resultData;
    }

    /**
     * Fills a 1024-byte buffer from URL, OID, port and optionalAttribute. Unlike the other
     * methods, it needs a KSSign instance.
     */
    public byte[] AthenticatedAttributes(byte[] URL, byte[] OID, int port, byte[] optionalAttribute) throws RSKSWException {
        byte[] output = new byte[1024];
        int len = KSNative.getInstance().AthenticatedAttributes(output, URL, OID, port, optionalAttribute);
        if (len < 0) {
            throw new RSKSWException(len);
        }
        byte[] resultData = new byte[len];
        System.arraycopy(output, 0, resultData, 0, len);
        return resultData;
    }

    /**
     * Returns the native result directly; gpkiSign uses the same call to pick its algorithm.
     */
    public static int getSignAlg(byte[] cert) {
        return KSNative.getInstance().getSignAlg(cert);
    }

    /**
     * @exception RSKSWException
     */
    public static byte[] koscomBriefSign(RSKSWCertificate cert, byte[] data, byte[] pin) throws RSKSWException {
        byte[] output = new byte[data.length + 4096];
        KSPkcs8Util pkcs8 = new KSPkcs8Util();
        byte[] privKey = cert.getKeyData();
        privKey = pkcs8.getDecryptedPrivateKey(privKey, pin);
        int len = KSNative.getInstance().KoscomBriefSign(output, data, cert.getCertData(), privKey);
        Arrays.fill(privKey, (byte)0);
        if (len < 0) {
            throw new RSKSWException(len);
        }
        byte[] resultData = new byte[len];
        System.arraycopy(output, 0, resultData, 0, len);
        return resultData;
    }

    /**
     * Returns the native status as is, with no check for negative values, so the caller must test
     * it and also supplies each buffer with its size.
     */
    public static int  envIDNandRandom(byte[] idn, byte[] random, int randomSize, byte[] whiteIdn, int whiteIdnSize, byte[] mdmPushID, int mdmPushIDSize) {
        return KSNative.getInstance().EnvIDNandRandom(idn, random, randomSize, whiteIdn, whiteIdnSize, mdmPushID, mdmPushIDSize);
    }

    /**
     * Same as envIDNandRandom, minus the whiteIdn buffer and its size.
     */
    public static int envIDNandRandomWhitoutIDN(byte[] idn, byte[] random, int randomSize, byte[] mdmPushID, int mdmPushIDSize) {
        return KSNative.getInstance().EnvIDNandRandomWhitoutIDN(idn, random, randomSize, mdmPushID, mdmPushIDSize);
    }
}
