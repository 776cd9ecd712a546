/*
 * Handles the OCR result dialog. Negative (-2) calls updateRetryCount(true) and finishes the
 * activity. Positive (-1) dismisses the dialog, calls updateRetryCount(false) and resets the send
 * button's text. Other buttons do nothing.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;

public class OcrDialogClickListener implements DialogInterface.OnClickListener {
    public final EBZSMOcrResultActivity ocrActivity;

    public OcrDialogClickListener(EBZSMOcrResultActivity activity) {
        this.ocrActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != -2) {
            if (which == -1) {
                dialog.dismiss();
                AppManager.getInstance().updateRetryCount(false);
                this.ocrActivity.btn_send.setText(XorTextUtil.xorTransform(""));
                return;
            }
            return;
        }
        AppManager.getInstance().updateRetryCount(true);
        this.ocrActivity.finish();
    }
}
