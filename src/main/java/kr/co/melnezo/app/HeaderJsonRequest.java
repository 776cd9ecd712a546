/*
 * Volley JSON request whose HTTP headers are supplied by the ErrorDispatcher it is built with, not
 * by the request itself.
 */
package kr.co.melnezo.app;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public class HeaderJsonRequest extends JsonObjectRequest {
    public final ErrorDispatcher client;

    public HeaderJsonRequest(ErrorDispatcher client, int i, String str, JSONObject jSONObject, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, str, jSONObject, listener, errorListener);
        this.client = client;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley calls getHeaders while sending the request, so the headers reflect the client's
        // state at send time.
        return ErrorDispatcher.headersOf(this.client);
    }
}
