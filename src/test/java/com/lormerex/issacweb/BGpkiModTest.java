package com.lormerex.issacweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.lormerex.issacweb.cert.Authenticate;
import com.lormerex.issacweb.cert.AuthenticateSet;
import com.lormerex.issacweb.cert.Certificate;
import com.lormerex.issacweb.key.PrivateKey;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** A GPKI certificate imported from a PFX is saved where its class says, then listed with what it holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BGpkiModTest {

    @Test
    public void importedCertificateIsSavedAndListed() throws Exception {
        byte[] pfx;
        try (InputStream in = getClass().getResourceAsStream("gpki.p12")) {
            pfx = in.readAllBytes();
        }
        Certificate signCert = new Certificate();
        PrivateKey signKey = new PrivateKey();
        AuthenticateSet set = new AuthenticateSet(new Authenticate(signCert, signKey), new Authenticate(new Certificate(), new PrivateKey()));
        set.importCnKsFromPFX(pfx, "secret");
        assertEquals("cn=tester001,ou=people,o=Government of Korea,c=KR", signCert.certGetInfo(Certificate.SUBJECT));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BGpkiMod mod = new BGpkiMod();
        assertEquals(0, mod.saveCert_onBuf(signCert, signKey));
        File dir = new File(Environment.getExternalStorageDirectory(), "GPKI/certificate/class2");
        assertTrue(new File(dir, "tester001_sig.cer").isFile());
        assertTrue(new File(dir, "tester001_sig.key").length() > 0);

        List<CertData> list = mod.getCertList(new ArrayList<>());
        assertEquals(1, list.size());
        assertEquals(new File(dir, "tester001_sig.key").getPath(), list.get(0).getKeyPath());

    }

    /** A PFX whose outer length is left open (BER) is read too, and the CA certificate of its chain is kept. */
    @Test
    public void indefiniteLengthPfxIsImportedWithItsCaCertificate() throws Exception {
        byte[] der;
        try (InputStream in = getClass().getResourceAsStream("gpki.p12")) {
            der = in.readAllBytes();
        }
        // 30 82 LL LL <content> becomes 30 80 <content> 00 00
        byte[] pfx = new byte[der.length];
        pfx[0] = 0x30;
        pfx[1] = (byte) 0x80;
        System.arraycopy(der, 4, pfx, 2, der.length - 4);
        Certificate signCert = new Certificate();
        AuthenticateSet set = new AuthenticateSet(new Authenticate(signCert, new PrivateKey()), new Authenticate(new Certificate(), new PrivateKey()));
        set.importCnKsFromPFX(pfx, "secret");
        assertEquals("cn=tester001,ou=people,o=Government of Korea,c=KR", signCert.certGetInfo(Certificate.SUBJECT));
        assertEquals("cn=CA,ou=GPKI,o=Government of Korea,c=KR", IssacWebAPI.CertGetInfo(set.getOtherCertificate()[0], Certificate.SUBJECT));
    }

    /** A file that is no certificate is not listed, a key that can't be written fails the save, and a delete keeps the folder's other certificates. */
    @Test
    public void folderHoldsOnlyWhatWasSavedAndDeleteRemovesOneCertificate() throws Exception {
        byte[] pfx;
        try (InputStream in = getClass().getResourceAsStream("gpki.p12")) {
            pfx = in.readAllBytes();
        }
        Certificate signCert = new Certificate();
        PrivateKey signKey = new PrivateKey();
        new AuthenticateSet(new Authenticate(signCert, signKey), new Authenticate(new Certificate(), new PrivateKey())).importCnKsFromPFX(pfx, "secret");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BGpkiMod mod = new BGpkiMod();
        File dir = new File(Environment.getExternalStorageDirectory(), "GPKI/certificate/class2");
        File key = new File(dir, "tester001_sig.key");
        assertTrue(key.mkdirs());
        assertNotEquals(0, mod.saveCert_onBuf(signCert, signKey));
        assertTrue(key.delete());
        assertEquals(0, mod.saveCert_onBuf(signCert, signKey));

        Files.write(new File(dir, "broken_sig.cer").toPath(), "no certificate".getBytes());
        Files.copy(new File(dir, "tester001_sig.cer").toPath(), new File(dir, "tester002_sig.cer").toPath());
        Files.copy(key.toPath(), new File(dir, "tester002_sig.key").toPath());
        List<CertData> list = mod.getCertList(new ArrayList<>());
        assertEquals(2, list.size());
        assertEquals(key.getPath(), list.get(0).getKeyPath());

        mod.delCert(list.get(0));
        assertFalse(key.exists());
        assertFalse(new File(dir, "tester001_sig.cer").exists());
        assertTrue(new File(dir, "tester002_sig.key").isFile());
        assertTrue(new File(dir, "tester002_sig.cer").isFile());
    }
}
