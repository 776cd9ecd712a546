/*
 * Click handler that reads an integer code from the object reached through field id 1937424128.
 * For codes 5, 7 and 8 it makes one static call, 1767358209, on that object. The call's second
 * argument comes from calling method 1028898351 on the same object with an int taken from a static
 * field chosen by the code. Any other code leaves the click with no effect.
 */
package kr.sv.smatouch.sdk;

import android.view.View;

class LinkLoadActivity$1 implements View.OnClickListener
{
	final LinkLoadActivity this$0;
	
	LinkLoadActivity$1(final LinkLoadActivity activity) {
		super();
		this.this$0 = activity;
	}
	
	@Override
	public void onClick(final View view) {
		// The code is fetched again by call -2063221632 in each branch test, so up to three
		// lookups happen per click, and only the first matching branch runs.
		if (((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2063221632, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1937424128)})).intValue() == 5) {
			final Object superObject = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1937424128);
			final Object field = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1937424128);
			// The two reads of field 1937424128 supply both the first argument and the receiver of
			// 1028898351. The three branches differ only in the static field id (693157013,
			// 802536790 or -1560887866) that supplies the int.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1767358209, new Object[] { superObject, Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(field, 1028898351, new Object[] {((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(693157013)).intValue()}) });
		}
		else if (((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2063221632, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1937424128)})).intValue() == 7) {
			final Object superObject2 = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1937424128);
			final Object field2 = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1937424128);
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1767358209, new Object[] { superObject2, Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(field2, 1028898351, new Object[] {((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(802536790)).intValue()}) });
		}
		else if (((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(-2063221632, new Object[] {Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1937424128)})).intValue() == 8) {
			final Object superObject3 = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1937424128);
			final Object field3 = Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1937424128);
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1767358209, new Object[] { superObject3, Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(field3, 1028898351, new Object[] {((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.getStaticField(-1560887866)).intValue()}) });
		}
	}
}
