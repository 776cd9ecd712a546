/*
 * Runs a JavaScript string in a WebView. callJavaScriptFunction builds a string from a decoded
 * prefix and the caller's message and passes it, with a decoded tag, to static method 237248570.
 * It then builds a second string from another decoded prefix and the message and hands it to a
 * method on the WebView. Only the WebView step is guarded: its failure is passed to a method on
 * the exception and is not rethrown.
 */
package kr.sv.smatouch.sdk.utils;

import android.webkit.WebView;

import kr.sv.smatouch.sdk.Application;
import kr.sv.smatouch.sdk.Application$LoadCardActivity$CashbeeLoadClientThread;

/**
 * Hybrid Application Utility 메소드를 가지고있는 클래스
 *
 */
public class HybridAppUtils {
	/**
	 * Both values come from Application.decodeString at class initialization, so callers read them
	 * at run time; they are not inlined as constants.
	 */
	public static final String ONCLICKLOADCANCEL = Application.decodeString("");
	public static final String ONCLICKCONFIRM = Application.decodeString("");

	private static final String TAG = Application.decodeString("");

	/**
	 * 전달받은 WebView와 JavaScript값을 기반으로 JavaScript Function을 호출한다.
	 *
	 * @param webview 스크립트를 실행할 WebView
	 * @param message 호출할 JavaScript 내용
	 */
	public static void callJavaScriptFunction(WebView webview, String message) {
		// This call sits outside the try block, so an exception here reaches the caller and the
		// WebView step never runs.
		Application$LoadCardActivity$CashbeeLoadClientThread
				.invokeStaticMethod(537248570, new Object[] { Application.decodeString(""),
						Application$LoadCardActivity$CashbeeLoadClientThread
								.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(
										Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null),
												-600456419, new Object[] { Application.decodeString("") }), -600456419, new Object[] { message }),
										1241760602, null) });
		try {
			// The script string is rebuilt here with its own decoded prefix instead of reusing the
			// string built above.
			Application$LoadCardActivity$CashbeeLoadClientThread
					.invokeMethod(webview, -1841314988, new Object[] { Application$LoadCardActivity$CashbeeLoadClientThread
							.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread
									.invokeMethod(Application$LoadCardActivity$CashbeeLoadClientThread.newInstance(294503196, null), -600456419,
											new Object[] { Application.decodeString("") }), -600456419, new Object[] { message }), 1241760602, null) });
		} catch (Exception e) {
			// The exception is not rethrown, so callers get no sign that the script was not run.
			Application$LoadCardActivity$CashbeeLoadClientThread.invokeMethod(e, -1202208265, null);
		}
	}
}
