/*
 * Handles the answer to an exit prompt raised from a CertCheckRunnable: on the positive button it
 * resets the certificate call count, then finishes the key pad's activity.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;

public class ConfirmExitListener implements DialogInterface.OnClickListener {
    public final CertCheckRunnable owner;

    public ConfirmExitListener(CertCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, such as negative or neutral, leaves the state and the activity
        // unchanged.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            CertificateManager.getInstance().resetCallCount();
            EBZSMTransKeyPad.getActivity(owner.pad).finish();
        }
    }
}
