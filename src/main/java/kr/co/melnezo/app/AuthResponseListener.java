/*
 * Handles the reply to a Volley request made for the notification service. The body is logged,
 * parsed as JSON, and one result field is compared with a constant. A match tells the service that
 * authentication succeeded. Any other value starts authentication again through a new onepass
 * manager built from the service's context and user ID, with a forwarder that wraps this listener.
 * Request errors are only logged.
 */
package kr.co.melnezo.app;

import com.android.volley.VolleyError;

import kr.co.evbeno.dgbb.comm.SimpleInfoNotificationService;
import kr.co.evbeno.dgbb.onepass.DGBOnePassManagerForNotibank;
import kr.co.evbeno.dgbb.onepass.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthResponseListener implements VolleyCallback2 {

  public final SimpleInfoNotificationService service;

  public AuthResponseListener(SimpleInfoNotificationService service) {
    this.service = service;
  }

  @Override
  public void onVolleyResponse(String tag, Object response) {

    SimpleInfoNotificationService.logDebugTo(service, ReportData.xorDecode("") + response.toString());

    try {

      // A body that is not JSON, or that lacks the result field, throws here and is only printed
      // below, so neither the success path nor a retry runs.
      JSONObject responseJson = new JSONObject(response.toString());
      String result = responseJson.getString(Util.decodeXor(""));

      if (ReportData.xorDecode("").equals(result)){
        SimpleInfoNotificationService.handleAuthSuccess(service);

      } else {

        new DGBOnePassManagerForNotibank(SimpleInfoNotificationService.getContext(service), service.accountData.USER_ID, new SilentResultForwarder(this))
          .authNotibank();
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onVolleyError(String tag, VolleyError error) {
    SimpleInfoNotificationService.logDebugTo(service, Util.decodeXor("") + error);
  }
}
