/*
 * Handles replies to a Volley request made for SimpleInfoNotificationService. A reply is first
 * shown raw as a toast, then parsed as JSON. Two fields from the first object of decoded-name
 * arrays are shown in a second toast, and only then is the service's data refreshed. A failure
 * just toasts the error.
 */
package kr.co.melnezo.app;

import com.android.volley.VolleyError;

import kr.co.evbeno.dgbb.comm.SimpleInfoNotificationService;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceResponseListener implements VolleyCallback2 {
    public final SimpleInfoNotificationService service;

    public ServiceResponseListener(SimpleInfoNotificationService service) {
        this.service = service;
    }

    @Override
    public void onVolleyResponse(String tag, Object result) {
        // A null result throws here, outside the try block, because toString is called on it.
        SimpleInfoNotificationService.showServiceToast(this.service, WebViewHelper.xorDecode("") + result.toString());
        try {
            // Text that is not JSON, an empty array or a missing key throws JSONException. The
            // exception is only printed, so the second toast and refreshData are skipped.
            JSONObject jSONObject = new JSONObject(result.toString());
            String string = jSONObject.getJSONArray(
                    StringCodec.decodeString("")).getJSONObject(0).getString(WebViewHelper.xorDecode(""));
            String string2 = jSONObject.getJSONArray(StringCodec.decodeString("")).getJSONObject(0).getString(
                    StringCodec.decodeString(""));
            SimpleInfoNotificationService.showServiceToast(this.service, WebViewHelper.xorDecode("") + string + StringCodec.decodeString("") + string2);
            SimpleInfoNotificationService.refreshData(this.service);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVolleyError(String tag, VolleyError volleyError) {
        SimpleInfoNotificationService.showServiceToast(this.service, StringCodec.decodeString("") + volleyError);
    }
}
