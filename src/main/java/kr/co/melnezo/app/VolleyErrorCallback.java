/*
 * Forwards a Volley request failure to the ErrorDispatcher's callback, tagged with the callbackId
 * this listener was built with, after printing the error's stack trace.
 */
package kr.co.melnezo.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VolleyErrorCallback implements Response.ErrorListener {

    public final ErrorDispatcher manager;
    public final String callbackId;

    public VolleyErrorCallback(ErrorDispatcher manager, String callbackId) {
        this.manager = manager;
        this.callbackId = callbackId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            if (error != null) {
                error.printStackTrace();
            }

            // The callback is looked up on every error, so it may be set or replaced after this
            // listener is created; when it is absent, the error is only printed.
            if (ErrorDispatcher.getCallback(this.manager) != null) {
                ErrorDispatcher.getCallback(this.manager).onVolleyError(this.callbackId, error);
            }
        } catch (Exception e) {
            // Exceptions from the callback are caught here, so they never reach Volley's delivery
            // code.
            e.printStackTrace();
        }
    }
}
