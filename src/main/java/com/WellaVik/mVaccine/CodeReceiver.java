/*
 * Broadcast receiver that reads an integer result code from the incoming intent, logs it, and for
 * some codes shows a titled dialog over the session's current activity. Codes 1000, 1010, 1210 and
 * 1300 are ignored, 1200 and 1100 each get their own message and click listener, and every other
 * code gets a default message. Each dialog calls getString on DeviceCheckManager.appContext and
 * uses SessionManager's current activity, so both must already be set when a broadcast arrives.
 */
package com.WellaVik.mVaccine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.data.NativeData;
import kr.co.melnezo.app.DebugLogger;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.FinishOnClickListener;
import kr.co.melnezo.app.SessionManager;
import kr.co.melnezo.app.VaccineDialogClickListener;
import kr.co.melnezo.app.VirusExitClickListener;
import kr.co.melnezo.app.WebViewHelper;
import kr.co.melnezo.app.XorStrings;

public class CodeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        intent.getStringExtra(NativeData.decryptString(""));
        // A missing extra gives 0, which matches no case and so falls through to the default
        // dialog.
        int result = intent.getIntExtra(XorStrings.decodeString(""), 0);
        DebugLogger.log(NativeData.decryptString("") + result);
        switch (result) {
            case 1000:
            case 1010:
                break;

            // Rooting Or Jailbreak
            case 1200:
                // The listener is given this receiver, and the dialog's one button is bound to it.
                WebViewHelper.showTitledMessageWithButton(SessionManager.getInstance().getCurrentActivity()
                        , NativeData.decryptString("")
                        , DeviceCheckManager.appContext.getString(R.string.mv_result_rooting_exit_app)
                        , new FinishOnClickListener(CodeReceiver.this)
                );
                break;

            // 악성코드
            case 1100:

                WebViewHelper.showTitledMessageWithButton(SessionManager.getInstance().getCurrentActivity()
                        , XorStrings.decodeString("")
                        , DeviceCheckManager.appContext.getString(R.string.mv_result_exist_virus_case2)
                        , new VirusExitClickListener(CodeReceiver.this)
                );

                break;

            case 1210:
            case 1300:
                break;

            // Any code not listed above lands here, including 0 from a missing extra.
            default:
                WebViewHelper.showTitledMessageWithButton(SessionManager.getInstance().getCurrentActivity()
                        , XorStrings.decodeString("")
                        , DeviceCheckManager.appContext.getString(R.string.mv_result_default)
                        , new VaccineDialogClickListener(CodeReceiver.this)
                );

                break;
        }
    }
}
