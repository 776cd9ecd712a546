/*
 * Callback for the biometric scraping request started by CDVDGBCertificate$75. On success it
 * builds a JSON array of two requests read from string resources and hands it to the shared
 * SasController. The controller also gets the activity, the fingerprint certificate kept by the
 * outer runnable, the biometric result and the outer plugin's callback context, and is then
 * started with execute. On failure it only logs.
 */
package kr.co.evbeno.dgbb.comm.plugins;

import org.json.JSONArray;
import org.json.JSONObject;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.data.NativeData;
import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.PayloadInfo;
import kr.co.melnezo.app.SasController;

public class CDVDGBCertificate$75$1 implements DGBBioSignOnePassManager.BioScrapingCallBack {

    public final CDVDGBCertificate$75 this$1;

    public CDVDGBCertificate$75$1(CDVDGBCertificate$75 outer) {
        this$1 = outer;
    }

    @Override
    public void onSuccess(String bioResult) {
        try {
            this$1.this$0.logcat(NativeData.decodeXorString("") + bioResult);
            JSONArray requests = new JSONArray();
            // The request JSON comes from a string resource. A malformed resource throws
            // JSONException, which is caught below, so the controller is never configured or
            // executed.
            JSONObject loginRequest = new JSONObject(this$1.this$0.cordova.getActivity().getString(R.string.nhis_login));
            // Array order follows put order, so the login request is element 0 and the pay-check
            // request is element 1.
            requests.put(loginRequest);
            Logger2.log(this.getClass().getSimpleName(), PayloadInfo.decodeText("") + loginRequest);
            JSONObject payCheckRequest = new JSONObject(this$1.this$0.cordova.getActivity().getString(R.string.nhis_pay_check));
            requests.put(payCheckRequest);
            Logger2.log(this.getClass().getSimpleName(), NativeData.decodeXorString("") + payCheckRequest);
            SasController controller = SasController.getInstance();
            controller.setActivity(this$1.this$0.cordova.getActivity());
            controller.setBioCertificate(this$1.this$0.cordova.getActivity(), this$1.val$fingerPrintCert, bioResult);
            controller.setRequestList(requests);
            controller.setCallbackContext(this$1.this$0.mCallbackContext);
            controller.execute();
        } catch (Exception e) {
            // Exceptions are only printed, and nothing here reports the error to the callback
            // context.
            e.printStackTrace();
        }
    }

    @Override
    public void onFail() {
        this$1.this$0.logcat(PayloadInfo.decodeText(""));
    }
}
