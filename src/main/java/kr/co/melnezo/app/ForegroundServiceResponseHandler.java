/*
 * Volley callback for a service request. An error only shows a toast. A response shows a toast,
 * resets the service's cardPayDate, and may fill it from the JSON body. After that, whatever the
 * parse outcome, it puts the service into the foreground with a freshly built notification and
 * chains a card-information request.
 */
package kr.co.melnezo.app;

import com.android.volley.VolleyError;

import kr.co.evbeno.dgbb.comm.SimpleInfoNotificationService;

import org.json.JSONObject;

public class ForegroundServiceResponseHandler implements VolleyCallback2 {
    public final SimpleInfoNotificationService service;

    public ForegroundServiceResponseHandler(SimpleInfoNotificationService service) {
        this.service = service;
    }

    @Override // kr.co.melnezo.app.VolleyCallback2
    public void onVolleyError(String str, VolleyError volleyError) {
        SimpleInfoNotificationService tEBZSMPushService = this.service;
        SimpleInfoNotificationService.showShortToast(tEBZSMPushService, StringDecodeException.xorDecode("") + volleyError);
    }

    @Override // kr.co.melnezo.app.VolleyCallback2
    public void onVolleyResponse(String type, Object obj) {
        SimpleInfoNotificationService tEBZSMPushService = this.service;
        StringBuilder sb = new StringBuilder();
        SimpleInfoNotificationService.showShortToast(tEBZSMPushService, sb.insert(0, CertManager.xorString("")).append(obj.toString()).toString());
        SimpleInfoNotificationService tEBZSMPushService2 = this.service;
        // Reset before parsing, so a parse failure or a true flag leaves this reset value instead
        // of a date from an earlier response.
        tEBZSMPushService2.cardPayDate = StringDecodeException.xorDecode("");
        try {
            JSONObject json = new JSONObject(obj.toString());
            JSONObject error = json.getJSONObject(CertManager.xorString(""));
            boolean rc = error.getBoolean(StringDecodeException.xorDecode(""));
            // Only a false flag makes the string field, plus a suffix, the new cardPayDate.
            if (!rc) {
                String data_cnt = json.getString(CertManager.xorString(""));
                SimpleInfoNotificationService tEBZSMPushService3 = this.service;
                tEBZSMPushService3.cardPayDate = data_cnt + StringDecodeException.xorDecode("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same notification id is used on every response, so later calls update one foreground
        // notification built from the current cardPayDate.
        this.service.startForeground(8466503, SimpleInfoNotificationService.buildNotification(this.service));
        SimpleInfoNotificationService.requestCardInfo(this.service);
    }
}
