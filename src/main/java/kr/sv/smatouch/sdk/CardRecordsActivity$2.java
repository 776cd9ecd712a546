package kr.sv.smatouch.sdk;

import android.content.DialogInterface;

/**
 * Dismiss listener that keeps the enclosing activity and a content string given at construction.
 * On dismiss it reads a value by id from itself and tests it with a Boolean-returning call against
 * a decoded constant. On a match it builds one object from another decoded constant and passes it
 * to a call on a second stored value. The version of that call it takes depends on a static
 * integer. Whatever the test gives, it then makes a final no-argument call, with id -1995652674,
 * on that same second value.
 */
class CardRecordsActivity$2 implements DialogInterface.OnDismissListener {
	final CardRecordsActivity this$0;
	final String val$content;
	CardRecordsActivity$2(CardRecordsActivity activity, String content) {
		this$0 = activity;
		val$content = content;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		// The id -1195982341 returns a Boolean here and is unboxed straight into the if, so a null
		// result would throw rather than count as false.
		if((Boolean) Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
				-2048278083), -1195982341,
				new Object[]{Application.decodeString("")})) {
			// Thresholds are checked from highest down: a static value of 29 or more takes this
			// branch, 16 to 28 takes the next, and anything lower falls through; for example 20
			// takes the second branch.
			if(((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(-1214529030)).intValue() >= 29){
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						1944502723), 1928184257,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(227197376,
						new Object[]{Application.decodeString("")})});
			}else if(((Integer) Application$LoadCardActivity$CashbeeLoadClientThread.getStatic(-1214529030)).intValue() >= 16) {
				// This branch covers static values from 16 to 28, the ones that failed the check
				// for 29 or more.
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						1944502723), 1928184257,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(227197376,
						new Object[]{Application.decodeString("")})});
			}else{
				// Only static values below 16 reach this branch.
				Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
						1944502723), 1928184257,
						new Object[]{Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(227197376,
						new Object[]{Application.decodeString("")})});
			}
		}
		// This call sits outside the if, so it runs even when the Boolean test above is false.
		Application$LoadCardActivity$CashbeeLoadClientThread.invoke(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this,
				1944502723), -1995652674, null);
	}
}
