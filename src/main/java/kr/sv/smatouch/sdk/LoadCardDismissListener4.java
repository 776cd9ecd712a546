/*
 * Handles a dialog dismissal by testing a value read from this listener through static call
 * -1450787373. If the test is true, the value goes with false to static call 1533984034, the call
 * LoadCardCancelListener makes with true. Otherwise it goes to static call -1834042172 with 7, as
 * LoadCardDismissListener3 also does.
 */
package kr.sv.smatouch.sdk;

import android.content.DialogInterface;

class LoadCardDismissListener4 implements DialogInterface.OnDismissListener {
    final LoadCardActivity activity;

    LoadCardDismissListener4(LoadCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Field id -1388003894 is read again for each call, so each call sees what the field holds
        // at that moment. A null test result throws on unboxing instead of choosing a branch.
        if (((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1450787373, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1388003894)})).booleanValue()) {
            ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1533984034, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1388003894), Boolean.valueOf(false)})).booleanValue();
        } else {
            // This call runs only when the test result is false. Unlike LoadCardDismissListener3,
            // this listener passes only 7 and never 6.
            Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-1834042172, new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1388003894), Integer.valueOf(7)});
        }
    }
}
