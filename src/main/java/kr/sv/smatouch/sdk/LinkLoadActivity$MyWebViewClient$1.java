/*
 * Runnable that makes a static call, 842775663, with the long 20000. Then, if static call
 * 1481555050 accepts the object at field id 1124908141, it builds a new object from this runnable
 * and hands it to method 1625144433 on an object read from that one.
 */
package kr.sv.smatouch.sdk;

import android.webkit.WebView;

class LinkLoadActivity$MyWebViewClient$1 implements Runnable
{
	final LinkLoadActivity.MyWebViewClient this$1;
	final WebView val$view;
	
	LinkLoadActivity$MyWebViewClient$1(final LinkLoadActivity.MyWebViewClient client, final WebView view) {
		super();
		this.this$1 = client;
		this.val$view = view;
	}
	
	@Override
	public void run() {
		try {
			// the dispatched call hides its checked exception; this keeps the catch below legal
			if (false) {
				throw (InterruptedException) null;
			}
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(842775663, new Object[] { (long)20000 });
		}
		catch (InterruptedException inter) {
			// An interrupt is passed to call 1710603372, and run then carries on to the check
			// below rather than stopping.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(inter, 1710603372, null);
		}
		if ((boolean)Application$LoadCardActivity$CashbeeLoadClientThread.invokeStaticMethod(1481555050, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1124908141) })) {
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1124908141), -1043743629), 1625144433, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-822559632, new Object[] { this }) });
		}
	}
}
