/*
 * Sends a Volley request whose response body is parsed into a JSONObject, and attaches a set of
 * headers. parseNetworkResponse decodes the raw bytes with the charset named in the response
 * headers and then parses them. An unknown charset or bad JSON both become a ParseError result
 * instead of a thrown exception. getHeaders builds a new map on every call, holding the body
 * content type and a host value taken from the request URL.
 */
package kr.co.melnezo.app;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiJsonRequest extends MultipartRequest<JSONObject> {

    public final CameraPluginHelper plugin;

    public ApiJsonRequest(CameraPluginHelper plugin, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        this.plugin = plugin;

    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // HttpHeaderParser.parseCharset reads the Content-Type header and falls back to
            // Volley's default charset when none is named.
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Parsing the cache headers lets Volley's cache store this entry under the server's
            // caching rules.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> headers = new HashMap<>();

        headers.put(FaceprintLoader.decodeText(""), AlertHelper.xorDecode(""));
        headers.put(FaceprintLoader.decodeText(""), AlertHelper.xorDecode(""));
        headers.put(FaceprintLoader.decodeText(""), getBodyContentType());

        try {
            URL u = new URL(getUrl());
            String origin = u.getPort() > 0
                    ? new StringBuilder().insert(0, u.getHost()).append(AlertHelper.xorDecode("")).append(u.getPort()).toString()
                    : u.getHost();
            headers.put(FaceprintLoader.decodeText(""), origin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return headers;
    }
}
