/*
 * Volley callback for one exchange-rate request of the notification service, with kind choosing
 * whether the USD or the JPY fields are filled. On success it reads the first list entry and
 * stores its parsed amount and rate text. It also picks an up, down or flat arrow and colour from
 * a direction field, and the USD path additionally triggers the payment history request. The
 * foreground notification is then rebuilt under the same id the info callback uses, and errors are
 * only logged.
 */
package kr.co.melnezo.app;

import com.android.volley.VolleyError;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.SimpleInfoNotificationService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPriceCallback implements VolleyCallback2 {

    public final SimpleInfoNotificationService service;
    /**
     * Compared against two constants; a kind matching neither still rebuilds the notification but
     * changes no field.
     */
    public final String kind;

    public NotificationPriceCallback(SimpleInfoNotificationService service, String kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onVolleyResponse(String resultResponse, Object obj) {
        SimpleInfoNotificationService.logMessage(this.service, CertUtil.xorDecode("") + obj.toString());

        try {
            JSONObject responseJson = new JSONObject(obj.toString());
            JSONObject result = responseJson.getJSONObject(CertUtil.xorDecode(""));
            if (!result.getBoolean(CertUtil.xorDecode(""))) {
                JSONArray list = responseJson.getJSONArray(CertUtil.xorDecode(""));
                // Only the first entry is read; an empty list throws JSONException, which also
                // skips the notification rebuild.
                JSONObject item = list.getJSONObject(0);
                String rate = item.getString(CertUtil.xorDecode(""));
                if (CertUtil.xorDecode("").equals(this.kind)) {
                    this.service.usdExchangeText = SimpleInfoNotificationService.parseAmount(this.service, rate);
                    String direction = item.getString(CertUtil.xorDecode(""));
                    // Two direction constants map to up and down; any other value falls through to
                    // the flat icon and colour.
                    if (CertUtil.xorDecode("").equals(direction)) {
                        this.service.usdArrowIcon = R.drawable.notification_icon_up;
                        this.service.usdRateColor = R.color.notibank_Exchange_UpColor;
                    } else if (CertUtil.xorDecode("").equals(direction)) {
                        this.service.usdArrowIcon = R.drawable.notification_icon_down;
                        this.service.usdRateColor = R.color.notibank_Exchange_DownColor;
                    } else {
                        this.service.usdArrowIcon = R.drawable.notification_icon_zero;
                        this.service.usdRateColor = R.color.notibank_Exchange_FlatColor;
                    }

                    this.service.usdRateText = SimpleInfoNotificationService.parseAmount(this.service, item.getString(CertUtil.xorDecode("")));
                    // Only the USD path chains the payment history request; the JPY path ends
                    // after updating its fields.
                    SimpleInfoNotificationService.requestPaymentHistory(this.service, CertUtil.xorDecode(""));
                } else if (CertUtil.xorDecode("").equals(this.kind)) {
                    this.service.jpyExchangeText = SimpleInfoNotificationService.parseAmount(this.service, rate);
                    String direction = item.getString(CertUtil.xorDecode(""));
                    if (CertUtil.xorDecode("").equals(direction)) {
                        this.service.jpyArrowIcon = R.drawable.notification_icon_up;
                        this.service.jpyRateColor = R.color.notibank_Exchange_UpColor;
                    } else if (CertUtil.xorDecode("").equals(direction)) {
                        this.service.jpyArrowIcon = R.drawable.notification_icon_down;
                        this.service.jpyRateColor = R.color.notibank_Exchange_DownColor;
                    } else {
                        this.service.jpyArrowIcon = R.drawable.notification_icon_zero;
                        this.service.jpyRateColor = R.color.notibank_Exchange_FlatColor;
                    }

                    this.service.jpyRateText = SimpleInfoNotificationService.parseAmount(this.service, item.getString(CertUtil.xorDecode("")));
                }
            } else {
                // When the flag is true, no currency field changes: a message is shown and the
                // notification is rebuilt with the previous values.
                String message = result.getString(CertUtil.xorDecode(""));
                SimpleInfoNotificationService.showTransferResult(this.service, message);
            }

            // Passing notification id 8466503 again makes startForeground replace the service's
            // existing foreground notification rather than add another.
            this.service.startForeground(8466503, SimpleInfoNotificationService.buildNotification(this.service));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onVolleyError(String resultResponse, VolleyError volleyError) {
        SimpleInfoNotificationService.logMessage(this.service, CertUtil.xorDecode("") + volleyError);
    }
}
