package com.dalleria.oms.asm.api.dialog.samsungpass;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;

/**
 * Stand-in for the Samsung Pass screen (the vendor's biometric SDK, not to be had): Samsung Pass is never
 * available here, so the screen answers at once that the user did not verify (resultCode 1) and closes.
 */
public class SPassManagerActivitry extends Activity {

    public boolean isPassEvaluate(Context context) {
        return false;
    }

    public boolean isPassEnrollmentFingerPrint(Context context) {
        return false;
    }

    public boolean isPassEnrollmentIrisPrint(Context context) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("receiver");
        if (receiver != null) {
            Bundle data = new Bundle();
            data.putInt("resultCode", 1);
            Bundle result = new Bundle();
            result.putBundle("data", data);
            receiver.send(ASMProcessorActivity.DIALOG_RESULT, result);
        }
        finish();
    }
}
