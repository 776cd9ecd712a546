package kr.co.evbeno.dgbb.comm.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dalleria.crypto.KSCertLibraryTest;
import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fingerprint signer that the SAS scripts call: it signs through the certificate library, which stays closed
 * behind its licence check in this build, so each signature and random it is asked for comes back empty.
 */
@RunWith(RobolectricTestRunner.class)
public class sasFIDOTest {

    @Test
    public void signaturesStopBehindTheLicenceCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RSKSWCertificate cert = new RSKSWCertificate(KSCertLibraryTest.certificate(), app.getFilesDir().getPath());
        sasFIDO signer = new sasFIDO(app, cert);
        signer.setCipherData("keypad cipher text", "", "password");

        assertNull(RSKSWCertManager.getInstance(app));
        assertEquals("", signer.getP7XecureData("data to sign", "UTF-8"));
        assertEquals("", signer.getIDRandom());
        assertNull(signer.getP7XecureData());
    }
}
