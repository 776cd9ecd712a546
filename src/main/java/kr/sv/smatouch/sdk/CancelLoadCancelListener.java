/*
 * Handles cancellation of a dialog by reading one value held by this listener and passing it,
 * together with true, to a static helper selected by the numeric id 686276501.
 */
package kr.sv.smatouch.sdk;

import android.content.DialogInterface;

class CancelLoadCancelListener implements DialogInterface.OnCancelListener {
    final CancelLoadActivity activity;
    CancelLoadCancelListener(CancelLoadActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Object target = Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, 1318698755);
        Object[] args = new Object[2];
        // The Boolean result is cast and unboxed but discarded, so the helper must return a
        // non-null Boolean or this line throws.
        args[1] = true;
        args[0] = target;
        ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(686276501, args)).booleanValue();
    }

}
