/*
 * Entry activity for incoming URIs: onCreate reads the intent's data URI and tries handleUri,
 * finishing if a branch claimed it, and otherwise passes the URI to UrlLaunchTask. handleUri picks
 * a branch by comparing the host with decoded constants. It passes results on through
 * DeviceCheckManager's static fields fileUri and cachedJson before starting EBZSMIntro or
 * EBZSMMainActivity. An intent without data does nothing further, and the activity is left open.
 */
package kr.co.evbeno.dgbb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kr.co.melnezo.app.DeepLinkUri;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.LogUtil2;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.SessionManager;
import kr.co.melnezo.app.StateHolder;
import kr.co.melnezo.app.UrlLaunchTask;

import org.json.JSONObject;

public class EBZSMCustomUrlActivity extends Activity {

	private static final String TAG = LogUtil2.xorDecode("");

	private final String className = getClass().getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DeviceCheckManager.getInstance().updateLanguage(this);

		Intent mainIntent = getIntent();

		Uri fileUri = null;
		fileUri = getIntent().getData();
		Logger2.log(className,  new StringBuilder().insert(0, LogUtil2.xorDecode("")).append(fileUri).toString());
		if (fileUri != null) {
			if (handleUri(fileUri)){
				finish();
				return;
			}

			DeepLinkUri deepLinkUri = new DeepLinkUri(fileUri);
			UrlLaunchTask runnable = new UrlLaunchTask(this, deepLinkUri, mainIntent);
			// onCreate already runs on the UI thread, so runOnUiThread runs the task immediately
			// rather than queueing it; this path does not finish the activity.
			runOnUiThread(runnable);
		}
	}

	/**
	 * Returns true when one of the three host branches matched, even if that branch started
	 * nothing. A null host matches none, because equals is called on the constant. Any exception,
	 * such as one from building the JSON, is printed and gives false, so onCreate falls back to
	 * UrlLaunchTask.
	 */
	public boolean handleUri(Uri uri) {
		try {
			String fileUrl, fileName;
			String host = uri.getHost();
			String scheme = uri.getScheme();
			// Reset for every URI, before the branches run and also when none matches.
			SessionManager.lastActivityTime = 0L;

			if (StateHolder.unscramble("").equals(host)) {
				handleLoginUri(uri);
				return true;
			} else if (LogUtil2.xorDecode("").equals(host)) {
				DeviceCheckManager.fileUri = uri;
				// The URI is stored first and cleared again if its whole text equals a decoded
				// value, so that exact URI leaves fileUri null.
				if (uri.toString().equals(StateHolder.unscramble(""))) {
					DeviceCheckManager.fileUri = null;
				}
				Logger2.log(this.getClass().getSimpleName(), new StringBuilder().insert(0, LogUtil2.xorDecode("")).append(uri)
						.toString());
				Activity currentActivity = SessionManager.getInstance().getCurrentActivity();
				Logger2.log(new StringBuilder().insert(0, StateHolder.unscramble("")).append(currentActivity).toString());
				if (currentActivity != null) {
					// When the main activity is current, it gets a new intent with a decoded
					// action and this activity is not finished here; onCreate finishes it after
					// true is returned.
					if (currentActivity.getClass().getName().equals(EBZSMMainActivity.class.getName())) {
						Logger2.log(className, LogUtil2.xorDecode(""));
						Intent rfIntent = new Intent(this, EBZSMMainActivity.class);
						rfIntent.setAction(StateHolder.unscramble(""));
						startActivity(rfIntent);
					} else {
						Intent intent = new Intent(this, EBZSMIntro.class);
						startActivity(intent);
						finish();
					}
				} else {
					Intent activityIntent = new Intent(this, EBZSMIntro.class);
					startActivity(activityIntent);
					finish();
				}
				return true;
			} else if (LogUtil2.xorDecode("").equals(host)) {
				fileUrl = uri.toString();
				String[] fileInfos = fileUrl.split(StateHolder.unscramble(""));
				// split takes a regular expression. A URI string without the separator gives one
				// element, so nothing is stored or started, yet true is still returned.
				if (fileInfos.length>1) {
					fileName = fileInfos[1];
					fileName = fileName.replace(LogUtil2.xorDecode(""), StateHolder.unscramble(""));

					JSONObject jsonObject = new JSONObject();
					jsonObject.put(LogUtil2.xorDecode(""), StateHolder.unscramble(""));
					jsonObject.put(LogUtil2.xorDecode(""), fileName);

					// The JSON goes into a static field, not into the intent's extras.
					DeviceCheckManager.cachedJson = jsonObject;
					Intent rfIntent = new Intent(this, EBZSMMainActivity.class);
					rfIntent.setAction(StateHolder.unscramble(""));
					startActivity(rfIntent);
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Starts the intro screen with CLEAR_TOP unless the proxy flag is set and the language code
	 * differs from a decoded value. It never finishes this activity and leaves that to onCreate.
	 */
	private void handleLoginUri(Uri uri) {
		DeviceCheckManager.fileUri = uri;
		Logger2.log(new StringBuilder().insert(0, StateHolder.unscramble("")).append(uri).toString());
		if (!DeviceCheckManager.getInstance().isProxyFlag()
				|| LogUtil2.xorDecode("").equals(DeviceCheckManager.languageCode)) {
			Intent intent = new Intent(this, EBZSMIntro.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
}
