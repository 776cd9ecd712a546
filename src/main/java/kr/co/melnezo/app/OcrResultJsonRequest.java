/*
 * Multipart Volley request for the OCR result screen that parses the server reply as JSON and sets
 * its own headers. When a response arrives, it logs the response, clears the shared config's temp
 * files, and decodes the body with the charset named in the response headers. An unsupported
 * charset or invalid JSON becomes a ParseError for the error listener.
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

import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;
import kr.co.evbeno.dgbb.videocall.EBZRNConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrResultJsonRequest extends MultipartRequest2<JSONObject> {
  public final EBZSMOcrResultActivity activity;

  public OcrResultJsonRequest(EBZSMOcrResultActivity activity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
    super(url, listener, errorListener);
    this.activity = activity;
  }

  @Override
  public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
    LogUtil2.logDebug(activity.TAG, AlertHelper.xorDecode("") + response + PushMessage.xorString(""));
    // Temp files are cleared before parsing, so they are gone even when the body turns out not to
    // be JSON.
    EBZRNConfig.getInstance().clearTempFiles();
    try {
      String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
      return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      return Response.error(new ParseError(e));
    } catch (JSONException je) {
      return Response.error(new ParseError(je));
    }
  }

  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    Map<String, String> params = new HashMap<>();
    params.put(PushMessage.xorString(""), AlertHelper.xorDecode(""));
    params.put(PushMessage.xorString(""), AlertHelper.xorDecode(""));
    params.put(PushMessage.xorString(""), getBodyContentType());
    try {
      URL url = new URL(getUrl());
      // getPort returns -1 when the URL names no port, so a URL without one yields just the host,
      // and one with port 8080 yields the host, the separator and 8080.
      String origin = url.getPort() > 0 ? url.getHost() + AlertHelper.xorDecode("") + url.getPort() : url.getHost();
      params.put(PushMessage.xorString(""), origin);
    } catch (Exception e) {
      LogUtil2.logError(activity.TAG, e.toString());
    }
    return params;
  }
}
