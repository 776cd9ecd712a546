/*
 * Completion callback for the SAS request queue held by SasController. Each JSON reply is added to
 * resultQueue, and the code in the reply's header then decides whether to run the next request or
 * finish. Finishing builds a combined result from resultQueue, sends it to the controller's
 * Cordova callback, logs it and empties both queues.
 */
package kr.co.melnezo.app;

import android.util.Log;

import kr.co.solledor.sasapi.SASRunCompletedListener;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

public class SasRunListener implements SASRunCompletedListener {

	public final SasController holder;

	public SasRunListener(SasController tracker) {
		holder = tracker;
	}

	@Override
	public void onSASRunCompleted(int errorCode, String result) {
		try {
			JSONObject resp = new JSONObject(result);
			holder.resultQueue.add(resp);

			// A missing header object or code field throws JSONException, which lands in the catch
			// branch just like an unparsable reply.
			JSONObject head = resp.getJSONObject(XorStrings.decodeString(""));
			String stringCode = head.getString(XorTextUtil.xorTransform(""));
			String xorSuccess = XorStrings.decodeString("");

			// Any code other than the success value ends the batch at once, even if requests are
			// still queued.
			if (!stringCode.equals(xorSuccess)) {
				JSONObject data = SasController.buildResultFor(holder, XorTextUtil.xorTransform(""), holder.resultQueue);
				CallbackContext sessionKey = SasController.getCallbackContext(holder);
				SasController.sendResultTo(holder, sessionKey, data);
				String rawJson = XorStrings.decodeString("");
				Log.v(SasController.TAG, rawJson + data);
				holder.requestQueue.clear();
				holder.resultQueue.clear();
			} else if (holder.requestQueue.isEmpty()) {
				JSONObject data = SasController.buildResultFor(holder, XorTextUtil.xorTransform(""), holder.resultQueue);
				CallbackContext sessionKey = SasController.getCallbackContext(holder);
				SasController.sendResultTo(holder, sessionKey, data);
				String rawJson = XorStrings.decodeString("");
				Log.v(SasController.TAG, rawJson + data);
				holder.requestQueue.clear();
				holder.resultQueue.clear();
			} else {
				holder.runNext();
			}

		} catch (JSONException e) {
			// A parse failure ends the batch the same way as a failure code, so the callback still
			// gets a result built from the replies gathered so far.
			e.printStackTrace();
			JSONObject data = SasController.buildResultFor(holder, XorTextUtil.xorTransform(""), holder.resultQueue);
			CallbackContext sessionKey = SasController.getCallbackContext(holder);
			SasController.sendResultTo(holder, sessionKey, data);
			String rawJson = XorStrings.decodeString("");
			Log.v(SasController.TAG, rawJson + data);
			holder.requestQueue.clear();
			holder.resultQueue.clear();
		}
	}
}
