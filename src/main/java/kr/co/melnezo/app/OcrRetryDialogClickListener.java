/*
 * Dialog click handler for an OCR result screen. The negative button,
 * DialogInterface.BUTTON_NEGATIVE (-2), updates the retry count and closes the activity. The
 * positive button, BUTTON_POSITIVE (-1), resets state through EBZRNConfig and starts another
 * capture. Any other button does nothing.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;
import kr.co.evbeno.dgbb.videocall.EBZRNConfig;

public class OcrRetryDialogClickListener implements DialogInterface.OnClickListener {
    public final EBZSMOcrResultActivity activity;

    public OcrRetryDialogClickListener(EBZSMOcrResultActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == -2) {
            AppManager.getInstance().updateRetryCount(true);
            this.activity.finish();
        } else if (i == -1) {
            // The config call runs before retryShoot, so the new capture starts after the reset.
            EBZRNConfig.getInstance().retryInvalidUserData();
            this.activity.retryShoot();
        }
    }
}
