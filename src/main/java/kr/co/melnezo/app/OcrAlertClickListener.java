/*
 * A dialog click listener that holds an OCR result activity. Its onClick body is empty, so a click
 * changes no state here.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;

public class OcrAlertClickListener implements DialogInterface.OnClickListener {

    public final EBZSMOcrResultActivity activity;

    public OcrAlertClickListener(EBZSMOcrResultActivity ocrResultActivity) {
        activity = ocrResultActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
