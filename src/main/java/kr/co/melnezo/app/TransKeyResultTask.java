/*
 * Checks a keypad result object for an auth code. If the code is not the valid one, it shows the
 * matching message and blanks two tagged entries. It then hands the object to the keypad's
 * callback context, if one is set.
 */
package kr.co.melnezo.app;

import android.util.Log;

import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;

import org.json.JSONException;
import org.json.JSONObject;

public class TransKeyResultTask implements Runnable {
  public final EBZSMTransKeyPad pad;
  public final JSONObject json;
  public final PasswordValidator resolver;

  public TransKeyResultTask(EBZSMTransKeyPad pad, JSONObject json, PasswordValidator resolver) {
    this.pad = pad;
    this.json = json;
    this.resolver = resolver;
  }

  public void run() {
    if (this.json.has(EBZSMTransKeyPad.getAuthKey(this.pad))) {
      // Starts at the valid code, so a value that cannot be read as an int is logged and then
      // treated as success.
      int result = PasswordValidator.validCode;

      try {
        result = this.json.getInt(EBZSMTransKeyPad.getAuthKey(this.pad));
      } catch (JSONException ex) {
          ex.printStackTrace();
          Log.e(ErrorDispatcher.decode(""), ex.toString());
      }

      if (result != PasswordValidator.validCode) {
        String msg = this.resolver.errorMessage(result);

        try {
          // Only on failure are the two tagged entries replaced with empty strings before the
          // object is sent on.
          this.json.put(EBZSMTransKeyPad.getPadTag(this.pad), "");
          this.json.put(EBZSMTransKeyPad.getKeypadTag(this.pad), "");
        } catch (JSONException ex) {
            ex.printStackTrace();
            Log.e(XorTextUtil.xorTransform(""), ex.toString());
        }

        AlertHelper.showMessage(EBZSMTransKeyPad.getActivity(this.pad), msg);
      }
    }

    // Runs whether the auth key was missing, valid or invalid, so every run delivers the object
    // whenever a callback context exists.
    if (EBZSMTransKeyPad.getCallbackContext(this.pad) != null) {
      EBZSMTransKeyPad.sendResultToContext(this.pad, EBZSMTransKeyPad.getCallbackContext(this.pad),
              this.json);
    }
  }
}
