/*
 * Volley callback for the notification service's account info request. A boolean flag in the
 * response's result object selects a branch: either the matching account's balance is formatted
 * into the service's balance text, or a message is shown and the text is reset. The foreground
 * notification is then rebuilt, and the next request (payment history or currency info) is chosen
 * from the account's MORE_INFO value. Errors are only logged.
 */
package kr.co.melnezo.app;

import com.android.volley.VolleyError;

import kr.co.evbeno.dgbb.comm.SimpleInfoNotificationService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationInfoCallback implements VolleyCallback2 {

    public final SimpleInfoNotificationService service;

    public NotificationInfoCallback(SimpleInfoNotificationService service) {
        this.service = service;
    }

    @Override
    public void onVolleyResponse(String resultResponse, Object obj) {
        SimpleInfoNotificationService.logMessage(this.service, SessionRecord.xorTransform("") + obj.toString());

        try {
            JSONObject responseJson = new JSONObject(obj.toString());
            JSONObject result = responseJson.getJSONObject(CameraPluginHelper.decodeString(""));
            if (!result.getBoolean(SessionRecord.xorTransform(""))) {
                JSONArray list = responseJson.getJSONArray(CameraPluginHelper.decodeString(""));

                for (int index = 0; index < list.length(); ++index) {
                    JSONObject item = list.getJSONObject(index);
                    String accountNo = item.getString(SessionRecord.xorTransform(""));
                    // Every occurrence of one string is removed from the stored account number
                    // before it is compared with each list entry. The first match sets the balance
                    // and stops the loop; no match leaves the text unchanged.
                    if (this.service.accountNumber.replace(CameraPluginHelper.decodeString(""), "").equals(accountNo)) {
                        long balance = item.getLong(SessionRecord.xorTransform(""));
                        this.service.totalBalanceText = SimpleInfoNotificationService.formatNumber(this.service, balance);
                        break;
                    }
                }
            } else {
                String message = result.getString(CameraPluginHelper.decodeString(""));
                SimpleInfoNotificationService.showTransferResult(this.service, message);
                this.service.totalBalanceText = SessionRecord.xorTransform("");
            }

            // Runs after both branches, so the notification shows the updated text; a
            // JSONException earlier skips both this and the follow-up request.
            this.service.startForeground(8466503, SimpleInfoNotificationService.buildNotification(this.service));
            if (CameraPluginHelper.decodeString("").equals(this.service.accountData.MORE_INFO)) {
                SimpleInfoNotificationService.requestPaymentHistory(this.service, SessionRecord.xorTransform(""));
            } else {
                SimpleInfoNotificationService.requestCurrencyInfo(this.service);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onVolleyError(String resultResponse, VolleyError volleyError) {
        SimpleInfoNotificationService.logMessage(this.service, CameraPluginHelper.decodeString("") + volleyError);
    }
}
