/*
 * A dialog button handler that sets RESULT_OK on the OCR result screen and closes it, whichever
 * button was pressed.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;

public class OcrResultDismissListener implements DialogInterface.OnClickListener {
    public final EBZSMOcrResultActivity activity;

    public OcrResultDismissListener(EBZSMOcrResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result must be set before finish so the calling activity receives it.
        activity.setResult(EBZSMOcrResultActivity.RESULT_OK);
        activity.finish();
    }
}
