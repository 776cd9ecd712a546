/*
 * Volley string request whose headers come from the ErrorDispatcher given at construction. Method,
 * URL and both listeners pass straight to StringRequest, and each getHeaders call delegates to
 * ErrorDispatcher.headersOf.
 */
package kr.co.melnezo.app;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class HeaderStringRequest2 extends StringRequest
{
  public final ErrorDispatcher headerProvider;

  public HeaderStringRequest2(ErrorDispatcher client, int i, String url, Response.Listener<String> successListener, Response.ErrorListener errorListener)
  {
    super(i, url, successListener, errorListener);
    this.headerProvider = client;
  }

  @Override
  public Map<String, String> getHeaders()
    throws AuthFailureError
  {
    return ErrorDispatcher.headersOf(this.headerProvider);
  }
}
