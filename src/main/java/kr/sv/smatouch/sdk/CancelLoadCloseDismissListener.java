/*
 * Handles dismissal of a dialog by reading one value held by this listener, asking the static
 * helper at -907821161 for a Boolean about it, and taking one of two follow-up calls depending on
 * that answer.
 */
package kr.sv.smatouch.sdk;

import android.content.DialogInterface;

class CancelLoadCloseDismissListener implements DialogInterface.OnDismissListener {
	final CancelLoadActivity activity;
	CancelLoadCloseDismissListener(CancelLoadActivity activity){
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if(!(Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(-907821161,
				new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, -604127346)})){
			Object target = Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, -604127346);
			// On a false answer, the same value goes to the helper at 1294122900 in a three-slot
			// array: the target, code 703 and a null third argument.
			Object[] args = new Object[3];
			args[2] = null;
			args[1] = 703;
			args[0] = target;
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(1294122900, args);
		}else{
			Object target = Application$LoadCardActivity$CashbeeLoadClientThread.readField(this, -604127346);
			// On a true answer, the call shape matches the cancel listener's, but with false in
			// slot 1 instead of true.
			Object[] args = new Object[2];
			args[1] = false;
			args[0] = target;
			((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invokeStatic(686276501, args)).booleanValue();
		}
	}

}
