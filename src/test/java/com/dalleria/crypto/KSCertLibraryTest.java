package com.dalleria.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalleria.cert.TokenSocket;
import com.dalleria.ksw.RSKSWException;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSPkcs1;
import com.selvetra.ks.KSPkcs1PrivateKey;
import com.selvetra.ks.KSPkcs1PublicKey;
import com.selvetra.ks.KSPkcs7;

import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.BeforeClass;
import org.junit.Test;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.cms.AttributeTable;
import org.spongycastle.asn1.cms.CMSAttributes;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.time.Instant;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The certificate library's jobs: key storage under a password, signing and verifying, ciphers. */
public class KSCertLibraryTest {

    private static final byte[] PASSWORD = "a1b2c3d4!".getBytes();
    private static final String POLICY = "1.2.410.200005.1.1.1";

    private static byte[] rsaPrivateKey;
    private static byte[] rsaPublicKey;
    private static byte[] cert;

    @BeforeClass
    public static void makeKeyAndCertificate() throws Exception {
        KSCrypto.generateKeyPairRSA(2048);
        rsaPrivateKey = KSCrypto.prikeySeq;
        rsaPublicKey = KSCrypto.pubkeySeq;
        X500Name name = new X500Name("CN=Tester,OU=Personal,O=Bank,C=KR");
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(4660),
                new Date(System.currentTimeMillis() - 86400000L), new Date(System.currentTimeMillis() + 86400000L), name,
                jcePublicKey());
        builder.addExtension(Extension.certificatePolicies, false,
                new CertificatePolicies(new PolicyInformation(new ASN1ObjectIdentifier(POLICY))));
        cert = builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(jcePrivateKey())).getEncoded();
    }

    /** A self-signed test certificate (the key pair made with the library), for the screens' tests. */
    public static byte[] certificate() throws Exception {
        if (cert == null) {
            makeKeyAndCertificate();
        }
        return cert;
    }

    /** A self-signed test certificate of the same key, valid between the two times (in milliseconds). */
    public static byte[] certificateValid(long notBefore, long notAfter) throws Exception {
        certificate();
        X500Name name = new X500Name("CN=Tester,OU=Personal,O=Bank,C=KR");
        return new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(4661),
                new Time(new ASN1GeneralizedTime(new Date(notBefore))),
                new Time(new ASN1GeneralizedTime(new Date(notAfter))), name, jcePublicKey())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(jcePrivateKey())).getEncoded();
    }

    private static PublicKey jcePublicKey() throws Exception {
        org.spongycastle.asn1.pkcs.RSAPublicKey k = org.spongycastle.asn1.pkcs.RSAPublicKey.getInstance(rsaPublicKey);
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(k.getModulus(), k.getPublicExponent()));
    }

    private static PrivateKey jcePrivateKey() throws Exception {
        org.spongycastle.asn1.pkcs.RSAPrivateKey k = org.spongycastle.asn1.pkcs.RSAPrivateKey.getInstance(rsaPrivateKey);
        return KeyFactory.getInstance("RSA").generatePrivate(new RSAPrivateCrtKeySpec(k.getModulus(), k.getPublicExponent(),
                k.getPrivateExponent(), k.getPrime1(), k.getPrime2(), k.getExponent1(), k.getExponent2(), k.getCoefficient()));
    }

    @Test
    public void storedKeyOpensOnlyWithItsPasswordAndKeepsItsRandom() throws Exception {
        byte[] random = new byte[20];
        Arrays.fill(random, (byte) 7);
        KSPkcs8 pkcs8 = new KSPkcs8();
        byte[] stored = pkcs8.EncryptedPrivateKeyInfo(rsaPrivateKey, PASSWORD, random);

        KSPrivateKeyInfo info = pkcs8.dEncryptedPrivateKeyInfo(stored, PASSWORD);
        assertArrayEquals(rsaPrivateKey, info.getDerPrivateKey());
        assertArrayEquals(random, info.getRandom());
        assertNull(pkcs8.dEncryptedPrivateKeyInfo(stored, "wrong-pass".getBytes()));

        byte[] out = new byte[4096];
        byte[] newPassword = "new-pass1".getBytes();
        assertEquals(-8501, KSNative.getInstance().pkcs8UtilChangePassword(out, stored, stored.length,
                "wrong-pass".getBytes(), 10, newPassword, newPassword.length));
        int n = KSNative.getInstance().pkcs8UtilChangePassword(out, stored, stored.length, PASSWORD, PASSWORD.length,
                newPassword, newPassword.length);
        byte[] changed = Arrays.copyOf(out, n);
        assertArrayEquals(rsaPrivateKey, pkcs8.dEncryptedPrivateKeyInfo(changed, newPassword).getDerPrivateKey());
        assertNull(pkcs8.dEncryptedPrivateKeyInfo(changed, PASSWORD));
    }

    @Test
    public void signatureVerifiesAndTamperingIsCaught() throws Exception {
        byte[] data = "transfer 1000 KRW".getBytes();
        byte[] signature = KSSign.briefSign(rsaPrivateKey, data, KSSign.SIGN_ALGID_SHA256RSA);

        Signature jce = Signature.getInstance("SHA256withRSA");
        jce.initVerify(jcePublicKey());
        jce.update(data);
        assertTrue(jce.verify(signature));

        KSPkcs1 pkcs1 = new KSPkcs1(KSPkcs1.DIGEST_SHA2);
        KSPkcs1PublicKey publicKey = new KSPkcs1PublicKey(rsaPublicKey);
        assertEquals(0, pkcs1.RsassaPkcs1V15Verify(publicKey, data, signature));
        byte[] tampered = data.clone();
        tampered[0] ^= 1;
        assertNotEquals(0, pkcs1.RsassaPkcs1V15Verify(publicKey, tampered, signature));
        assertEquals(KSSign.SIGN_ALGID_SHA256RSA, KSSign.getSignAlg(cert));
    }

    @Test
    public void cmsSignatureCarriesCertificateAndVerifies() throws Exception {
        byte[] out = new byte[8192];
        int len = KSNative.getInstance().CMSSign(out, "login".getBytes(), cert, rsaPrivateKey);
        assertTrue(len > 0);
        CMSSignedData signed = new CMSSignedData(Arrays.copyOf(out, len));
        X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new java.io.ByteArrayInputStream(cert));
        SignerInformation signer = signed.getSignerInfos().getSigners().iterator().next();
        assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(x509)));
        assertArrayEquals("login".getBytes(), (byte[]) signed.getSignedContent().getContent());
    }

    @Test
    public void certificateFieldsAreRead() throws Exception {
        KSX509Util x509 = new KSX509Util(cert);
        assertEquals("Tester", new String(x509.subject.cn));
        assertEquals(POLICY, x509.getPolicyOID());
        assertArrayEquals(rsaPublicKey, x509.getPublickeyDer());
        assertEquals(0, KSNative.getInstance().checkSign(cert, cert));
        byte[] broken = cert.clone();
        broken[broken.length - 1] ^= 1;
        assertNotEquals(0, KSNative.getInstance().checkSign(broken, cert));
    }

    @Test
    public void certificateNotYetValidFailsTheValidityCheck() throws Exception {
        long now = System.currentTimeMillis();
        byte[] future = certificateValid(now + 86400000L, now + 2 * 86400000L);
        assertEquals(-321, new com.selvetra.ks.KSX509Util(future).checkValidity(null));
    }

    @Test
    public void remainingDaysCountToTheExpiryAcrossMonths() throws Exception {
        byte[] expiring = certificateValid(Instant.parse("2030-01-01T00:00:00Z").toEpochMilli(),
                Instant.parse("2030-06-15T00:00:00Z").toEpochMilli());
        // the expiry reads 2030-06-15 in Korean time; February 20 is 8 + 31 + 30 + 31 + 15 days before it
        assertEquals(115, new KSX509Util(expiring).getRemain("20300220090000Z"));
        assertEquals(115, new com.selvetra.ks.KSX509Util(expiring).getRemain("20300220090000Z"));
    }

    @Test
    public void seedMatchesTheStandardVectorAndRoundTrips() throws Exception {
        byte[] key = new byte[16];
        byte[] plain = new byte[16];
        for (int i = 0; i < 16; i++) {
            plain[i] = (byte) i;
        }
        byte[] expected = org.spongycastle.util.encoders.Hex.decode("5EBAC6E0054E166819AFF1CC6D346CDB");
        // the callers hand data, IV, key in this order
        assertArrayEquals(expected, new KSSeed().CBCEncrypt(plain, new byte[16], key));

        byte[] iv = "0123456789abcdef".getBytes();
        byte[] secret = "not a multiple of sixteen".getBytes();
        byte[] enc = new KSSeed().CBCEncryptPKCS(secret, iv, key);
        assertEquals(32, enc.length);
        assertArrayEquals(secret, new KSSeed().CBCDecryptPKCS(enc, iv, key));
        try {
            new KSSeed().CBCDecryptPKCS(enc, iv, "fedcba9876543210".getBytes());
            fail();
        } catch (RSKSWException expectedWrongKey) {
            // bad padding under the wrong key
        }
    }

    @Test
    public void storedDataIsSealedUnderKeysMadeFromItsSources() {
        KSW_EncDecCrypto db = new KSW_EncDecCrypto(null);
        byte[] secret = "account 110-234-567890".getBytes();
        byte[] sealed = db.KSH_SEED_CBC_Encrypt_DB(secret, null, null, "iv-source".getBytes(), "key-source".getBytes());
        assertEquals(32, sealed.length);
        assertArrayEquals(secret, db.KSH_SEED_CBC_Decrypt_DB(sealed, null, null, "iv-source".getBytes(), "key-source".getBytes()));
        assertFalse(Arrays.equals(secret,
                db.KSH_SEED_CBC_Decrypt_DB(sealed, null, null, "iv-source".getBytes(), "other-source".getBytes())));
    }

    @Test
    public void storedDataWithBrokenPaddingIsRefused() {
        KSW_EncDecCrypto db = new KSW_EncDecCrypto(null);
        byte[] sealed = db.KSH_SEED_CBC_Encrypt_DB("account 110-234-567890".getBytes(), null, null,
                "iv-source".getBytes(), "key-source".getBytes());
        sealed[15] ^= 1; // one bit flipped: the last block's final byte now reads 11 instead of 10
        assertNull(db.KSH_SEED_CBC_Decrypt_DB(sealed, null, null, "iv-source".getBytes(), "key-source".getBytes()));
    }

    @Test
    public void pbes2KeepsItsIvAcrossCalls() throws Exception {
        KSPkcs5 pkcs5 = new KSPkcs5("0123456789abcdef".getBytes());
        byte[] plain = {0x30, 3, 2, 1, 7};
        byte[] enc = pkcs5.Pbes2Encrypt(plain, PASSWORD, "saltsalt".getBytes());
        assertArrayEquals(plain, pkcs5.Pbes2Decrypt(enc, PASSWORD, "saltsalt".getBytes(), 1024));
    }

    @Test
    public void privateCertificateSearchGoesOnPastAnEmptyOrMissingFolder() throws Exception {
        File empty = Files.createTempDirectory("certs").toFile();
        empty.deleteOnExit();
        java.util.ArrayList<String> paths = new java.util.ArrayList<>(
                Arrays.asList(empty.getPath(), new File(empty, "missing").getPath()));
        Iterable certs = KSCertificateLoader.getPrivateCerts(paths);
        assertFalse(certs.iterator().hasNext());
    }

    @Test
    public void seedStreamEncryptsAsTheOneShotCipher() throws Exception {
        byte[] key = "0123456789abcdef".getBytes();
        byte[] iv = "fedcba9876543210".getBytes();
        byte[] data = new byte[40];
        Arrays.fill(data, (byte) 'x');
        KSSeed seed = new KSSeed();
        byte[] out = new byte[64];
        assertEquals(0, seed.CBCEncryptInit(key, iv));
        int n = seed.CBCEncryptUpdate(out, data, data.length);
        n += seed.CBCEncryptFinal(Arrays.copyOfRange(out, n, out.length)) > 0 ? 0 : -1000;
        byte[] oneShot = seed.CBCEncryptPKCS(data, iv, key);
        assertEquals(32, n);
        assertArrayEquals(Arrays.copyOf(oneShot, 32), Arrays.copyOf(out, 32));

        byte[] plain = new byte[48];
        assertEquals(0, seed.CBCDecryptInit(key, iv));
        assertEquals(48, seed.CBCDecryptUpdate(plain, oneShot, oneShot.length));
        assertEquals(8, seed.CBCDecryptFinal());
        assertArrayEquals(data, Arrays.copyOf(plain, 40));
    }

    @Test
    public void tripleDesAndRsaInteroperate() throws Exception {
        byte[] key = "0123456789abcdefFEDCBA98".getBytes();
        byte[] iv = "12345678".getBytes();
        byte[] data = "sixteen byte msg".getBytes();
        Cipher des = Cipher.getInstance("DESede/CBC/NoPadding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"), new IvParameterSpec(iv));
        assertArrayEquals(data, new KSTdes().decryptCBC(des.doFinal(data), iv, key));

        byte[] sessionKey = "session-key-0001".getBytes();
        byte[] enc = KSCrypto.encode(sessionKey, rsaPublicKey, KSCrypto.RSA_PKCS1);
        assertArrayEquals(sessionKey, new KSPkcs1().RsaesPkcs1V15Decrypt(new KSPkcs1PrivateKey(rsaPrivateKey), enc));
    }

    @Test
    public void icrpReplyWithBadPaddingIsRefused() throws Exception {
        byte[] key = "0123456789abcdef".getBytes();
        byte[] iv = "fedcba9876543210".getBytes();
        for (byte last : new byte[] {0, 32}) {
            byte[] block = new byte[16];
            block[15] = last;
            byte[] enc = new KSSeed().CBCEncrypt(block, key, iv);
            try {
                new com.selvetra.icrp.KSICRProtocolTools() {
                    byte[] open() throws Exception {
                        return decryptAndUnpad(enc, key, iv);
                    }
                }.open();
                fail();
            } catch (com.selvetra.icrp.KSICRProtocolException expected) {
                // the pad count must lie between 1 and 16
            }
            try {
                new KSICRProtocolTools().decryptSeedUnpad(enc, key, iv);
                fail();
            } catch (RSKSWException expected) {
                // the same in the other certificate library
            }
        }
    }

    @Test
    public void rsaBlockWithoutZeroSeparatorIsRefused() throws Exception {
        byte[] em = new byte[256];
        Arrays.fill(em, (byte) 0x55);
        em[0] = 0;
        em[1] = 2;
        Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
        rsa.init(Cipher.ENCRYPT_MODE, jcePublicKey());
        try {
            new KSPkcs1().RsaesPkcs1V15Decrypt(new KSPkcs1PrivateKey(rsaPrivateKey), rsa.doFinal(em));
            fail();
        } catch (com.selvetra.ks.KSException expected) {
            // no end to the padding
        }
    }

    @Test
    public void signedAndEnvelopedDataSignsTheContentDigest() throws Exception {
        byte[] content = "login".getBytes();
        // the signing time's format is a hidden string here, so the time stays blank: read with the lenient parser
        AttributeTable attributes = new AttributeTable(ASN1Set.getInstance(new KSPkcs7().getAttributes(content)));
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(content), ASN1OctetString.getInstance(
                attributes.get(CMSAttributes.messageDigest).getAttrValues().getObjectAt(0)).getOctets());
        assertEquals(PKCSObjectIdentifiers.data, attributes.get(CMSAttributes.contentType).getAttrValues().getObjectAt(0));
    }

    @Test
    public void nameWithoutOrganizationIsRead() throws Exception {
        byte[] name = new X500Name("CN=Tester,C=KR").getEncoded();
        assertEquals("Tester", new String(new com.selvetra.ks.KSX501Name(name, 0).cn));
    }

    @Test
    public void crlCheckExchangesKeysAndSendsTheCertificateInTokens() throws Exception {
        File certFile = File.createTempFile("signCert", ".der");
        certFile.deleteOnExit();
        Files.write(certFile.toPath(), certificate());
        byte[] types = new byte[2];
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread crlServer = new Thread(() -> {
                try (Socket client = server.accept()) {
                    // the server side frames its tokens as the client does
                    TokenSocket tokens = new TokenSocket();
                    tokens.inBound = new DataInputStream(client.getInputStream());
                    tokens.outBound = new DataOutputStream(client.getOutputStream());
                    tokens.readToken();
                    types[0] = tokens.type;
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                    generator.initialize(new ECGenParameterSpec("secp256r1"));
                    tokens.writeToken(generator.generateKeyPair().getPublic().getEncoded(), (byte) 0x01);
                    tokens.readToken();
                    types[1] = tokens.type;
                    tokens.writeToken(new byte[] {1}, (byte) 0xF0);
                } catch (Exception ignored) {
                    // the client sees the closed connection
                }
            });
            crlServer.start();

            String result = KSCertificateManager.crlVerify(certFile.getPath(), "127.0.0.1", server.getLocalPort());

            crlServer.join();
            assertEquals("해당 인증서는 유효한 인증서입니다.", result);
            assertArrayEquals(new byte[] {0x01, (byte) 0xF0}, types);
        }
    }
}
