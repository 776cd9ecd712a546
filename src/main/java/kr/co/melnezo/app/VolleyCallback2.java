/*
 * Callback pair that receives either a response object or a VolleyError, each alongside a leading
 * string.
 */
package kr.co.melnezo.app;

import com.android.volley.VolleyError;

public interface VolleyCallback2 {
	
    void onVolleyResponse(String resultResponse, Object obj) ;
    void onVolleyError(String resultResponse, VolleyError error);
}
