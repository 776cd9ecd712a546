/*
 * A Volley error callback bound to one NetworkManager and request tag. It logs the error when
 * present, hides the manager's progress dialog if one exists, and then reports the tag and error
 * to the manager's listener.
 */
package kr.co.melnezo.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VolleyErrorListener implements Response.ErrorListener {
    public final NetworkManager owner;
    public final String requestTag;

    public VolleyErrorListener(NetworkManager owner, String requestTag) {
        this.owner = owner;
        this.requestTag = requestTag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The listener is still called when error is null, so it must accept a null error.
        if(error != null) {
            //noinspection ConstantConditions
            LogUtil2.logWarnWithError(ViewHelper.unscramble(""), null, error);
        }
        //hide the prompt
        if(NetworkManager.getProgressDialog(owner) != null)
            NetworkManager.getProgressDialog(owner).hide();
        //send callback error message
        NetworkManager.getListener(owner).onVolleyError(requestTag, error);
    }
}
