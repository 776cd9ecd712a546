/*
 * Soft keyboard listener for the OCR result activity. When the keyboard hides it posts a
 * KeypadClearTask, and when it shows it posts a ClearFocusRunnable, both through a new main-looper
 * Handler, so the work runs on the main thread whichever thread reports the change.
 */
package kr.co.melnezo.app;

import android.os.Handler;
import android.os.Looper;

import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;
import kr.co.evbeno.dgbb.untact.SoftKeyboard;

public class OcrKeyboardListener implements SoftKeyboard.SoftKeyboardChanged {
    public final EBZSMOcrResultActivity activity;

    public OcrKeyboardListener(EBZSMOcrResultActivity eBZSMOcrResultActivity) {
        this.activity = eBZSMOcrResultActivity;
    }

    @Override
    public void onSoftKeyboardHide() {
        new Handler(Looper.getMainLooper()).post(new KeypadClearTask(this));
    }

    @Override
    public void onSoftKeyboardShow() {
        new Handler(Looper.getMainLooper()).post(new ClearFocusRunnable(this));
    }
}
