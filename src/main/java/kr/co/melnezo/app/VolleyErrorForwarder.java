/*
 * Volley error listener that hands each failed request's error, together with the tag given at
 * construction, to the callback held by the ErrorDispatcher.
 */
package kr.co.melnezo.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VolleyErrorForwarder implements Response.ErrorListener {
    public final ErrorDispatcher errorDispatcher;
    public final String requestTag;

    public VolleyErrorForwarder(ErrorDispatcher errorDispatcher, String requestTag) {
        this.errorDispatcher = errorDispatcher;
        this.requestTag = requestTag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any exception from fetching or invoking the callback, including a null callback, is
        // printed and swallowed rather than thrown back into Volley's error delivery.
        try {
            ErrorDispatcher.getCallback(errorDispatcher).onVolleyError(requestTag, error);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
