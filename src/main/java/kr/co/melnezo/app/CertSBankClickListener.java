/*
 * Handles a dialog click: a positive-button press calls getCertSBank on the CDVDGBCertificate
 * singleton with the stored activity.
 */
package kr.co.melnezo.app;

import android.app.Activity;
import android.content.DialogInterface;

import kr.co.evbeno.dgbb.comm.plugins.CDVDGBCertificate;

public class CertSBankClickListener implements DialogInterface.OnClickListener {
  public final Activity activity;
  public final SessionManager sessionManager;

  public CertSBankClickListener(SessionManager _sessionManager, Activity _activity) {
    sessionManager = _sessionManager;
    activity = _activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // -1 is DialogInterface.BUTTON_POSITIVE, so negative and neutral clicks do nothing.
    if (which == -1) {
      CDVDGBCertificate.getInstance().getCertSBank(activity);
    }
  }
}
