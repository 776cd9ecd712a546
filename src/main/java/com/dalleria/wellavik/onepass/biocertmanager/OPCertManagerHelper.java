package com.dalleria.wellavik.onepass.biocertmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.context.data.AdditionalIssueInfoContext;
import com.dalleria.common.error.OPException;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AesCipher;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.biotoken.OPBioAuthKeyManager;
import com.priretec.fido.uaf.util.Base64URLHelper;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Date;

/**
 * The bio certificate's key pair and its signatures. The key pair is made on the device; its
 * certificate comes from the certificate authority, which this build can't reach: {@link #issue}
 * stands in for it with a certificate that the key signs itself. The private key is kept encrypted
 * under the bio token's key and opened for each signature.
 */
public class OPCertManagerHelper {
    private static final String SIGNATURE = "SHA256withRSA";
    private static final long VALIDITY_MS = 365L * 24 * 60 * 60 * 1000;

    protected final Context context;
    private KeyPair keyPair;
    private AdditionalIssueInfoContext issueInfo;
    private int oid;
    private String oidInfo;
    private AdditionalCertInfoContext oldCertInfo;
    private byte[] oldTokenData;
    private byte[] oldCertificate;
    private byte[] oldEncPrivateKey;
    private String oldTokenKey;

    protected OPCertManagerHelper(Context context) {
        this.context = context;
    }

    /** The certificate manager of the issuer type: the bio certificate's. */
    public static OPCertManagerHelper getInstance(String issueType, Context context) {
        return OPBioCertManager.getInstance(context);
    }

    public void setIssueInfo(AdditionalIssueInfoContext issueInfo) {
        this.issueInfo = issueInfo;
    }

    public void setOIDInfo(int oid, String oidInfo) {
        this.oid = oid;
        this.oidInfo = oidInfo;
    }

    public void setOldCertInfo(AdditionalCertInfoContext oldCertInfo) {
        this.oldCertInfo = oldCertInfo;
    }

    public void setOldTokenData(byte[] oldTokenData) {
        this.oldTokenData = oldTokenData;
    }

    public void setOldCertificate(byte[] oldCertificate) {
        this.oldCertificate = oldCertificate;
    }

    public void setOldEncPrivateKey(byte[] oldEncPrivateKey) {
        this.oldEncPrivateKey = oldEncPrivateKey;
    }

    public void setOldTokenKey(String oldTokenKey) {
        this.oldTokenKey = oldTokenKey;
    }

    public void generateKeyPair() throws OPException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (Exception e) {
            throw new OPException(e.getMessage(), 6095);
        }
    }

    /** Base64URL(SHA-256(public key)), the key's name towards the server and the bio token's alias. */
    public String getPublicKeyHASH() throws OPException {
        if (keyPair == null) {
            throw new OPException("no key pair", 6088);
        }
        try {
            return Base64URLHelper.encodeToString(MessageDigest.getInstance("SHA-256").digest(keyPair.getPublic().getEncoded()));
        } catch (Exception e) {
            throw new OPException(e.getMessage(), 6039);
        }
    }

    /**
     * Issues the certificate of the key pair, keeps it with the private key encrypted under
     * {@code tokenKey} in the bio token's record, and answers the handler (what = requestCode) with
     * "resultCode", "resultMsg", "certificate" and "pukHash".
     */
    public void issue(byte[] tokenKey, Handler handler, int requestCode) {
        Bundle data = new Bundle();
        try {
            if (keyPair == null || tokenKey == null) {
                throw new OPException("no key pair to issue", 6088);
            }
            Date now = new Date();
            X500Name subject = new X500Name("CN=" + getPublicKeyHASH() + (oid > 0 ? ",OU=" + oid : ""));
            ContentSigner signer = new JcaContentSignerBuilder(SIGNATURE).build(keyPair.getPrivate());
            X509CertificateHolder certificate = new JcaX509v3CertificateBuilder(subject,
                    BigInteger.valueOf(now.getTime()), now, new Date(now.getTime() + VALIDITY_MS), subject,
                    keyPair.getPublic()).build(signer);
            String certificateBase64 = Base64URLHelper.encodeToString(certificate.getEncoded());
            byte[] encPrivateKey = new AesCipher().encrypt(keyPair.getPrivate().getEncoded(), tokenKey);
            OPBioAuthKeyManager.getInstance(context).updateRecord(certificateBase64,
                    Base64URLHelper.encodeToString(encPrivateKey), null, null);
            data.putInt("resultCode", 1200);
            data.putString("certificate", certificateBase64);
            data.putString("pukHash", getPublicKeyHASH());
        } catch (OPException e) {
            data.putInt("resultCode", e.getCode());
            data.putString("resultMsg", e.getMessage());
        } catch (Exception e) {
            data.putInt("resultCode", 6039);
            data.putString("resultMsg", e.getMessage());
        } finally {
            keyPair = null;
        }
        Message message = handler.obtainMessage(requestCode);
        message.setData(data);
        handler.sendMessage(message);
    }

    /** Renews the certificate: the new key pair's certificate replaces the old one. */
    public void update(byte[] tokenKey, Handler handler, int requestCode) {
        issue(tokenKey, handler, requestCode);
    }

    /** A PKCS#1 signature of the data. */
    public Bundle p1Sign(byte[] data, byte[] certificate, byte[] encPrivateKey, byte[] tokenKey, byte[] signReqDt) {
        Bundle result = new Bundle();
        try {
            Signature signature = Signature.getInstance(SIGNATURE);
            signature.initSign(openPrivateKey(encPrivateKey, tokenKey));
            signature.update(data);
            return signed(signature.sign());
        } catch (Exception e) {
            result.putInt("resultCode", 6039);
            result.putString("resultMsg", e.getMessage());
            return result;
        }
    }

    /** A PKCS#7 signed data that holds the data, the signature and the certificate. */
    public Bundle p7Sign(byte[] data, byte[] certificate, byte[] encPrivateKey, byte[] tokenKey, byte[] signReqDt) {
        return cmsSign(data, certificate, encPrivateKey, tokenKey, true);
    }

    /** A detached PKCS#7 signature, as a PDF signature embeds it. */
    public Bundle pdfSign(byte[] data, byte[] certificate, byte[] encPrivateKey, byte[] tokenKey, byte[] signReqDt) {
        return cmsSign(data, certificate, encPrivateKey, tokenKey, false);
    }

    private Bundle cmsSign(byte[] data, byte[] certificate, byte[] encPrivateKey, byte[] tokenKey, boolean encapsulate) {
        Bundle result = new Bundle();
        try {
            X509CertificateHolder holder = new X509CertificateHolder(certificate);
            ContentSigner signer = new JcaContentSignerBuilder(SIGNATURE).build(openPrivateKey(encPrivateKey, tokenKey));
            CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(
                    new JcaDigestCalculatorProviderBuilder().build()).build(signer, holder));
            generator.addCertificate(holder);
            return signed(generator.generate(new CMSProcessableByteArray(data), encapsulate).getEncoded());
        } catch (Exception e) {
            result.putInt("resultCode", 6039);
            result.putString("resultMsg", e.getMessage());
            return result;
        }
    }

    private PrivateKey openPrivateKey(byte[] encPrivateKey, byte[] tokenKey) throws Exception {
        byte[] encoded = new AesCipher().decrypt(encPrivateKey, tokenKey);
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }

    private static Bundle signed(byte[] signedData) {
        Bundle result = new Bundle();
        result.putInt("resultCode", 1200);
        result.putString("resultMsg", "");
        result.putByteArray("signedData", signedData);
        return result;
    }
}
