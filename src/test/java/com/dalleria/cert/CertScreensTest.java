package com.dalleria.cert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalleria.crypto.KSCertLibraryTest;
import com.dalleria.crypto.KSPem;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWCmp;
import com.dalleria.license.RSLicenseChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The certificate screens: the selected certificate shown for hand-over; issue stays behind the licence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CertScreensTest {

    @Test
    public void uploadScreenShowsTheSelectedCertificate() throws Exception {
        byte[] cert = KSCertLibraryTest.certificate();
        CertSelection.setSelectedCert(new RSKSWCertificate(cert, null));

        UploadActivity screen = Robolectric.buildActivity(UploadActivity.class).setup().get();

        assertArrayEquals(cert, KSPem.decode(screen.certText.getText().toString()));
    }

    @Test
    public void issueIsRefusedWithoutALicence() {
        RSKSWCmp cmp = new RSKSWCmp(RuntimeEnvironment.getApplication(), "127.0.0.1", 4512, 200);
        assertEquals(RSLicenseChecker.LICENSE_CHECK_FAILED, cmp.issueInit("ref", "auth", null, null, true));
        assertEquals(-8002, cmp.issueMain());
        assertEquals(RSLicenseChecker.LICENSE_CHECK_FAILED, cmp.cmpSave());
    }
}
