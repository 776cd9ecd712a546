/*
 * A Volley success listener: it optionally calls onStop on the NetworkManager, hides that
 * manager's progress dialog if one exists, then forwards the response with its request tag to the
 * manager's listener.
 */
package kr.co.melnezo.app;

import com.android.volley.Response;

import org.json.JSONObject;

public class JsonResponseHandler implements Response.Listener<JSONObject> {

    public final boolean dismissFirst;
    public final String requestTag;
    public final NetworkManager target;

    public JsonResponseHandler(NetworkManager manager, boolean dismiss, String tag) {
        target = manager;
        dismissFirst = dismiss;
        requestTag = tag;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Any exception, including one thrown by the listener, is logged as a warning and not
        // rethrown.
        try {
            if (dismissFirst) {
                target.onStop();
            }
            if (NetworkManager.getProgressDialog(target) != null) {
                // hide() keeps the dialog object, so it can be shown again for a later request.
                NetworkManager.getProgressDialog(target).hide();
            }
            NetworkManager.getListener(target).onVolleyResponse(requestTag, response);
        } catch (Exception e) {
            LogUtil2.logWarnWithError(PluginCallRecord.decodeString(""), null, e);
        }
    }
}
