/*
 * Volley error listener that forwards the error and the stored tag to the ErrorDispatcher's
 * callback. Unlike the success listener there is no null check, so a missing callback raises a
 * NullPointerException that the catch absorbs along with any callback exception.
 */
package kr.co.melnezo.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class VolleyErrorListener2 implements Response.ErrorListener {
    public final ErrorDispatcher volleyHandler;
    public final String volleyTag;

    public VolleyErrorListener2(ErrorDispatcher callBackQueue, String key) {
        this.volleyHandler = callBackQueue;
        this.volleyTag = key;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        try {
            ErrorDispatcher.getCallback(this.volleyHandler).onVolleyError(this.volleyTag, volleyError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
