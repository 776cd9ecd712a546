/*
 * Volley success listener that forwards the response string, with the tag given at construction,
 * to the callback held by an ErrorDispatcher. The call is skipped when no callback is set, and any
 * exception the callback throws is caught and printed, so nothing propagates back into Volley's
 * delivery.
 */
package kr.co.melnezo.app;

import com.android.volley.Response;

public class StringResponseListener2 implements Response.Listener<String> {
    public final ErrorDispatcher volleyHandler;
    public final String volleyTag;

    public StringResponseListener2(ErrorDispatcher callBackQueue, String key) {
        this.volleyHandler = callBackQueue;
        this.volleyTag = key;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(String str) {
        try {
            if (ErrorDispatcher.getCallback(this.volleyHandler) != null) {
                ErrorDispatcher.getCallback(this.volleyHandler).onVolleyResponse(this.volleyTag, str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
