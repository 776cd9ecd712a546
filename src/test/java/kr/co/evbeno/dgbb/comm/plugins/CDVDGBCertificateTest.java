package kr.co.evbeno.dgbb.comm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.MainShellHost;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;

/**
 * The certificate plugin as the main shell's web page reaches it. Its action names are hidden strings, "" in this
 * build: every call named "" takes the first action (the certificate password keypad); any other name, the list, sign,
 * login, relay and QR import, issue and renew among them, is an action the build cannot name and is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CDVDGBCertificateTest {
    @After
    public void closeShells() {
        MainShellHost.closeAll();
    }

    EBZSMMainActivity main;
    CordovaPlugin plugin;

    @Before
    public void openMainShell() throws Exception {
        main = MainShellHost.start(new Intent());
        plugin = main.getCordovaWebView().getPluginManager().getPlugin("CDVDGBCertificate");
    }

    @Test
    public void passwordActionShowsTheSecureKeypadAndAnswersWhenItCloses() throws Exception {
        PluginResults callback = new PluginResults();
        EBZSMTransKeyPad pad = main.findViewById(R.id.ebzMnTransKeyPad);
        assertFalse(pad.isKeypadShown());

        assertTrue(plugin.execute("", new JSONArray().put(new JSONObject().put("", "1234").toString()), callback));

        assertTrue(pad.isKeypadShown());
        press(pad, "1");
        press(pad, "OK");
        // the keypad reads its result under hidden extras keys: it finds no error code and answers the page as a cancel
        PluginResult result = callback.await();
        assertNotNull(result);
        assertFalse(pad.isKeypadShown());
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
    }

    @Test
    public void unnamedActionsAndUnreadableArgumentsAreRefused() throws Exception {
        PluginResults callback = new PluginResults();

        assertFalse(plugin.execute("certificateList", new JSONArray().put("{}"), callback));
        assertFalse(plugin.execute("", new JSONArray().put("not json"), callback));

        EBZSMTransKeyPad pad = main.findViewById(R.id.ebzMnTransKeyPad);
        assertFalse(pad.isKeypadShown());
        assertTrue(callback.results.isEmpty());
    }

    static void press(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i), label);
            }
        }
    }
}
