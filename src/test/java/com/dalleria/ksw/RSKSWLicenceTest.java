package com.dalleria.ksw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dalleria.ksdevice.KSDevice;
import com.dalleria.license.RSLicenseChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The library starts behind its licence check, which no licence passes in this build. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RSKSWLicenceTest {

    @Test
    public void certificateManagerStaysClosedWithoutALicence() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RSLicenseChecker checker = RSLicenseChecker.getInstance(context);
        File licence = new File(context.getFilesDir(), "license.lic");
        assertEquals(RSLicenseChecker.LICENSE_CHECK_FAILED, checker.checkLicenseFile(licence.getPath()));
        Files.write(licence.toPath(), new byte[0]);
        assertEquals(RSLicenseChecker.LICENSE_CHECK_FAILED, checker.checkLicenseFile(licence.getPath()));
        Files.write(licence.toPath(), "TYPE=REAL;OPTIONS=CERT,ICRP".getBytes());
        assertEquals(RSLicenseChecker.LICENSE_CHECK_FAILED, checker.checkLicenseFile(licence.getPath()));
        assertFalse(checker.doubleCheckLicense());

        assertNull(RSKSWLibrary.getInstance(context));
        assertTrue(RSKSWLibrary.getLibraryState(RSKSWLibrary.libraryKey) < 0);
        assertNull(RSKSWCertManager.getInstance(context));
    }

    @Test
    public void deviceIdIsTheHmacOfTheImei() throws Exception {
        byte[] key = "device-key".getBytes();
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        StringBuilder expected = new StringBuilder();
        for (byte b : mac.doFinal("356938035643809".getBytes())) {
            expected.append(String.format("%02X", b));
        }
        KSDevice device = new KSDevice(RuntimeEnvironment.getApplication(), "kr.co.evbeno.dgbb");
        assertEquals(expected.toString(), device.getId("356938035643809", key));
    }
}
