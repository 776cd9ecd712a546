package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSPkcs1;
import com.selvetra.ks.KSPkcs7;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.cmp.CertConfirmContent;
import org.spongycastle.asn1.cmp.CertRepMessage;
import org.spongycastle.asn1.cmp.CertResponse;
import org.spongycastle.asn1.cmp.CertStatus;
import org.spongycastle.asn1.cmp.InfoTypeAndValue;
import org.spongycastle.asn1.cmp.PKIBody;
import org.spongycastle.asn1.cmp.PKIFreeText;
import org.spongycastle.asn1.cmp.PKIHeader;
import org.spongycastle.asn1.cmp.PKIHeaderBuilder;
import org.spongycastle.asn1.cmp.PKIMessage;
import org.spongycastle.asn1.cmp.PKIStatus;
import org.spongycastle.asn1.crmf.CertReqMessages;
import org.spongycastle.asn1.crmf.CertReqMsg;
import org.spongycastle.asn1.crmf.CertRequest;
import org.spongycastle.asn1.crmf.CertTemplateBuilder;
import org.spongycastle.asn1.crmf.POPOSigningKey;
import org.spongycastle.asn1.crmf.ProofOfPossession;
import org.spongycastle.asn1.x500.RDN;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x500.X500NameBuilder;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.DERNull;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.pkcs.RSAPrivateKey;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.Certificate;
import org.spongycastle.asn1.x509.DigestInfo;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.crypto.BufferedBlockCipher;
import org.spongycastle.crypto.engines.SEEDEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.Arrays;

/**
 * The certificate library's native layer, written in Java: hashing, SEED streams, RSA signatures
 * (PKCS#1 through {@link KSPkcs1}, PKCS#7 SignedData through {@link KSPkcs7}), certificate-chain
 * checks and key re-encryption. Methods return the length that they wrote into their first array,
 * or a negative error code; ERR_NOT_SUPPORTED marks a service this build does not carry. The CMP issue with a
 * caller-made key pair speaks RFC 4210 messages.
 */
public final class KSNative {

    public static final int ERR_FAILED = -8025;
    public static final int ERR_INVALID_INPUT = -8002;
    public static final int ERR_VERIFY_FAILED = -8041;
    public static final int ERR_NOT_SUPPORTED = -8013;
    public static final String VERSION = "1.0";

    private static final KSNative INSTANCE = new KSNative();

    private MessageDigest hash;
    private BufferedBlockCipher seedStream;
    private byte[] lastPlainBlock;
    private boolean rsaOaep;
    private boolean rsaPss;

    private KSNative() {
    }

    public static KSNative getInstance() {
        return INSTANCE;
    }

    public int getVersion(byte[] out) {
        byte[] v = VERSION.getBytes();
        System.arraycopy(v, 0, out, 0, v.length);
        return v.length;
    }

    // ---- hash stream (1: SHA-1, otherwise SHA-256)

    public int hash_init(int alg) {
        try {
            hash = MessageDigest.getInstance(alg == 1 ? "SHA-1" : "SHA-256");
            return 0;
        } catch (GeneralSecurityException e) {
            return ERR_FAILED;
        }
    }

    public int hash_update(byte[] data, int length) {
        if (hash == null) {
            return ERR_FAILED;
        }
        hash.update(data, 0, length);
        return 0;
    }

    public int hash_final(byte[] out) {
        if (hash == null) {
            return ERR_FAILED;
        }
        byte[] d = hash.digest();
        hash = null;
        System.arraycopy(d, 0, out, 0, d.length);
        return d.length;
    }

    // ---- SEED-CBC stream: update takes whole blocks, encrypt_final pads, decrypt_final names the padding

    public int seed_encrypt_init(byte[] key, byte[] iv, int pad) {
        return seedInit(true, key, iv);
    }

    public int seed_decrypt_init(byte[] key, byte[] iv, int pad) {
        return seedInit(false, key, iv);
    }

    private int seedInit(boolean encrypt, byte[] key, byte[] iv) {
        try {
            seedStream = new BufferedBlockCipher(new CBCBlockCipher(new SEEDEngine()));
            seedStream.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv, 0, 16));
            lastPlainBlock = null;
            return 0;
        } catch (RuntimeException e) {
            return ERR_INVALID_INPUT;
        }
    }

    public int seed_encrypt_update(byte[] out, byte[] in, int length) {
        return seedUpdate(out, in, length);
    }

    public int seed_decrypt_update(byte[] out, byte[] in, int length) {
        int n = seedUpdate(out, in, length);
        if (n >= 16) {
            lastPlainBlock = Arrays.copyOfRange(out, n - 16, n);
        }
        return n;
    }

    private int seedUpdate(byte[] out, byte[] in, int length) {
        if (seedStream == null) {
            return ERR_FAILED;
        }
        try {
            return seedStream.processBytes(in, 0, length, out, 0);
        } catch (RuntimeException e) {
            return ERR_FAILED;
        }
    }

    public int seed_encrypt_final(byte[] out) {
        if (seedStream == null) {
            return ERR_FAILED;
        }
        int pad = 16 - seedStream.getOutputSize(0);
        byte[] padding = new byte[pad];
        Arrays.fill(padding, (byte) pad);
        try {
            int n = seedStream.processBytes(padding, 0, pad, out, 0);
            n += seedStream.doFinal(out, n);
            seedStream = null;
            return n;
        } catch (Exception e) {
            return ERR_FAILED;
        }
    }

    public int seed_decrypt_final() {
        seedStream = null;
        if (lastPlainBlock == null) {
            return ERR_FAILED;
        }
        int pad = lastPlainBlock[15] & 0xff;
        return pad < 1 || pad > 16 ? ERR_FAILED : pad;
    }

    // ---- key derivation

    public int afkdf1(byte[] out, byte[] in, int length) {
        return kdf("SHA-1", out, in, length);
    }

    public int afkdf2(byte[] out, byte[] in, int length) {
        return kdf("SHA-256", out, in, length);
    }

    public int afkdf3(byte[] out, byte[] in, int length) {
        return kdf("SHA-512", out, in, length);
    }

    private static int kdf(String alg, byte[] out, byte[] in, int length) {
        try {
            MessageDigest md = MessageDigest.getInstance(alg);
            md.update(in, 0, length);
            byte[] d = md.digest();
            int n = Math.min(out.length, d.length);
            System.arraycopy(d, 0, out, 0, n);
            return n;
        } catch (GeneralSecurityException e) {
            return ERR_FAILED;
        }
    }

    // ---- RSA signatures

    public void setRSAOAEP(boolean on) {
        rsaOaep = on;
    }

    public boolean getRSAOAEP() {
        return rsaOaep;
    }

    public void setRSAPSS(boolean on) {
        rsaPss = on;
    }

    public boolean getRSAPSS() {
        return rsaPss;
    }

    /** KSSign.SIGN_ALGID_SHA256RSA when the certificate was signed with SHA-256, else SIGN_ALGID_SHA1RSA. */
    public int getSignAlg(byte[] cert) {
        try {
            ASN1ObjectIdentifier alg = Certificate.getInstance(cert).getSignatureAlgorithm().getAlgorithm();
            return PKCSObjectIdentifiers.sha256WithRSAEncryption.equals(alg) ? KSSign.SIGN_ALGID_SHA256RSA : KSSign.SIGN_ALGID_SHA1RSA;
        } catch (RuntimeException e) {
            return ERR_INVALID_INPUT;
        }
    }

    /** PKCS#1 v1.5 signature of data with the DER RSAPrivateKey, hashed as the certificate's algorithm. */
    public int BriefSign(byte[] out, byte[] data, byte[] cert, byte[] privateKey) {
        int alg = getSignAlg(cert);
        return alg < 0 ? alg : BriefSign(out, data, data.length, privateKey, privateKey.length, alg);
    }

    public int BriefSign(byte[] out, byte[] data, int dataLength, byte[] privateKey, int keyLength, int algid) {
        try {
            KSPkcs1 pkcs1 = new KSPkcs1(algid == KSSign.SIGN_ALGID_SHA256RSA ? 2 : 1);
            byte[] sig = pkcs1.RsassaPkcs1V15Sign(new com.selvetra.ks.KSPkcs1PrivateKey(Arrays.copyOf(privateKey, keyLength)),
                    Arrays.copyOf(data, dataLength));
            return copy(sig, out);
        } catch (KSException | RuntimeException e) {
            return ERR_FAILED;
        }
    }

    /** PKCS#1 v1.5 signature over a digest that the caller made. */
    public int BriefSign_withHash(byte[] out, byte[] digest, int digestLength, byte[] privateKey, int keyLength, int algid) {
        try {
            ASN1ObjectIdentifier hashAlg = algid == KSSign.SIGN_ALGID_SHA256RSA
                    ? new ASN1ObjectIdentifier("2.16.840.1.101.3.4.2.1") : new ASN1ObjectIdentifier("1.3.14.3.2.26");
            byte[] info = new DigestInfo(new AlgorithmIdentifier(hashAlg, DERNull.INSTANCE),
                    Arrays.copyOf(digest, digestLength)).getEncoded();
            Signature s = Signature.getInstance("NONEwithRSA");
            s.initSign(toPrivateKey(Arrays.copyOf(privateKey, keyLength)));
            s.update(info);
            return copy(s.sign(), out);
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            return ERR_FAILED;
        }
    }

    /** PKCS#7 SignedData of data, signer certificate included. */
    public int CMSSign(byte[] out, byte[] data, byte[] cert, byte[] privateKey) {
        try {
            return copy(new KSPkcs7().EncodeSingedData(data, cert, privateKey), out);
        } catch (KSException | RuntimeException e) {
            return ERR_FAILED;
        }
    }

    /** As {@link #CMSSign(byte[], byte[], byte[], byte[])}; this build writes no authenticated attributes. */
    public int CMSSign(byte[] out, byte[] data, byte[] cert, byte[] privateKey, byte[] authenticatedAttributes) {
        return CMSSign(out, data, cert, privateKey);
    }

    public int KoscomSign(byte[] out, byte[] data, byte[] cert, byte[] privateKey) {
        return CMSSign(out, data, cert, privateKey);
    }

    public int KoscomBriefSign(byte[] out, byte[] data, byte[] cert, byte[] privateKey) {
        return BriefSign(out, data, cert, privateKey);
    }

    public int GpkiBriefSign(byte[] out, byte[] data, int dataLength, byte[] cert, int certLength, byte[] privateKey,
            int keyLength, int algid) {
        return BriefSign(out, data, dataLength, privateKey, keyLength, algid);
    }

    public int CMSSignDetached(byte[] out, byte[] data, byte[] cert, byte[] privateKey, byte[] authenticatedAttributes) {
        return ERR_NOT_SUPPORTED;
    }

    public int CMSSignFile(byte[] out, byte[] cert, byte[] privateKey, byte[] signFrom, byte[] readLength,
            byte[] authenticatedAttributes) {
        return ERR_NOT_SUPPORTED;
    }

    public int CMSSignFromPkcs1(byte[] out, byte[] pkcs1, byte[] cert, byte[] authenticatedAttributes) {
        return ERR_NOT_SUPPORTED;
    }

    public int CMSSignFromPkcs1(byte[] out, byte[] pkcs1, byte[] cert, byte[] refId, byte[] authenticatedAttributes) {
        return ERR_NOT_SUPPORTED;
    }

    public int CmsSignAll(byte[] out, byte[] cert, int certLength, byte[] dn, int dnLength, byte[] key, int keyLength,
            byte[] authenticated, int authenticatedLength, byte[] random, int randomLength, int algid, boolean detached,
            byte[] data, int dataLength) {
        return ERR_NOT_SUPPORTED;
    }

    public int AthenticatedAttributes(byte[] out, byte[] url, byte[] oid, int port, byte[] optionalAttribute) {
        return ERR_NOT_SUPPORTED;
    }

    public int EnvIDNandRandom(byte[] idn, byte[] random, int randomSize, byte[] whiteIdn, int whiteIdnSize,
            byte[] pushId, int pushIdSize) {
        return ERR_NOT_SUPPORTED;
    }

    public int EnvIDNandRandomWhitoutIDN(byte[] idn, byte[] random, int randomSize, byte[] pushId, int pushIdSize) {
        return ERR_NOT_SUPPORTED;
    }

    /** 0 when caCert's key signed cert, else a negative code. */
    public int checkSign(byte[] cert, byte[] caCert) {
        try {
            CertificateFactory f = CertificateFactory.getInstance("X.509");
            X509Certificate c = (X509Certificate) f.generateCertificate(new ByteArrayInputStream(cert));
            X509Certificate ca = (X509Certificate) f.generateCertificate(new ByteArrayInputStream(caCert));
            c.verify(ca.getPublicKey());
            return 0;
        } catch (GeneralSecurityException | RuntimeException e) {
            return ERR_VERIFY_FAILED;
        }
    }

    public int KSVerifyChain(byte[] cert, int certLength, byte[] issuer, int issuerLength) {
        return checkSign(Arrays.copyOf(cert, Math.min(certLength, cert.length)),
                Arrays.copyOf(issuer, Math.min(issuerLength, issuer.length)));
    }

    /** SubjectPublicKeyInfo (rsaEncryption) around a DER RSAPublicKey. */
    public int SubjectPublicKeyInfo(byte[] out, byte[] rsaPublicKey, int length) {
        try {
            byte[] spki = new SubjectPublicKeyInfo(new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE),
                    Arrays.copyOf(rsaPublicKey, length)).getEncoded();
            return copy(spki, out);
        } catch (IOException | RuntimeException e) {
            return ERR_INVALID_INPUT;
        }
    }

    /** PKCS#7 EnvelopedData of plain to the certificate's key. */
    public int cmsEnv(byte[] out, byte[] plain, int plainLength, byte[] cert, int certLength) {
        try {
            return copy(new KSPkcs7().EncodeEnvelopedData(Arrays.copyOf(plain, plainLength), Arrays.copyOf(cert, certLength)), out);
        } catch (KSException | RuntimeException e) {
            return ERR_FAILED;
        }
    }

    /** Re-encrypts a PKCS#8 EncryptedPrivateKeyInfo under a new password. */
    public int pkcs8UtilChangePassword(byte[] out, byte[] enc, int encLength, byte[] oldPassword, int oldLength,
            byte[] newPassword, int newLength) {
        try {
            KSPkcs8 pkcs8 = new KSPkcs8();
            KSPrivateKeyInfo info = pkcs8.dEncryptedPrivateKeyInfo(Arrays.copyOf(enc, encLength), Arrays.copyOf(oldPassword, oldLength));
            if (info == null) {
                return -8501;
            }
            return copy(pkcs8.EncryptedPrivateKeyInfo(info.getDerPrivateKey(), Arrays.copyOf(newPassword, newLength), info.getRandom()), out);
        } catch (RSKSWException e) {
            return e.errorCode != 0 ? e.errorCode : ERR_FAILED;
        }
    }

    // ---- CMP issue with a key pair that the caller made (ir, certConf, closing message); the request names
    // its subject in the header's sender, the answer carries the VID random in the header's general info

    /** OID under which the CA hands back the VID random */
    public static final String VID_RANDOM_OID = "1.2.410.200004.10.1.1.3";

    private String cmpDn;
    private String cmpSn;
    private byte[] cmpPublicKey;
    private byte[] cmpPopoSignature;
    private byte[] cmpTransactionId;
    private byte[] cmpUserCert;
    private byte[] cmpCaCert;
    private byte[] cmpRandom;
    private String cmpError = "";

    public void cmpInitCtx() {
        cmpDn = cmpSn = null;
        cmpPublicKey = cmpPopoSignature = cmpTransactionId = cmpUserCert = cmpCaCert = cmpRandom = null;
        cmpError = "";
    }

    private static CertRequest certRequest(byte[] rsaPublicKey) {
        SubjectPublicKeyInfo spki = new SubjectPublicKeyInfo(
                new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption, DERNull.INSTANCE), rsaPublicKey);
        return new CertRequest(0, new CertTemplateBuilder().setPublicKey(spki).build(), null);
    }

    /** The DER CertRequest that the proof of possession signs. */
    public int cmpPOPOSignSrc(byte[] out, byte[] rsaPublicKey, int length) {
        try {
            return copy(certRequest(Arrays.copyOf(rsaPublicKey, length)).getEncoded(), out);
        } catch (IOException | RuntimeException e) {
            return ERR_INVALID_INPUT;
        }
    }

    /** Starts an issue for the subject dn with serial sn; key is the DER RSAPublicKey, popo its signature. */
    public int cmpIssueInit(String dn, String sn, int caKind, byte[] key, int keyLength, byte[] popo, int popoLength,
            int identification, int issueType) {
        cmpInitCtx();
        if (key == null || keyLength == 0 || popo == null) {
            return ERR_NOT_SUPPORTED;
        }
        cmpDn = dn;
        cmpSn = sn;
        cmpPublicKey = Arrays.copyOf(key, keyLength);
        cmpPopoSignature = Arrays.copyOf(popo, popoLength);
        cmpTransactionId = new byte[16];
        new java.security.SecureRandom().nextBytes(cmpTransactionId);
        return 0;
    }

    private PKIHeader cmpHeader() {
        X500Name subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, cmpDn)
                .addRDN(BCStyle.SERIALNUMBER, cmpSn).build();
        return new PKIHeaderBuilder(PKIHeader.CMP_2000, new GeneralName(subject), new GeneralName(new X500Name(new RDN[0])))
                .setTransactionID(cmpTransactionId).build();
    }

    /** The initialization request. */
    public int cmpIssue1(byte[] out) {
        if (cmpPublicKey == null) {
            return ERR_FAILED;
        }
        try {
            POPOSigningKey popo = new POPOSigningKey(null,
                    new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE),
                    new DERBitString(cmpPopoSignature));
            CertReqMsg msg = new CertReqMsg(certRequest(cmpPublicKey), new ProofOfPossession(popo), null);
            PKIBody body = new PKIBody(PKIBody.TYPE_INIT_REQ, new CertReqMessages(msg));
            return copy(new PKIMessage(cmpHeader(), body).getEncoded(), out);
        } catch (IOException | RuntimeException e) {
            return ERR_FAILED;
        }
    }

    /** Reads the initialization response and answers with the certificate confirmation. */
    public int cmpIssue2(byte[] out, byte[] in, int inLength, int type) {
        try {
            PKIMessage message = PKIMessage.getInstance(Arrays.copyOf(in, inLength));
            if (message.getBody().getType() != PKIBody.TYPE_INIT_REP) {
                return cmpFail(RSKSWException.RSKSW_ERR_CMP_MSG_NOT_SUPPORTED, "unexpected CMP message " + message.getBody().getType());
            }
            CertRepMessage rep = CertRepMessage.getInstance(message.getBody().getContent());
            CertResponse response = rep.getResponse()[0];
            int status = response.getStatus().getStatus().intValue();
            if (status != PKIStatus.GRANTED && status != PKIStatus.GRANTED_WITH_MODS) {
                PKIFreeText text = response.getStatus().getStatusString();
                return cmpFail(RSKSWException.RSKSW_ERR_CMP_INVALID_STATUS, text == null ? "status " + status : text.getStringAt(0).getString());
            }
            cmpUserCert = response.getCertifiedKeyPair().getCertOrEncCert().getCertificate().getX509v3PKCert().getEncoded();
            if (rep.getCaPubs() != null) {
                cmpCaCert = rep.getCaPubs()[0].getX509v3PKCert().getEncoded();
            }
            InfoTypeAndValue[] info = message.getHeader().getGeneralInfo();
            for (int i = 0; info != null && i < info.length; i++) {
                if (info[i].getInfoType().getId().equals(VID_RANDOM_OID)) {
                    cmpRandom = ASN1OctetString.getInstance(info[i].getInfoValue()).getOctets();
                }
            }
            byte[] certHash = MessageDigest.getInstance("SHA-1").digest(cmpUserCert);
            PKIBody body = new PKIBody(PKIBody.TYPE_CERT_CONFIRM,
                    CertConfirmContent.getInstance(new DERSequence(new CertStatus(certHash, java.math.BigInteger.ZERO))));
            return copy(new PKIMessage(cmpHeader(), body).getEncoded(), out);
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            return cmpFail(RSKSWException.RSKSW_ERR_CMP_INVALID_TAG, String.valueOf(e.getMessage()));
        }
    }

    /** Reads the CA's confirmation; the closing message is empty. */
    public int cmpIssue3(byte[] out, byte[] in, int inLength, int type) {
        try {
            PKIMessage message = PKIMessage.getInstance(Arrays.copyOf(in, inLength));
            if (message.getBody().getType() != PKIBody.TYPE_CONFIRM) {
                return cmpFail(RSKSWException.RSKSW_ERR_CMP_MSG_NOT_SUPPORTED, "unexpected CMP message " + message.getBody().getType());
            }
            return 0;
        } catch (RuntimeException e) {
            return cmpFail(RSKSWException.RSKSW_ERR_CMP_INVALID_TAG, String.valueOf(e.getMessage()));
        }
    }

    private int cmpFail(int code, String message) {
        cmpError = message;
        cmpUserCert = null;
        return code;
    }

    public int cmpGetErrMsg(byte[] out) {
        byte[] text = cmpError.getBytes();
        int n = Math.min(text.length, out.length);
        System.arraycopy(text, 0, out, 0, n);
        return n;
    }

    public int cmpGetUserCert(byte[] out) {
        return cmpUserCert == null ? ERR_FAILED : copy(cmpUserCert, out);
    }

    public int cmpGetCaCert(byte[] out) {
        return cmpCaCert == null ? ERR_FAILED : copy(cmpCaCert, out);
    }

    public int cmpGetRandom4Exkey(byte[] out) {
        return cmpRandom == null ? ERR_FAILED : copy(cmpRandom, out);
    }

    // ---- services that this build does not carry: CA-generated keys and key updates over CMP, the
    // relay key cores, PKCS#12 and the multi-key container answer ERR_NOT_SUPPORTED

    public int cmpUpdateInit(byte[] keyAttr, int keyAttrLength, byte[] key, int keyLength, byte[] cert, int certLength,
            byte[] kmCert, int kmCertLength, int a, int b) {
        return ERR_NOT_SUPPORTED;
    }

    public int cmpUpdate1(byte[] out) {
        return ERR_NOT_SUPPORTED;
    }

    public int cmpUpdate2(byte[] out, byte[] in, int inLength) {
        return ERR_NOT_SUPPORTED;
    }

    public int cmpUpdate3(byte[] out, byte[] in, int inLength) {
        return ERR_NOT_SUPPORTED;
    }

    public int cmpFinal() {
        return ERR_NOT_SUPPORTED;
    }

    public int cmpFinal(byte[] cert, int certLength, int type, byte[] key) {
        return ERR_NOT_SUPPORTED;
    }

    public int cmpGetUserKey(byte[] out) {
        return ERR_NOT_SUPPORTED;
    }

    public int cmpGetKmCert(byte[] out) {
        return ERR_NOT_SUPPORTED;
    }

    public int cmpGetKmKey(byte[] out) {
        return ERR_NOT_SUPPORTED;
    }

    public int cmp_PKIMessage(byte[] out, int size) {
        return ERR_NOT_SUPPORTED;
    }

    public int cmp_dPKIMessage(byte[] in, int length, int type) {
        return ERR_NOT_SUPPORTED;
    }

    public int cmp_PKIProtectionSrc(byte[] out, int size) {
        return ERR_NOT_SUPPORTED;
    }

    public int cmp_setPOPOSign(byte[] sign, int length) {
        return ERR_NOT_SUPPORTED;
    }

    public int cmp_setPKIProtectionSign(byte[] sign, int length, int type) {
        return ERR_NOT_SUPPORTED;
    }

    public int icrpcore(byte[] hash, byte[] key, byte[] iv, byte[] random, int length) {
        return ERR_NOT_SUPPORTED;
    }

    public int icrpcore2(byte[] hash, byte[] key, byte[] iv, byte[] random, int length) {
        return ERR_NOT_SUPPORTED;
    }

    public int qrdecrypt(byte[] out, byte[] in, int length) {
        return ERR_NOT_SUPPORTED;
    }

    public int qrdecrypt(byte[] out, byte[] in, int length, int securityLevel) {
        return ERR_NOT_SUPPORTED;
    }

    public int pkcs12PFXDecode(byte[] key, byte[] cert, byte[] pfx, int pfxLength, byte[] password, int passwordLength) {
        return ERR_NOT_SUPPORTED;
    }

    public int pkcs12PFXDecodeEx(byte[] key, byte[] cert, byte[] kmKey, byte[] kmCert, byte[] pfx, int pfxLength,
            byte[] password, int passwordLength, int level) {
        return ERR_NOT_SUPPORTED;
    }

    public int pkcs12PFXEncode(byte[] pfx, byte[] key, int keyLength, byte[] cert, int certLength, byte[] password, int passwordLength) {
        return ERR_NOT_SUPPORTED;
    }

    public int pkcs12PFXEncodeEx(byte[] pfx, byte[] key, int keyLength, byte[] cert, int certLength, byte[] kmKey,
            int kmKeyLength, byte[] kmCert, int kmCertLength, byte[] password, int passwordLength) {
        return ERR_NOT_SUPPORTED;
    }

    public int[] getOidList(byte[] keyData) throws RSKSWException {
        return new int[0];
    }

    public byte[] getEncryptedPrivateKeyInfoByOid(byte[] keyData, int oid) throws RSKSWException {
        throw new RSKSWException(ERR_NOT_SUPPORTED);
    }

    public byte[] addEncryptedPrivateKeyInfo(byte[] keyData, byte[] keyInfo, int oid, byte[] extraData, int flag, String label)
            throws RSKSWException {
        throw new RSKSWException(ERR_NOT_SUPPORTED);
    }

    public byte[] delEncryptedPrivateKeyInfo(byte[] keyData, int oid) throws RSKSWException {
        throw new RSKSWException(ERR_NOT_SUPPORTED);
    }

    static PrivateKey toPrivateKey(byte[] der) throws GeneralSecurityException {
        RSAPrivateKey k = RSAPrivateKey.getInstance(der);
        return KeyFactory.getInstance("RSA").generatePrivate(new RSAPrivateCrtKeySpec(k.getModulus(), k.getPublicExponent(),
                k.getPrivateExponent(), k.getPrime1(), k.getPrime2(), k.getExponent1(), k.getExponent2(), k.getCoefficient()));
    }

    private static int copy(byte[] from, byte[] out) {
        if (from == null) {
            return ERR_FAILED;
        }
        if (from.length > out.length) {
            return -8008;
        }
        System.arraycopy(from, 0, out, 0, from.length);
        return from.length;
    }
}
