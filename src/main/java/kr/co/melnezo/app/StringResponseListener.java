/*
 * Passes a Volley string response, tagged with its callback id, to the owner's registered
 * callback, calling syncCookies on the owner first when hideProgress is set.
 */
package kr.co.melnezo.app;

import com.android.volley.Response;

public class StringResponseListener implements Response.Listener<String> {

    public final ErrorDispatcher owner;
    public final boolean hideProgress;
    public final String callbackId;

    public StringResponseListener(ErrorDispatcher owner, boolean hideProgress, String callbackId) {
        this.owner = owner;
        this.hideProgress = hideProgress;
        this.callbackId = callbackId;
    }

    @Override
    public void onResponse(String response) {

        try {

            // Cookies are synced before the callback runs, so the callback can rely on the updated
            // state.
            if (hideProgress) {
                owner.syncCookies();
            }

            ErrorDispatcher.getCallback(owner).onVolleyResponse(callbackId, response);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
