/*
 * Volley success listener that hands each parsed JSONObject straight to the OCR result activity's
 * volleyResponse. It does no parsing or error handling of its own.
 */
package kr.co.melnezo.app;

import com.android.volley.Response;

import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;

import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener<JSONObject> {
    public final EBZSMOcrResultActivity activity;

    public JsonResponseListener(EBZSMOcrResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jSONObject) {
        activity.volleyResponse(jSONObject);
    }
}
