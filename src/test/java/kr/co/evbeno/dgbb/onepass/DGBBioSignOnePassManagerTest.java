package kr.co.evbeno.dgbb.onepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalleria.crypto.KSCertLibraryTest;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.wellavik.onepass.sdk.OnePassManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.MainShellHost;
import standin.onepassserver.OnePassServerStandIn;

/**
 * The quick (bio) sign, login and info jobs that the certificate plugin hands to DGBBioSignOnePassManager: each needs
 * the fingerprint key that a bio registration saved on the device; without it, or without a fingerprint sensor, the
 * page gets its answer at once and OnePass is never asked.
 */
@RunWith(RobolectricTestRunner.class)
public class DGBBioSignOnePassManagerTest {
    private OnePassServerStandIn server;
    private EBZSMMainActivity main;
    private PluginResult answer;

    private final CallbackContext callback = new CallbackContext("quick", null) {
        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            if (answer == null) {
                answer = pluginResult;
            }
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new OnePassServerStandIn();
        server.start();
        System.setProperty("onepass.svcUrl", server.url());
        OnePassManager.SetCheckSelfPermission(false);
        main = MainShellHost.start(new Intent());
    }

    @After
    public void tearDown() {
        MainShellHost.closeAll();
        System.clearProperty("onepass.svcUrl");
        server.stop();
    }

    @Test
    public void quickSignWithoutARegisteredFingerprintKeyIsAnsweredWithoutOnePass() throws Exception {
        RSKSWCertificate cert = new RSKSWCertificate(KSCertLibraryTest.certificate(), main.getFilesDir().getPath());
        DGBBioSignOnePassManager manager = new DGBBioSignOnePassManager(main);

        manager.quickForBioSign("data to sign", "login context", "N", cert, callback);

        assertNotNull(answer);
        assertEquals(PluginResult.Status.OK.ordinal(), answer.getStatus());
        idle();
        assertEquals(0, server.received("bizReqCheck"));
    }

    @Test
    public void bioInfoOnADeviceWithoutAFingerprintSensorIsAnswered() throws Exception {
        DGBBioSignOnePassManager manager = new DGBBioSignOnePassManager(main);
        assertNull(answer);

        manager.callQuickGetInfoForBio("{}", callback);

        assertNotNull(answer);
        assertEquals(PluginResult.Status.OK.ordinal(), answer.getStatus());
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
