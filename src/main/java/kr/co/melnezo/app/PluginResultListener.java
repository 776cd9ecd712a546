/*
 * Handles a successful Volley JSON response for the camera plugin. It reads a nested object, tests
 * one boolean flag in it, and sends a new JSON object back to the plugin's callback through
 * CameraPluginHelper.sendResultFrom. The value it sends is one of two decoded strings, chosen by
 * the flag.
 */
package kr.co.melnezo.app;

import com.android.volley.Response;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.contacts.ContactInfoDTO;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginResultListener implements Response.Listener<JSONObject> {

    public final CameraPluginHelper plugin;
    public final CallbackContext callbackContext;

    public PluginResultListener(CameraPluginHelper plugin, CallbackContext callbackContext) {
        this.plugin = plugin;
        this.callbackContext = callbackContext;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {

            // Building from the string gives a separate JSONObject, so the response object itself
            // is not read through.
            JSONObject jsonData = new JSONObject(response.toString());
            // getJSONObject throws JSONException when the key is missing or is not an object; the
            // catch below then sends nothing to callbackContext.
            final JSONObject data = jsonData.getJSONObject(ContactInfoDTO.iIiIIiiiii(""));
            JSONObject resJson = new JSONObject();

            // optBoolean defaults to false, so a missing or non-boolean flag takes the else
            // branch.
            if (data.optBoolean(EncryptedPayload.decodeString(""), false)) {
                resJson.put(ContactInfoDTO.iIiIIiiiii(""), EncryptedPayload.decodeString(""));
            } else {
                resJson.put(ContactInfoDTO.iIiIIiiiii(""), EncryptedPayload.decodeString(""));
            }

            CameraPluginHelper.sendResultFrom(plugin, callbackContext, resJson);

        } catch (JSONException e) {
            // On a parse failure only a stack trace is printed; the plugin callback is never
            // answered.
            e.printStackTrace();

        }

    }

}
