package kr.co.evbeno.dgbb.comm.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.MainShellHost;
import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.CertCheckRunnable;

/**
 * The secure keypad that the certificate plugin opens over the main shell. The page's options are read under hidden
 * keys ("" here), so one value given under "" sets them all: "4" asks for four characters on the number keypad.
 */
@RunWith(RobolectricTestRunner.class)
public class EBZSMTransKeyPadTest {
    @After
    public void closeShells() {
        MainShellHost.closeAll();
    }

    private final List<PluginResult> answers = new ArrayList<>();

    @Test
    public void keypadFinishesByItselfAtTheExpectedLength() throws Exception {
        EBZSMTransKeyPad pad = openKeypad();

        for (String key : new String[]{"1", "2", "3"}) {
            press(pad, key);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pad.isKeypadShown());
        assertEquals("***", ((EditText) pad.findViewById(R.id.editTextDGB)).getText().toString());
        assertTrue(answers.isEmpty());

        press(pad, "4");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(pad.isKeypadShown());
        assertFalse(answers.isEmpty());
    }

    @Test
    public void wrongCertificatePasswordAnswersThePageWithTheFailure() throws Exception {
        EBZSMTransKeyPad pad = openKeypad();

        // what the keypad runs when the certificate refuses the password
        new CertCheckRunnable(pad).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(answers.isEmpty());
    }

    /** Opens the certificate plugin's keypad over the main shell, its answers going to {@link #answers}. */
    private EBZSMTransKeyPad openKeypad() throws Exception {
        EBZSMMainActivity main = MainShellHost.start(new Intent());
        CallbackContext callback = new CallbackContext("keypad", null) {
            @Override
            public void sendPluginResult(PluginResult pluginResult) {
                answers.add(pluginResult);
            }
        };
        main.getCordovaWebView().getPluginManager().getPlugin("CDVDGBCertificate")
                .execute("", new JSONArray().put(new JSONObject().put("", "4").toString()), callback);
        EBZSMTransKeyPad pad = main.findViewById(R.id.ebzMnTransKeyPad);
        return pad;
    }

    private static void press(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i), label);
            }
        }
    }
}
