/*
 * Dismiss listener that, when its dialog closes, may make one call on a field of this listener,
 * depending on a string comparison, and then always makes a final call on a field. The first
 * call's argument is a new object built from a decoded string, picked through a three-way test on
 * a static integer. The final call uses method id 732675672, the same id the activity invokes on
 * itself at the end of onCreate and after a back-key press.
 */
package kr.sv.smatouch.sdk;

import android.content.DialogInterface;

class SendRecordsActivity$1 implements DialogInterface.OnDismissListener {
    /**
     * Outer activity instance, captured when showAlertDialog-style code constructs this listener
     * with the activity as the first argument.
     */
    final SendRecordsActivity this$0;
    /**
     * Text captured at construction; it travels with the listener so the dismiss handling can see
     * the same content the dialog was built with.
     */
    final String val$content;
    
    SendRecordsActivity$1(final SendRecordsActivity activity, final String content) {
        this.this$0 = activity;
        this.val$content = content;
    }
    
    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        // The whole conditional block runs only when the comparison on this listener's field
        // returns true; otherwise only the final call at the end of the method happens.
        if ((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                539016750), -1195982341,
                new Object[]{Application.decodeString("")})) {
            // The static integer is tested from the highest bound down: 30 takes this branch, 20
            // falls to the ">= 16" branch, and 10 reaches the else branch.
            if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1214529030)).intValue() >= 29) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        221560375), -1554923980,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(227197376,
                        new Object[]{Application.decodeString("")})});
            } else if (((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1214529030)).intValue()
                    >= 16) {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        221560375), -1554923980,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(227197376,
                        new Object[]{Application.decodeString("")})});
            } else {
                Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                        221560375), -1554923980,
                        new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(227197376,
                        new Object[]{Application.decodeString("")})});
            }
        }
        // Runs whether or not the condition above held, so every dismissal ends with this call.
        Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
                221560375), 732675672, null);
    }
}
