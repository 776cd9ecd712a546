/*
 * Receives the hash computed for a caller and decides whether the screen may proceed. On error, or
 * when PackageSignatureChecker rejects the calling package for that hash, it shows a message and
 * stops. Otherwise it copies the starting intent's extras into a JSON request, formats it into a
 * script and passes that to configureAndLoad.
 */
package kr.co.melnezo.app;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.cert.zenbevex.EBZSMGetZenbevex;
import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;

public class SignResultCallback implements Callback2<byte[]> {

    public final EBZSMGetZenbevex activity;

    public SignResultCallback(EBZSMGetZenbevex activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(byte[] hash, Exception exception) {
        try {
            if (exception != null) {
                DialogHelper.showMessage(activity, exception.toString(), true);
                return;
            }

            // getCallingPackage is null unless the screen was started for a result, so that check
            // sees a null package.
            if (!PackageSignatureChecker.isTrustedPackage(activity.getApplicationContext(), hash, activity.getCallingPackage())) {
                DialogHelper.showMessage(activity, activity.getString(R.string.message_not_registered_caller), true);
                return;
            }

            // the caller's request: the extras of the intent that started the screen
            JSONObject request = new JSONObject();
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    // Each extra is stored as String.valueOf, so a null value becomes the text
                    // "null" and nested types become their string form.
                    request.put(key, String.valueOf(extras.get(key)));
                }
            }

            String script = String.format(StateHolder.unscramble(""),
                    ResultDataContext.decodeXor(""),
                    AppUtils.jsonToMap(request),
                    StateHolder.unscramble(""));

            activity.configureAndLoad(script);
        } catch (Exception e) {
            // Failures after the checks are only logged, so nothing is loaded and no dialog
            // appears.
            Log.e(ResultDataContext.decodeXor(""), e.toString());
        }
    }
}
