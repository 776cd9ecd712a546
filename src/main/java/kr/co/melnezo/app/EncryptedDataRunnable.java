/*
 * Runs the OCR result activity's encrypted-data conversion on the calling thread, then posts a
 * SendButtonResetTask to the UI thread.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;

public class EncryptedDataRunnable implements Runnable {

    public final EBZSMOcrResultActivity activity;

    public EncryptedDataRunnable(EBZSMOcrResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.convertEncryptedData();
        activity.runOnUiThread(new SendButtonResetTask(this));
    }
}
