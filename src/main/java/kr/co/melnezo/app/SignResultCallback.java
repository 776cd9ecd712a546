package kr.co.melnezo.app;

import android.util.Log;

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

            if (!PackageSignatureChecker.isTrustedPackage(activity.getApplicationContext(), hash, activity.getCallingPackage())) {
                DialogHelper.showMessage(activity, activity.getString(R.string.message_not_registered_caller), true);
                return;
            }

            String script = String.format(StateHolder.unscramble(""),
                    ResultDataContext.decodeXor(""),
                    AppUtils.jsonToMap(activity),
                    StateHolder.unscramble(""));

            activity.configureAndLoad(script);
        } catch (Exception e) {
            Log.e(ResultDataContext.decodeXor(""), e.toString());
        }
    }
}
