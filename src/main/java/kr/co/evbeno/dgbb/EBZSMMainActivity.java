/*
 * Hosts the app's main web view screen. onCreate attaches mWebView to its container, shows the
 * intro layout unless the launch intent carries one particular action, loads EBZSMIntro.initUrl
 * and registers the session-refresh receiver. Incoming intents, one-shot values left in
 * DeviceCheckManager and EBZSMIntro, and the ids passed to onMessage are turned into loadUrl calls
 * or view visibility changes. onMessage shows or hides the loading overlay and, after each load,
 * shows either the web view or the intro layout depending on isPageLoadError. programExit runs a
 * press-twice exit, and FLAG_SECURE is cleared in onResume and added back in onPause.
 */
package kr.co.evbeno.dgbb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;
import kr.co.evbeno.dgbb.ui.guide.EBZSMGuideActivity;
import kr.co.evbeno.dgbb.ui.talk.EBZSMTalkLayout;
import kr.co.melnezo.app.AlertHelper;
import kr.co.melnezo.app.BackgroundProcessKiller;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.FinishClickListener;
import kr.co.melnezo.app.LoadingOverlay;
import kr.co.melnezo.app.LocationCallback2;
import kr.co.melnezo.app.LocationTracker;
import kr.co.melnezo.app.MainActivityReceiver;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.PayloadInfo;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.PushManager;
import kr.co.melnezo.app.SessionManager;
import kr.co.melnezo.app.WebViewLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class EBZSMMainActivity extends EBZSMMainSuperActivity {

	private static final String TAG = "";

	/**
	 * True only while the intro layout shown in onCreate is still up; the first finish message in
	 * onMessage hides it and clears this flag.
	 */
	private boolean isFirstLoading = false;
	/**
	 * Cleared when a load starts, set by a separate message id, and read when the load finishes to
	 * decide which view is shown.
	 */
	public boolean isPageLoadError = false;

	/**
	 * Time of the last exit request that did not exit; 0 until the first one.
	 */
	private long backPressedTime = 0;
	/**
	 * Milliseconds allowed between two exit requests for the second one to close the app.
	 */
	private static final long FINISH_INTERVAL_TIME = 2000;
	/**
	 * Null while nothing is registered; the register method checks this so the receiver is never
	 * registered twice.
	 */
	private BroadcastReceiver sessionRefreshReceiver = null;

	public JSONObject androidInterFaceParam;
	public LinearLayout linear_intro_screen_for_firstlogin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A non-null saved state means the system is recreating the activity, so the package's
		// launch intent is started fresh and this process ends instead of restoring.
		if (savedInstanceState != null) {
			startActivity(getPackageManager().getLaunchIntentForPackage(PayloadInfo.decodeText("")));
			finish();
			System.exit(0);
			return;
		}

		setContentView(R.layout.activity_main);

		// Full-size layout params are set before the view is added, so it fills the container.
		mWebView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		mWebView.requestFocusFromTouch();
		((RelativeLayout) findViewById(R.id.cordovaWebContainer)).addView(mWebView);

		mLoadingBar = new LoadingOverlay(this);

		linear_intro_screen_for_firstlogin = (LinearLayout) findViewById(R.id.linear_intro_screen_for_firstlogin);
		// Both the intent and its action are checked for null before equals is called on the
		// action.
		if (getIntent() != null && getIntent().getAction() != null
				&& getIntent().getAction().equals(ResultDataContext.decodeXor(""))) {
			isFirstLoading = false;
		} else {
			isFirstLoading = true;
			linear_intro_screen_for_firstlogin.setVisibility(View.VISIBLE);
		}

		appView.loadUrl(EBZSMIntro.initUrl);
		Log.v(PayloadInfo.decodeText(""), ResultDataContext.decodeXor(""));

		registSessionRefreshReceiver(); // 세션 갱신 브로드캐스트 수신 리시버 등록

		// When the stored boolean is set, the guide screen is opened on top right after the first
		// load begins, with the switch animation turned off.
		if (PreferenceStore.getInstance().loadBoolean11(this)) {

			Intent comIntent = new Intent(this, EBZSMGuideActivity.class);
			comIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(comIntent);
			// 애니메이션 setting
			overridePendingTransition(0, 0);

		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// The constant is compared against intent.getAction(), so a null action matches no branch
		// and nothing happens.
		if (PayloadInfo.decodeText("").equals(intent.getAction())) {

			intent.getBooleanExtra(ResultDataContext.decodeXor(""), false);

			String pPMS = intent.getStringExtra(PayloadInfo.decodeText(""));
			// The string extra is placed between two fixed strings and the result is passed to
			// loadUrl.
			mWebView.loadUrl(ResultDataContext.decodeXor("") + pPMS + PayloadInfo.decodeText(""));

		} else if (ResultDataContext.decodeXor("").equals(intent.getAction())) {

			// cachedJson is a one-shot static handoff: it is serialized into the URL and then
			// cleared, so a repeat of this action loads nothing.
			if (DeviceCheckManager.cachedJson != null) {
				String data = DeviceCheckManager.cachedJson.toString();
				mWebView.loadUrl(PayloadInfo.decodeText("") + data + ResultDataContext.decodeXor(""));
				DeviceCheckManager.cachedJson = null;
			}

		} else if (PayloadInfo.decodeText("").equals(intent.getAction())) {

			String pPMS = intent.getStringExtra(ResultDataContext.decodeXor(""));
			mWebView.loadUrl(pPMS);
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// Registers this activity as the current one, which the alert below reads back through
		// getCurrentActivity.
		SessionManager.getInstance().setActivity(this);
		SessionManager.getInstance().init(this);

		// A stored URI is used once: one of its query parameters is loaded as a URL and the URI is
		// reset to null so the next resume does not load it again.
		if (DeviceCheckManager.getInstance().getFileUri() != null) {
			String resultUrl = DeviceCheckManager.getInstance().getFileUri().getQueryParameter(PayloadInfo.decodeText(""));
			mWebView.loadUrl(resultUrl);
			DeviceCheckManager.getInstance().setFileUri((Uri) null);
		}

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

		// Both title and message must be non-empty; resetting them to empty after the alert is
		// shown keeps it from appearing on later resumes.
		if (EBZSMIntro.appIronTitle.length() > 0 && EBZSMIntro.appIronMsg.length() > 0) {
			mWebView.loadUrl(ResultDataContext.decodeXor(""));
			AlertHelper.showTitledMessageWithButton(SessionManager.getInstance().getCurrentActivity(), EBZSMIntro.appIronTitle,
					EBZSMIntro.appIronMsg, new FinishClickListener(this));
			EBZSMIntro.appIronTitle = "";
			EBZSMIntro.appIronMsg = "";
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (!DeviceCheckManager.getInstance().isFlagF()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	@Override
	public void onStop() {
		try {
			super.onStop();

			if (appView == null) {
				return;
			}
			appView.handleStop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();

		// Pairs with the registration in onCreate; the null check inside makes a repeated call
		// harmless.
		unregistSessionRefreshReceiver(); // 리시버 해제

		try {
			Runtime.getRuntime().gc(); // GC 호출
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		try {
			// When isFlagA holds and isFlagC does not, EBZSMTalkLayout handles the exit instead of
			// the page.
			if (DeviceCheckManager.getInstance().isFlagA() &&
					!DeviceCheckManager.getInstance().isFlagC()) {
				EBZSMTalkLayout.getInstance(this).requestExit();
				return;
			}
			// Otherwise a fixed URL is loaded so the page itself handles the back press.
			appView.loadUrl(PayloadInfo.decodeText(""));
		} catch (Exception e) {
		}
	}

	@Override
	public Object onMessage(String id, Object data) {
		// Three ids are checked: one marks a load start, one a load finish, one a load error; all
		// ids still reach super.onMessage.
		if (PayloadInfo.decodeText("").equals(id)) {

			mLoadingBar.show();
			isPageLoadError = false;

		} else if (ResultDataContext.decodeXor("").equals(id)) {

			mLoadingBar.hide();
			if (isFirstLoading) { // Intro 화면을 처음 로딩 시 1번만 보이게 한다.
				linear_intro_screen_for_firstlogin.setVisibility(View.GONE);
				isFirstLoading = false;
			}

			// An error during the load hides the web view and shows the intro layout in its place;
			// a clean load does the reverse.
			if (isPageLoadError) {

				appView.getView().setVisibility(View.INVISIBLE);
				linear_intro_screen_for_firstlogin.setVisibility(View.VISIBLE);

			} else {
				appView.getView().setVisibility(View.VISIBLE);
				linear_intro_screen_for_firstlogin.setVisibility(View.GONE);
			}

		} else if (PayloadInfo.decodeText("").equals(id)) {

			// Only recorded here; it takes effect at the next finish message.
			isPageLoadError = true;

		}

		Logger2.log(TAG, ResultDataContext.decodeXor("") + id);
		return super.onMessage(id, data);
	}

	public void programExit() {

		try {
			if (DeviceCheckManager.getInstance().isFlagA() &&
					!DeviceCheckManager.getInstance().isFlagC()) {
				EBZSMTalkLayout.getInstance(this).requestExit();
				return;
			}

			// Example: on the first call backPressedTime is 0, so the interval is the whole
			// current epoch time, far above 2000, so the toast shows and the time is stored; a
			// second call 1500 ms later falls inside 0 to 2000 and exits, while one 2500 ms later
			// only stores a new time.
			long tempTime = System.currentTimeMillis();
			long intervalTime = tempTime - backPressedTime;

			// 간격 안에 다시 누르면 앱을 종료한다.
			if (0 <= intervalTime && FINISH_INTERVAL_TIME >= intervalTime) {
				// Exit order: clear push and session state, unregister the scan receiver only when
				// the stored boolean is false, send the task back, start the
				// BackgroundProcessKiller thread, then finish.
				PushManager.clearPms();
				SessionManager.getInstance().clearSessionState();
				if (!PreferenceStore.getInstance().loadBoolean6(this)) {
					getApplication().unregisterReceiver(DeviceCheckManager.getInstance().scanReceiver);
				}
				moveTaskToBack(true);
				new Thread(new BackgroundProcessKiller(this), PayloadInfo.decodeText("")).start();
				finish();
				return;
			}

			backPressedTime = tempTime;
			Toast.makeText(getApplicationContext(), ResultDataContext.decodeXor(""), Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception during the exit steps ends the process directly.
			System.exit(0);
		}
	}

	@Override
	public void getGeoLocation(JSONObject location) throws JSONException {
		String successCallBack;
		String errorCallBack;

		try {
			// Both keys must be present; if either is missing, no tracker is started and neither
			// callback is invoked.
			if (location.has(PayloadInfo.decodeText("")) && location.has(ResultDataContext.decodeXor(""))) {
				successCallBack = location.getString(PayloadInfo.decodeText(""));
				errorCallBack = location.getString(ResultDataContext.decodeXor(""));
				// The tracker is not kept; the names of the success and error callbacks travel in
				// LocationCallback2.
				new LocationTracker(this, new LocationCallback2(this, successCallBack, errorCallBack));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}


	public void afterProcessOfLogout() {
		// Posting WebViewLoader to the UI thread lets this be called from a background thread
		// while the web view is still touched only on the main thread.
		runOnUiThread(new WebViewLoader(this));
	}

	public void registSessionRefreshReceiver() {
		try {
			if (sessionRefreshReceiver != null)
				return;
			IntentFilter intentFilter = new IntentFilter(PayloadInfo.decodeText(""));
			sessionRefreshReceiver = new MainActivityReceiver(this);
			registerReceiver(sessionRefreshReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void unregistSessionRefreshReceiver() {
		if (sessionRefreshReceiver != null) {
			unregisterReceiver(sessionRefreshReceiver);
			// Reset to null so the receiver can be registered again later.
			sessionRefreshReceiver = null;
		}
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(ResultDataContext.decodeXor(""));
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}


	/**
	 * Builds a one-shot animation of 20 frames at 100 ms each, 2 seconds in all; each frame's
	 * resource name is a prefix plus the index 1 to 20 formatted into a pattern. Any failure is
	 * logged and null is returned.
	 */
	private AnimationDrawable makeAnimationDrawable(Context context) {
		try {
			AnimationDrawable frameAnimation = new AnimationDrawable();
			frameAnimation.setOneShot(true);
			int durationValue = 100; // 다음 이미지 출력될 시간 밀리 타임으로 이 수치가 커지면 이미지 간 시간이 길어진다. 즉, Animation속도가 느림
			for (int i = 1; i <= 20; i++) {// 이미지 총 20장
				String fileName = PayloadInfo.decodeText("")
						+ String.format(ResultDataContext.decodeXor(""), i);

				// getIdentifier returns 0 when no resource matches; getDrawable(0) then throws,
				// which lands in the catch and makes the method return null.
				int resID = context.getResources()
						.getIdentifier(fileName, PayloadInfo.decodeText(""), context.getPackageName());
				Drawable drawable = context.getResources().getDrawable(resID);
				frameAnimation.addFrame(drawable, durationValue);
			}
			return frameAnimation;
		} catch (Exception e) {
			Logger2.log(this.getClass().getSimpleName(), ResultDataContext.decodeXor(""), e);
		}
		return null;
	}

}
