/*
 * Chrome client that takes over JavaScript alert and confirm dialogs for the page. An alert passes
 * its message to a call on the object read by field id 1314307536. A confirm splits its message
 * and hands the parts, together with the JsResult, to one of two newly built objects.
 */
package kr.sv.smatouch.sdk;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LinkLoadActivity$2 extends WebChromeClient
{
	final LinkLoadActivity this$0;
	
	LinkLoadActivity$2(final LinkLoadActivity activity) {
		super();
		this.this$0 = activity;
	}
	
	@Override
	public boolean onJsAlert(final WebView webView, String s, final String s2, final JsResult jsResult) {
		Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1314307536), 1406647916, new Object[] { s2 });
		Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(jsResult, 819445201, null);
		// Returning true tells WebView that the client handles the alert itself, so WebView shows
		// no dialog of its own.
		return true;
	}
	
	@Override
	public boolean onJsConfirm(final WebView webView, String s, final String s2, final JsResult jsResult) {
		// Null messages, and messages for which call 182370805 yields 0, skip all handling and
		// reach return true.
		if (s2 != null && ((Integer)Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(s2, 182370805, null)).intValue() != 0) {
			final Object[] array = (Object[])Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(s2, 794017395, new Object[] { Application.decodeString("") });
			final Object s3 = array[0];
			if (array.length == 2) {
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(-2067415602, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1314307536), array[0], array[1], jsResult }), 1771682820, null);
			}
			else if (array.length == 1 || array.length == 3) {
				Object s4;
				Object s5;
				if (array.length == 1) {
					s4 = Application.decodeString("");
					s5 = Application.decodeString("");
				}
				else {
					final Object s6 = array[1];
					s5 = array[2];
					s4 = s6;
				}
				Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(2110111191, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread.getField(this, 1314307536), array[0], s4, s5, jsResult }), 1623637143, null);
			}
		}
		return true;
	}
}
