/*
 * Dismiss handler that first asks static call -2078753661 about the object at field id 1367719098.
 * If the answer is false, it runs the same code switch as the other dismiss handler and then calls
 * -1598636927 on that object. If the answer is true, it passes the object and false to static call
 * 1809038462, the call the cancel handler makes with true.
 */
package kr.sv.smatouch.sdk;

import android.content.DialogInterface;

class LinkLoadActivity$4 implements DialogInterface.OnDismissListener
{
	final LinkLoadActivity this$0;
	
	LinkLoadActivity$4(final LinkLoadActivity activity) {
		super();
		this.this$0 = activity;
	}
	
	@Override
	public void onDismiss(final DialogInterface dialogInterface) {
		if (!(boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2078753661, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1367719098)})) {
			// Codes 5 and 8 produce the same call, and 7 uses a different static object and
			// method. Other codes do nothing before the closing call.
			if (((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2063221632, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1367719098)})).intValue() == 5) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] { Application.decodeString("") });
			}
			else if (((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2063221632, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1367719098)})).intValue() == 8) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] { Application.decodeString("") });
			}
			else if (((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2063221632, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1367719098)})).intValue() == 7) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1920122728), 1113046083, new Object[] { Application.decodeString("") });
			}
			// Reached for every code in the false branch, including unmatched ones.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1367719098), -1598636927, null);
		}
		else {
			// No code switch and no -1598636927 call happen on this path.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1809038462, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1367719098), Boolean.valueOf(false) });
		}
	}
}
