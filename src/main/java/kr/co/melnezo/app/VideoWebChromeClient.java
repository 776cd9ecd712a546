/*
 * Shows the video-call web view's JavaScript alert and confirm as titled dialogs on the owning
 * activity, after logging the page URL and message at debug level. Each handler returns false when
 * the activity is finishing or already destroyed, which leaves the WebView to handle the dialog.
 * Otherwise it passes the JsResult to a click listener and returns true. Unlike
 * RemoteWebChromeClient, it also checks isDestroyed() and uses the default dialog title resource.
 */
package kr.co.melnezo.app;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;
import kr.co.evbeno.dgbb.videocall.EBZRNRemoteWebView;

/**
 * 웹뷰의 alert dialog, confirm dialog를 처리하는 WebChromeClient
 */

public class VideoWebChromeClient extends WebChromeClient {

	public final EBZRNRemoteWebView webView;

	private VideoWebChromeClient(EBZRNRemoteWebView v) {
		this.webView = v;
	}

	public VideoWebChromeClient(EBZRNRemoteWebView v, VideoRemoteWebViewAccess marker) {
		this(v);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		try {
			// Logging happens before the activity check, so the URL and message are logged even
			// when no dialog is shown.
			LogUtil2.logDebug(DGBBioSignOnePassManager.decodeString(""), PushMessage.xorString("") + url);
			LogUtil2.logDebug(DGBBioSignOnePassManager.decodeString(""), PushMessage.xorString("") + message);

			// Activity가 종료 중이거나 종료되었으면 dialog를 띄우지 않음
			if (EBZRNRemoteWebView.getActivity(webView).isFinishing() || EBZRNRemoteWebView.getActivity(webView).isDestroyed()) {
				return false;
			}

			String title = EBZRNRemoteWebView.getActivity(webView).getString(R.string.dialog_default_title);
			AlertHelper.showTitledMessageWithButton(EBZRNRemoteWebView.getActivity(webView), title, message
					, new JsConfirmClickListener(this, result));

		} catch(Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		try {
			LogUtil2.logDebug(DGBBioSignOnePassManager.decodeString(""), PushMessage.xorString("") + url);
			LogUtil2.logDebug(DGBBioSignOnePassManager.decodeString(""), PushMessage.xorString("") + message);

			// Activity가 종료 중이거나 종료되었으면 dialog를 띄우지 않음
			if (EBZRNRemoteWebView.getActivity(webView).isFinishing() || EBZRNRemoteWebView.getActivity(webView).isDestroyed()) {
				return false;
			}

			String title = EBZRNRemoteWebView.getActivity(webView).getString(R.string.dialog_default_title);
			// The confirm helper gets its own listener type, which holds the JsResult the page is
			// waiting on.
			AlertHelper.showTitledConfirmDefault(EBZRNRemoteWebView.getActivity(webView), title, message
					, new JsDialogClickListener2(this, result));

		} catch(Exception e) {
			e.printStackTrace();
		}

		// Also reached after a caught exception, so the call still reports the confirm as handled.
		return true;
	}
}
