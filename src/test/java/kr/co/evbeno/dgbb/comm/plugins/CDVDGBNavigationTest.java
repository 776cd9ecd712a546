package kr.co.evbeno.dgbb.comm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.MainShellHost;
import kr.co.melnezo.app.SasController;

/**
 * The navigation plugin as the web page reaches it through config.xml: init, the crypto key, the queue of SAS
 * scripts, running the next one. The SAS script engine is a stand-in that runs nothing, so a run ends as a failed
 * one: the plugin answers the page with the results it has and empties its queue.
 */
@RunWith(RobolectricTestRunner.class)
public class CDVDGBNavigationTest {
    @After
    public void closeShells() {
        MainShellHost.closeAll();
    }

    static class Recorder extends CallbackContext {
        final List<PluginResult> results = new ArrayList<>();

        Recorder(EBZSMMainActivity main) {
            super("Navigation1", main.getCordovaWebView());
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            results.add(pluginResult);
        }
    }

    @Test
    public void runsTheQueuedScriptsAndAnswersThePage() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        CordovaPlugin navigation = main.getCordovaWebView().getPluginManager().getPlugin("CDVDGBNavigation");

        Recorder init = new Recorder(main);
        assertTrue(navigation.execute("init", new JSONArray(), init));
        assertEquals(PluginResult.Status.OK.ordinal(), init.results.get(0).getStatus());
        assertTrue(SasController.getInstance().isInitialized());

        Recorder setup = new Recorder(main);
        assertTrue(navigation.execute("setupCrypto", new JSONArray("[\"a2V5\"]"), setup));
        assertTrue(navigation.execute("setRequests", new JSONArray("[[{\"step\":1},{\"step\":2}]]"), setup));
        assertTrue(navigation.execute("addRequest", new JSONArray("[\"{\\\"step\\\":3}\"]"), setup));
        assertEquals(3, setup.results.size());
        assertEquals(3, SasController.getInstance().requestQueue.size());

        Recorder run = new Recorder(main);
        assertTrue(navigation.execute("runNext", new JSONArray(), run));
        assertFalse(run.results.isEmpty());
        assertEquals(PluginResult.Status.OK.ordinal(), run.results.get(0).getStatus());
        assertTrue(SasController.getInstance().requestQueue.isEmpty());

        // nothing queued: nothing runs and the page gets no answer
        Recorder idle = new Recorder(main);
        assertTrue(navigation.execute("runNext", new JSONArray(), idle));
        assertTrue(idle.results.isEmpty());
        assertFalse(navigation.execute("unknown", new JSONArray(), idle));
    }
}
