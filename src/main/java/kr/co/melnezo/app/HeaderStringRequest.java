/*
 * A Volley string request whose headers come from the given NetworkManager, which is passed the
 * request itself each time Volley asks for headers.
 */
package kr.co.melnezo.app;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class HeaderStringRequest extends StringRequest {

    public final NetworkManager networkManager;

    /**
     * The method code, URL and listeners go straight to StringRequest.
     */
    public HeaderStringRequest(NetworkManager networkManager, int i, String str, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
        this.networkManager = networkManager;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return this.networkManager.getRequestHeaders(this);
    }
}
