/*
 * Volley error listener for a camera plugin call. It prints the failure and then passes a
 * one-field JSON object to the Cordova callback through CameraPluginHelper.
 */
package kr.co.melnezo.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;

import org.apache.cordova.CallbackContext;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonErrorListener implements Response.ErrorListener {

	public final CameraPluginHelper holder;
	public final CallbackContext callback;

	public JsonErrorListener(CameraPluginHelper cameraPlugin, CallbackContext callbackContext) {
		this.holder = cameraPlugin;
		this.callback = callbackContext;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();

		try {
			JSONObject jsonObject = new JSONObject();
			// If building the object throws, only the stack trace is printed and no result is
			// sent.
			jsonObject.put(IssuedCertContext.decodeXor(""), NotiBankData.decodeXorString(""));
			CameraPluginHelper.sendResultFrom(holder, callback, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
