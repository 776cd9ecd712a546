package com.lormerex.issacweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.lormerex.issacweb.cert.Authenticate;
import com.lormerex.issacweb.cert.AuthenticateSet;
import com.lormerex.issacweb.cert.Certificate;
import com.lormerex.issacweb.key.PrivateKey;

import java.io.File;
import java.io.InputStream;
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
}
