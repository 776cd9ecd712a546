/*
 * Handles a failed Volley request for the OCR result screen by logging the error, hiding the
 * activity's progress indicator and then showing an alert.
 */
package kr.co.melnezo.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;

public class OcrResultErrorListener implements Response.ErrorListener {
    public final EBZSMOcrResultActivity activity;

    public OcrResultErrorListener(EBZSMOcrResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AppLog.logDebug(activity.TAG, PayloadInfo.decode("") + volleyError + FaceprintLoader.decode(""));

        activity.indicator.hide();
        activity.showAlert(PayloadInfo.decode(""));

    }
}
