package com.dalleria.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cmpca.CmpCaServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Issue of a certificate over CMP for a key pair made on the device, against the CA stand-in. */
public class KSCmpIssueTest {

    private CmpCaServer ca;

    @Before
    public void startCa() throws Exception {
        ca = new CmpCaServer(0);
        ca.start();
    }

    @After
    public void stopCa() throws Exception {
        ca.close();
    }

    @Test
    public void issuedCertificateCarriesTheKeyAndVerifiesAgainstTheCa() throws Exception {
        KSCrypto.generateKeyPairRSA(2048);
        byte[] publicKey = KSCrypto.pubkeySeq;
        byte[] privateKey = KSCrypto.prikeySeq;
        KSCmp cmp = new KSCmp();
        byte[] popo = KSSign.briefSign(privateKey, cmp.cmpPOPOSignSrc(publicKey), KSSign.SIGN_ALGID_SHA256RSA);

        cmp.issueWithExKeypair("Tester", "01012345678", "127.0.0.1", ca.getPort(), KSCmp.CMP_CA_ZENBEVEX,
                publicKey, popo, 256, 1, null);

        byte[] cert = cmp.getUserCertFromServer();
        assertEquals(0, KSNative.getInstance().checkSign(cert, ca.getCaCertificate()));
        assertArrayEquals(ca.getCaCertificate(), cmp.getCACertFromServer());
        KSX509Util x509 = new KSX509Util(cert);
        assertArrayEquals(publicKey, x509.getPublickeyDer());
        assertEquals("Tester", new String(x509.subject.cn));
        assertEquals(20, cmp.random4Exkey().length);
    }
}
