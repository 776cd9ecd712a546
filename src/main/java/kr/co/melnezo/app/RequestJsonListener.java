/*
 * Volley success listener that, when refresh is set, calls syncCookies on the target first, then
 * passes the request tag and JSON response to the callback from ErrorDispatcher. Any exception
 * from either step is printed and not rethrown.
 */
package kr.co.melnezo.app;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 
 * 
 * volley response listener.. 
 * 
 *
 */
public class RequestJsonListener implements Response.Listener<JSONObject> {
    public final ErrorDispatcher target;
    public final boolean refresh;
    public final String requestTag;

    public RequestJsonListener(ErrorDispatcher target, boolean refresh, String requestTag) {
        this.target = target;
        this.refresh = refresh;
        this.requestTag = requestTag;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (refresh) {
                target.syncCookies();
            }

        	ErrorDispatcher.getCallback(target).onVolleyResponse(requestTag, response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
