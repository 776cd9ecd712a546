/*
 * Activity meant to be started for a result. It refuses launches with no calling activity by
 * showing a message. Otherwise it hands the caller check to PackageSignatureChecker with a
 * CertRegisterCallback that also receives the launching intent.
 */
package kr.co.evbeno.dgbb.comm.cert.zenbevex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.CertRegisterCallback;
import kr.co.melnezo.app.DialogHelper;
import kr.co.melnezo.app.PackageSignatureChecker;
import kr.co.melnezo.app.CertUtil;

public class EBZSMPushZenbevex extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.zenbevex_push);

            if (getCallingActivity() == null) {
                DialogHelper.showMessage(this, getString(R.string.message_fail_get_caller), true);
            } else {
                String callerPackage = getCallingPackage();
                Intent inputIntent = getIntent();
                handleCallerIntent(callerPackage, inputIntent);
            }
        } catch (Exception e){
            Log.e(CertUtil.xorDecode(""), e.toString());
        }
    }

    /**
     * Unlike the get screen's callback, CertRegisterCallback also gets the launching intent, so
     * its extras remain available after the caller check.
     */
    private void handleCallerIntent(String callerPackage, Intent intent) {
        PackageSignatureChecker.fetchApplicationList(getApplicationContext(), DialogHelper.appListSource, new CertRegisterCallback(this, intent));
    }
}
