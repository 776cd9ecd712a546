package kr.co.evbeno.dgbb.comm.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.MainShellHost;
import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;

/**
 * The security keypad plugin. Its action names are hidden strings ("" here): a call named "" takes its first action,
 * closing the keypad that is up; its second (opening a keypad for a field) cannot be named in this build.
 */
@RunWith(RobolectricTestRunner.class)
public class CDVDGBSecurityKeypadTest {
    @After
    public void closeShells() {
        MainShellHost.closeAll();
    }

    @Test
    public void closeActionDismissesTheOpenKeypadAndAnswersBoth() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        CordovaPlugin certificate = main.getCordovaWebView().getPluginManager().getPlugin("CDVDGBCertificate");
        CordovaPlugin keypad = main.getCordovaWebView().getPluginManager().getPlugin("CDVDGBSecurityKeypad");
        PluginResults opened = new PluginResults();
        certificate.execute("", new JSONArray().put(new JSONObject().put("", "1234").toString()), opened);
        EBZSMTransKeyPad pad = main.findViewById(R.id.ebzMnTransKeyPad);
        assertTrue(pad.isKeypadShown());

        PluginResults closed = new PluginResults();
        keypad.execute("", new JSONArray().put("{}"), closed);

        assertNotNull(closed.await());
        assertEquals("", closed.results.get(0).getStrMessage());
        assertFalse(pad.isKeypadShown());
        assertNotNull(opened.await());
    }

    @Test
    public void unreadableArgumentsGetNoAnswer() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        CordovaPlugin keypad = main.getCordovaWebView().getPluginManager().getPlugin("CDVDGBSecurityKeypad");
        PluginResults callback = new PluginResults();

        assertFalse(keypad.execute("", new JSONArray().put("not json"), callback));

        assertTrue(callback.results.isEmpty());
    }
}
