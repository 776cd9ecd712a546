/*
 * Volley callback for a service request that reports each outcome through short toasts. A response
 * is shown raw, then parsed. A false flag inside a nested object leads to reading an integer
 * count. Only a count of exactly 1 triggers the follow-up exchange-rate request, so 0 or 2 just
 * show a toast. A true flag shows a different toast. JSON errors are printed and stop further
 * handling.
 */
package kr.co.melnezo.app;

import com.android.volley.VolleyError;

import kr.co.evbeno.dgbb.comm.SimpleInfoNotificationService;
import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationResponseHandler implements VolleyCallback2 {
    public final SimpleInfoNotificationService service;

    public NotificationResponseHandler(SimpleInfoNotificationService service) {
        this.service = service;
    }

    @Override // kr.co.melnezo.app.VolleyCallback2
    public void onVolleyError(String str, VolleyError volleyError) {
        SimpleInfoNotificationService tEBZSMPushService = this.service;
        SimpleInfoNotificationService.showShortToast(tEBZSMPushService, UiUtils.decryptString("") + volleyError);
    }

    @Override // kr.co.melnezo.app.VolleyCallback2
    public void onVolleyResponse(String type, Object obj) {
        SimpleInfoNotificationService tEBZSMPushService = this.service;
        SimpleInfoNotificationService.showShortToast(tEBZSMPushService, IssuedCertContext.decodeXor("") + obj);
        try {
            JSONObject json = new JSONObject(obj.toString());
            JSONObject error = json.getJSONObject(UiUtils.decryptString(""));
            boolean rc = error.getBoolean(IssuedCertContext.decodeXor(""));
            if (!rc) {
                // getInt throws JSONException when the key is missing or not numeric, which the
                // catch below absorbs.
                int data_cnt = json.getInt(UiUtils.decryptString(""));
                if (data_cnt == 1) {
                    SimpleInfoNotificationService tEBZSMPushService2 = this.service;
                    SimpleInfoNotificationService.showShortToast(tEBZSMPushService2, IssuedCertContext.decodeXor(""));
                    // The return keeps the count-1 case from falling through to the other toasts.
                    SimpleInfoNotificationService.requestExchangeRates(this.service);
                    return;
                }
                SimpleInfoNotificationService tEBZSMPushService3 = this.service;
                SimpleInfoNotificationService.showShortToast(tEBZSMPushService3, UiUtils.decryptString(""));
                return;
            }
            SimpleInfoNotificationService tEBZSMPushService4 = this.service;
            SimpleInfoNotificationService.showShortToast(tEBZSMPushService4, IssuedCertContext.decodeXor(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
