/*
 * Reports a Volley request's error or response, each with a tag string.
 */
package kr.co.melnezo.app;

import com.android.volley.VolleyError;

public interface VolleyCallback {
   void onVolleyError(String tag, VolleyError error);

   void onVolleyResponse(String tag, Object response);
}
