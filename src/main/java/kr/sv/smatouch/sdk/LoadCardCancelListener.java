/*
 * Handles a dialog being cancelled: it reads a value from this listener through getField and
 * passes it, with true, to the helper's static call 1533984034. The result of that call is unboxed
 * and then dropped.
 */
package kr.sv.smatouch.sdk;

import android.content.DialogInterface;

class LoadCardCancelListener implements DialogInterface.OnCancelListener {
    final LoadCardActivity activity;

    LoadCardCancelListener(LoadCardActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast to Boolean and the booleanValue() unboxing make a null or non-Boolean result throw
     * rather than be ignored, even though the value itself is never used.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1533984034, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -546980571), Boolean.valueOf(true)})).booleanValue();
    }
}
