package kr.co.evbeno.dgbb.comm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.MainShellHost;
import kr.co.evbeno.dgbb.R;

/**
 * The HTTP request plugin as the main shell holds it. Its action names are hidden strings ("" in this build), so the
 * action "" reaches the first of them, the loading indicator; the request and PDF actions share the same hidden name
 * and are never reached, and their server address comes from hidden option keys: no stand-in server can be pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public class CDVDGBHttpRequestTest {
    @After
    public void closeShells() {
        MainShellHost.closeAll();
    }

    @Test
    public void firstActionShowsTheMainShellIndicatorAndUnknownActionsAreRefused() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        CordovaPlugin plugin = main.getCordovaWebView().getPluginManager().getPlugin("CDVDGBHttpRequest");
        CallbackContext callback = new CallbackContext("net", main.getCordovaWebView());

        assertTrue(plugin.execute("", new JSONArray("[\"{}\"]"), callback));
        shadowOf(Looper.getMainLooper()).idle();
        View overlay = main.findViewById(R.id.indicator_id);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        assertFalse(plugin.execute("unknown", new JSONArray("[\"{}\"]"), callback));
    }

    @Test
    public void aDocumentsPasswordIsNotWrittenToTheLog() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        CDVDGBHttpRequest plugin = (CDVDGBHttpRequest) main.getCordovaWebView().getPluginManager().getPlugin("CDVDGBHttpRequest");
        ShadowLog.clear();
        // the option names are hidden (""): the document's options, its password among them, under the one name
        plugin.callPDFReader(new JSONObject().put("", new JSONObject().put("", "doc-pass-1234")));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("doc-pass-1234"));
        }
    }
}
