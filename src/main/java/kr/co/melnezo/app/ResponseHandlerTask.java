/*
 * Processes a JSON response for a transaction key pad, meant to run as a Runnable. If the response
 * has a result code other than the valid code, the task blanks two reset fields in that same JSON
 * and shows an error message on the key pad's activity. Whatever the outcome, it forwards the JSON
 * to the key pad's result context if one is set.
 */
package kr.co.melnezo.app;

import android.util.Log;

import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;
import kr.co.evbeno.dgbb.onepass.context.CheckRegisteredStatusResponseContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseHandlerTask implements Runnable {
    public final EBZSMTransKeyPad keyPad;
    public final JSONObject json;
    public final PasswordValidator parser;

    public ResponseHandlerTask(EBZSMTransKeyPad keyPad, JSONObject json, PasswordValidator parser) {
        this.keyPad = keyPad;
        this.json = json;
        this.parser = parser;
    }

    @Override
    public void run() {
        // A response without the code key skips error handling entirely and goes straight to
        // forwarding.
        if (json.has(EBZSMTransKeyPad.getCodeKey(keyPad))) {
            // Starting from the valid code means a code that cannot be read as an int is treated
            // as success.
            int resultCode = PasswordValidator.validCode;
            try {
                resultCode = json.getInt(EBZSMTransKeyPad.getCodeKey(keyPad));
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(WebViewHelper.xorDecode(""), e.toString());
            }

            if (resultCode != PasswordValidator.validCode) {
                // The message text is chosen by PasswordValidator from the numeric result code.
                String errorMessage = parser.errorMessage(resultCode);

                try {
                    // The passed-in JSONObject is changed in place, so the forwarded result
                    // carries empty strings under both reset keys.
                    json.put(EBZSMTransKeyPad.getFirstResetKey(keyPad), "");
                    json.put(EBZSMTransKeyPad.getSecondResetKey(keyPad), "");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(CheckRegisteredStatusResponseContext.decodeXor(""), e.toString());
                }

                // The message is shown before the JSON is forwarded, since both happen in this
                // same run.
                WebViewHelper.showMessage(EBZSMTransKeyPad.getActivity(keyPad), errorMessage);
            }
        }

        // Forwarding happens for both success and error responses, but only when a result context
        // exists.
        if (EBZSMTransKeyPad.getResultContext(keyPad) != null) {
            EBZSMTransKeyPad.sendResultToContext(keyPad, EBZSMTransKeyPad.getResultContext(keyPad), json);
        }
    }
}
