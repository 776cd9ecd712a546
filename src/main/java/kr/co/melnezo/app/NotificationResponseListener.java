/*
 * Handles the Volley reply that feeds the service's foreground notification. On success it logs
 * the raw reply, resets cardMoney to a decoded default, then tries to parse the reply and replace
 * cardMoney with a formatted amount. It then starts the service in the foreground with a freshly
 * built notification. On error it only logs, and the notification is left as it was.
 */
package kr.co.melnezo.app;

import com.android.volley.VolleyError;

import kr.co.evbeno.dgbb.comm.SimpleInfoNotificationService;

import org.json.JSONObject;

public class NotificationResponseListener implements VolleyCallback2 {
    public final SimpleInfoNotificationService service;

    public NotificationResponseListener(SimpleInfoNotificationService service) {
        this.service = service;
    }

    @Override
    public void onVolleyResponse(String str, Object obj) {
        SimpleInfoNotificationService simpleInfoNotificationService = service;
        SimpleInfoNotificationService.logResponse(simpleInfoNotificationService, StringDecoder.decode("") + obj.toString());
        JSONObject jSONObject;
        // cardMoney is reset before parsing, so a reply that fails to parse, or that takes the
        // skipped branch, shows this default rather than a stale amount.
        service.cardMoney = StringTableA.decodeString("");
        try {
            jSONObject = new JSONObject(obj.toString());
            // The amount is read only when the boolean inside the nested object is false. When it
            // is true, cardMoney keeps the default set above.
            if (!jSONObject.getJSONObject(StringDecoder.decode("")).getBoolean(StringTableA.decodeString(""))) {
                long j = jSONObject.getLong(StringDecoder.decode(""));
                SimpleInfoNotificationService simpleInfoNotificationService2 = service;
                // formatAmount receives the raw long and the service. Whatever string it returns
                // becomes the text used by createNotification below.
                simpleInfoNotificationService2.cardMoney = SimpleInfoNotificationService.formatAmount(simpleInfoNotificationService2, j);
            }
        } catch (Exception e) {
            // Any JSON failure, such as a missing key, a wrong type or malformed text, ends up
            // here. Execution still continues to startForeground.
            e.printStackTrace();
        }
        SimpleInfoNotificationService simpleInfoNotificationService3 = service;
        // This runs on every successful reply, whether or not parsing worked, and always uses id
        // 8466503. Repeated replies therefore update the same notification instead of stacking new
        // ones.
        simpleInfoNotificationService3.startForeground(8466503, SimpleInfoNotificationService.createNotification(simpleInfoNotificationService3));
    }

    @Override
    public void onVolleyError(String str, VolleyError volleyError) {
        SimpleInfoNotificationService simpleInfoNotificationService = service;
        // The error path does not call startForeground, so no notification is posted or refreshed
        // by a failed request.
        SimpleInfoNotificationService.logResponse(simpleInfoNotificationService, StringTableA.decodeString("") + volleyError);
    }
}
