/*
 * Cancel handler that passes the object at field id -118571612 and true to static call 1809038462,
 * the same call the dismiss handler in LinkLoadActivity$4 makes with false.
 */
package kr.sv.smatouch.sdk;

import android.content.DialogInterface;

class LinkLoadActivity$5 implements DialogInterface.OnCancelListener
{
	final LinkLoadActivity this$0;
	
	LinkLoadActivity$5(final LinkLoadActivity activity) {
		super();
		this.this$0 = activity;
	}
	
	@Override
	public void onCancel(final DialogInterface dialogInterface) {
		Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1809038462, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, -118571612), Boolean.valueOf(true) });
	}
}
