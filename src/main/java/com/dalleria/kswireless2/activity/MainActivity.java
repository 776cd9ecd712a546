/*
 * Hosts the app's WebView. On creation it initializes KSCertificateManager and toasts a message
 * chosen by the result code. It then wires ChromeClient and SslWebViewClient, enables JavaScript
 * and DOM storage, registers a KSW_JS_Extention bridge built with this activity's Bundle, clears
 * the cache and loads url. Results from launched activities return through onActivityResult, which
 * passes the returned Bundle and the WebView to KSW_Checker. Back presses walk the WebView history
 * first and ask to exit only when none is left.
 */
package com.dalleria.kswireless2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selvetra.ks.KSCertificateManager;
import com.dalleria.kswireless2.R;
import com.dalleria.kswireless2.javascript.KSW_JS_Extention;
import com.dalleria.kswireless2.makeValue.KSW_Util;
import com.dalleria.kswireless2.util.KSW_Checker;
import com.dalleria.kswireless2.util.KSW_Value;
import com.text.codec.EMPTY;

public final class MainActivity extends Activity {
	WebView webView = null;
	ProgressBar progressBar = null;
	/**
	 * Starts as an empty Bundle handed to the JavaScript bridge; onActivityResult later replaces
	 * this field with the Bundle returned by a launched activity.
	 */
	Bundle bundle = null;
	/**
	 * Loaded once, as the last step of onCreate.
	 */
	String url = "";

	KSW_JS_Extention jsInterface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_main);

		this.bundle = new Bundle();
		KSW_Value.setEncoding("");


		// A result of -3700 from the first call picks the first toast. Otherwise a second,
		// no-argument libInitialize call runs, and -3701 picks the second toast. Any other result
		// shows the last one.
		if (KSCertificateManager.libInitialize(MainActivity.this) == -3700) {
			Toast.makeText(MainActivity.this, EMPTY.decode(""), Toast.LENGTH_LONG).show();
		} else if (KSCertificateManager.libInitialize() == -3701) {
			Toast.makeText(MainActivity.this, KSW_Util.decode(""), Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(MainActivity.this, EMPTY.decode(""), Toast.LENGTH_LONG).show();
		}

		// 웹뷰 설정 시작
		webView = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.progressbar_Horizontal);
		WebSettings webSettings = webView.getSettings();

		webView.setWebChromeClient(new ChromeClient(this));
		webView.setWebViewClient(new SslWebViewClient(this));

		// 자바스크립트 기능 사용여부 판단
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDefaultTextEncodingName(KSW_Util.decode(""));

		// 자바스크립트 인터페이스 추가
		jsInterface = new KSW_JS_Extention(this, this.webView, this.bundle);
		// The bridge is registered before loadUrl, so scripts on the first loaded page can already
		// call it.
		webView.addJavascriptInterface(jsInterface, EMPTY.decode(""));

		// 캐시 비우기
		webView.clearCache(true);

		webView.loadUrl(url);
		// 웹뷰 설정 끝

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned extra replaces the shared Bundle. KSW_Checker then acts on resultCode with
		// the WebView and this Bundle.
		this.bundle = data.getBundleExtra(KSW_Util.decode(""));
		KSW_Checker cs = new KSW_Checker();
		cs.check(resultCode, this.webView, this.bundle);
	}

	/**
	 * Builds the exit prompt. Because setCancelable(false) is set, the back key or an outside
	 * touch cannot close it. The positive button runs ExitConfirmListener, which clears auto-sign
	 * state and finishes. The negative button runs DismissListener, which only closes the dialog.
	 */
	private AlertDialog buildExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
				.setIcon(R.drawable.ksw_icon)
				.setTitle(KSW_Util.decode(""))
				.setMessage(EMPTY.decode(""))
				.setCancelable(false)
				.setPositiveButton(KSW_Util.decode(""), new ExitConfirmListener(MainActivity.this))
				.setNegativeButton(EMPTY.decode(""), new DismissListener(MainActivity.this));
		return builder.create();
	}

	@Override
	public void onBackPressed() {
		// 뒤로 가기 기능
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			AlertDialog dialog = this.buildExitDialog();
			dialog.show();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
