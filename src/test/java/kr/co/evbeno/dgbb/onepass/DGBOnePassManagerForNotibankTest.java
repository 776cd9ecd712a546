package kr.co.evbeno.dgbb.onepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalleria.wellavik.onepass.sdk.OnePassManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.onepassserver.OnePassServerStandIn;

/** The notification service's silent authentication reaches the server that the setting names, and a refusal is an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DGBOnePassManagerForNotibankTest {
    private OnePassServerStandIn server;
    private boolean failed;

    @After
    public void tearDown() {
        System.clearProperty("onepass.svcUrl");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void authenticationTheServerRefusesIsReportedAsAnError() throws Exception {
        server = new OnePassServerStandIn();
        server.start();
        System.setProperty("onepass.svcUrl", server.url());
        OnePassManager.SetCheckSelfPermission(false);

        new DGBOnePassManagerForNotibank(RuntimeEnvironment.getApplication(), "user",
                new DGBOnePassManagerForNotibank.OnNotibankSilentResult() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError() {
                        failed = true;
                    }
                }).authNotibank();

        for (int i = 0; i < 500 && !failed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(failed);
        assertEquals(1, server.received("bizReqCheck"));
    }
}
