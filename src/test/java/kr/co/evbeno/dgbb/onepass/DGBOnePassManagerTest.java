package kr.co.evbeno.dgbb.onepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalleria.wellavik.onepass.sdk.OnePassManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.MainShellHost;
import standin.onepassserver.OnePassServerStandIn;

/** The certificate plugin's bio certificate jobs, run by OnePass against the server that the setting names. */
@RunWith(RobolectricTestRunner.class)
public class DGBOnePassManagerTest {
    private OnePassServerStandIn server;
    private EBZSMMainActivity main;
    private PluginResult answer;

    private final CallbackContext callback = new CallbackContext("bio", null) {
        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            answer = pluginResult;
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
    public void noBioCertificateIsIssuedOnANewDevice() throws Exception {
        new DGBOnePassManager(main).isRegisterdBioCertificate(91012, callback);

        JSONObject result = new JSONObject(answer.getMessage());
        assertEquals(OnePassManager.RESULT_OK, result.getInt(OnePassManager.RESULT_CODE));
        assertFalse(result.getBoolean(OnePassManager.RESULT_DATA));
    }

    @Test
    public void signForATransactionTheServerDoesNotKnowIsRefused() throws Exception {
        new DGBOnePassManager(main).signBioCertificate(91012, "unknown-transaction", "data", callback);

        JSONObject result = new JSONObject(await().getMessage());
        assertEquals(Integer.parseInt(OnePassServerStandIn.NO_TRANSACTION), result.getInt(OnePassManager.RESULT_CODE));
        assertEquals(1, server.received("bizReqCheck"));
    }

    @Test
    public void issueWithoutATransactionIsRefusedBeforeAnyRequest() throws Exception {
        new DGBOnePassManager(main).issueBioCertificate(91012, "1234", "message", "", callback);

        assertEquals(6028, new JSONObject(answer.getMessage()).getInt(OnePassManager.RESULT_CODE));
        assertEquals(0, server.received("bizReqCheck"));
    }

    private PluginResult await() throws InterruptedException {
        for (int i = 0; i < 500 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(answer);
        return answer;
    }
}
