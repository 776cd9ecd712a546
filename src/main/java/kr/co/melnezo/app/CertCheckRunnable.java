/*
 * Cancels the key pad, increments the call counter held by the CertificateManager singleton, then
 * shows an alert whose text depends on the new count. The fifth call shows a titled message whose
 * button is wired to a ConfirmExitListener. Any other count shows a plain message built around the
 * number. Exceptions are logged rather than rethrown.
 */
package kr.co.melnezo.app;

import android.util.Log;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;
import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;

public class CertCheckRunnable implements Runnable {
  public final EBZSMTransKeyPad pad;

  public CertCheckRunnable(EBZSMTransKeyPad _pad) {
    pad = _pad;
  }

  @Override
  public void run() {
    try {
      EBZSMTransKeyPad.invokeCancelResult(pad);

      CertificateManager.getInstance().incrementCallCount();

      // The count is read after the increment, so the first run sees 1.
      int currentCount = CertificateManager.getInstance().getCallCount();
      String message;

      // Only a count of exactly 5 takes this branch; 6 and higher fall through to the plain
      // message.
      if (currentCount == 5) {
        message = EBZSMTransKeyPad.getActivity(pad).getString(R.string.lang_1233);
        AlertHelper.showTitledMessageWithButton(EBZSMTransKeyPad.getActivity(pad),
          EBZSMTransKeyPad.getActivity(pad).getString(R.string.lang_1158),
          message,
          new ConfirmExitListener(this)
        );
      } else {
        String countStr = String.valueOf(currentCount);
        // For a count of 3 the text is a leading resource string, then a decoded separator, then
        // "3", then a trailing resource string.
        message = new StringBuilder()
          .insert(0, EBZSMTransKeyPad.getActivity(pad).getString(R.string.lang_1231))
          .append(ResultDataContext.decodeXor(""))
          .append(countStr)
          .append(EBZSMTransKeyPad.getActivity(pad).getString(R.string.lang_1232))
          .toString();

        AlertHelper.showMessage(EBZSMTransKeyPad.getActivity(pad), message);
      }
    } catch (Exception e) {
      // Failures from the pad, the manager or the alert helpers all end here, so run never throws
      // to whoever posted it.
      Log.e(Notifier.decodeXorString(""), e.toString());
    }
  }
}
