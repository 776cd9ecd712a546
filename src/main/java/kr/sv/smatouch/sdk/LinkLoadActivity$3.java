/*
 * Dismiss handler that decides what follows a closed dialog by testing, through repeated
 * comparison calls on the object at field id -1197490647, which of several strings it matches.
 * Each candidate string except one decoded string is produced by calling 1028898351 on the object
 * at field id -656622042 with an int from a static field. Depending on the match, it runs a
 * per-code action chosen by the integer from -2063221632 and then calls -1598636927 on that second
 * object.
 */
package kr.sv.smatouch.sdk;

import android.content.DialogInterface;

class LinkLoadActivity$3 implements DialogInterface.OnDismissListener
{
	final LinkLoadActivity this$0;
	final String val$content;
	
	LinkLoadActivity$3(final LinkLoadActivity activity, final String val$content) {
		super();
		this.this$0 = activity;
		this.val$content = val$content;
	}
	
	@Override
	public void onDismiss(final DialogInterface dialogInterface) {
		// The outer test is true only when the object matches neither the string from static field
		// -1936801054 nor the decoded string. A match on either one goes straight to the else
		// branch, which always finishes with -1598636927.
		if (!(boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1197490647), -1195982341, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -656622042), 1028898351, new Object[] {((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1936801054)).intValue()}) }) && !(boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1197490647), -1195982341, new Object[] { Application.decodeString("") })) {
			// Without either of those matches, the closing steps run only when one of four more
			// strings matches (static fields -515326420, -213459, 2063123174, 191610410). The ||
			// stops at the first match, and if none matches the dismissal does nothing.
			if ((boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1197490647), -1195982341, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -656622042), 1028898351, new Object[] {((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-515326420)).intValue()}) }) || (boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1197490647), -1195982341, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -656622042), 1028898351, new Object[] {((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-213459)).intValue()}) }) || (boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1197490647), -1195982341, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -656622042), 1028898351, new Object[] {((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(2063123174)).intValue()}) }) || (boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -1197490647), -1195982341, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -656622042), 1028898351, new Object[] {((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(191610410)).intValue()}) })) {
				// Codes 5 and 8 make the identical call -815874950 on static object -1466515605,
				// and code 7 calls 1113046083 on static object 1920122728. Any other code skips
				// straight to -1598636927.
				if (((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2063221632, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -656622042)})).intValue() == 5) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] { Application.decodeString("") });
				}
				else if (((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2063221632, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -656622042)})).intValue() == 8) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] { Application.decodeString("") });
				}
				else if (((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2063221632, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -656622042)})).intValue() == 7) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1920122728), 1113046083, new Object[] { Application.decodeString("") });
				}
				// Runs after the code switch whatever the code was, including codes other than 5,
				// 7 and 8.
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -656622042), -1598636927, null);
			}
		}
		else {
			// Same code mapping as above, written as a negated test: a code that is neither 5 nor
			// 8 leads to the code-7 check, while 5 or 8 leads to the -815874950 call in the else.
			if (((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2063221632, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -656622042)})).intValue() != 5 && ((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2063221632, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -656622042)})).intValue() != 8) {
				if (((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2063221632, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -656622042)})).intValue() == 7) {
					Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(1920122728), 1113046083, new Object[] { Application.decodeString("") });
				}
			}
			else {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1466515605), -815874950, new Object[] { Application.decodeString("") });
			}
			// In this branch the closing call is unconditional, unlike the inner branch above,
			// where it depends on the four-string test.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -656622042), -1598636927, null);
		}
	}
}
