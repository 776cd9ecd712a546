package kr.co.melnezo.app;

import android.util.Log;

import kr.co.solledor.sasapi.SASRunCompletedListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SasRunListener implements SASRunCompletedListener {

	public final SessionTracker holder;

	public SasRunListener(SessionTracker tracker) {
		holder = tracker;
	}

	@Override
	public void onSASRunCompleted(int errorCode, String result) {
		try {
			JSONObject resp = new JSONObject(result);
			holder.responses.add(resp);

			JSONObject head = resp.getJSONObject(XorStrings.decodeString(""));
			String stringCode = head.getString(XorTextUtil.xorTransform(""));
			String xorSuccess = XorStrings.decodeString("");

			if (!stringCode.equals(xorSuccess)) {
				JSONObject data = SessionTracker.buildPayload(holder, XorTextUtil.xorTransform(""), holder.responses);
				String sessionKey = SessionTracker.getSessionKey(holder);
				SessionTracker.sendPayload(holder, sessionKey, data);
				String rawJson = XorStrings.decodeString("");
				Log.v(SessionTracker.TAG, rawJson + data);
				holder.pendingObjects.clear();
				holder.responses.clear();
			} else if (holder.pendingObjects.isEmpty()) {
				JSONObject data = SessionTracker.buildPayload(holder, XorTextUtil.xorTransform(""), holder.responses);
				String sessionKey = SessionTracker.getSessionKey(holder);
				SessionTracker.sendPayload(holder, sessionKey, data);
				String rawJson = XorStrings.decodeString("");
				Log.v(SessionTracker.TAG, rawJson + data);
				holder.pendingObjects.clear();
				holder.responses.clear();
			} else {
				holder.continueRun();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			JSONObject data = SessionTracker.buildPayload(holder, XorTextUtil.xorTransform(""), holder.responses);
			String sessionKey = SessionTracker.getSessionKey(holder);
			SessionTracker.sendPayload(holder, sessionKey, data);
			String rawJson = XorStrings.decodeString("");
			Log.v(SessionTracker.TAG, rawJson + data);
			holder.pendingObjects.clear();
			holder.responses.clear();
		}
	}
}
