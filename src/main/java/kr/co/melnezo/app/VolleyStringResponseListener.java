/*
 * Success listener for a Volley string request. It logs the tag and response, hides the owner's
 * progress dialog if one exists, and then forwards the callback id and response to the owner's
 * listener. Any exception in these steps is logged as a warning and not rethrown.
 */
package kr.co.melnezo.app;

import com.android.volley.Response;

public class VolleyStringResponseListener implements Response.Listener<String> {

    public final NetworkManager owner;
    public final String requestTag;
    public final boolean dismissOnDone;
    public final String callbackId;

    public VolleyStringResponseListener(NetworkManager owner, String requestTag, boolean dismissOnDone, String callbackId) {
        this.owner = owner;
        this.requestTag = requestTag;
        this.dismissOnDone = dismissOnDone;
        this.callbackId = callbackId;
    }

    @Override
    public void onResponse(String response) {
        LogUtil2.logDebug(StringCodec.decodeString(""), ErrorDispatcher.decode("") + requestTag + StringCodec.decodeString("") + response + ErrorDispatcher.decode(""));
        try {
            if (NetworkManager.getProgressDialog(owner) != null) {
                NetworkManager.getProgressDialog(owner).hide();
            }

            // When dismissOnDone is true, onStop() runs before the listener is notified, so the
            // listener sees the owner already stopped.
            if (dismissOnDone) {
                owner.onStop();
            }

            NetworkManager.getListener(owner).onVolleyResponse(callbackId, response);
        } catch (Exception e) {
            LogUtil2.logWarnWithError(StringCodec.decodeString(""), null, e);
        }
    }
}
