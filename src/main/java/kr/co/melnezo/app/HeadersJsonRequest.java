/*
 * Volley JSON request whose headers come from the NetworkManager each time Volley asks for them,
 * rather than being held in the request.
 */
package kr.co.melnezo.app;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public class HeadersJsonRequest extends JsonObjectRequest {

	public final NetworkManager holder;

	public HeadersJsonRequest(NetworkManager manager, int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, body, listener, errorListener);
		holder = manager;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// The manager receives this request and builds the header map on each call.
		return holder.getRequestHeaders(this);
	}
}
