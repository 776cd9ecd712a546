/*
 * Dialog button handler that finishes whichever activity SessionManager currently reports.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import com.WellaVik.mVaccine.CodeReceiver;

public class VirusExitClickListener implements DialogInterface.OnClickListener {
    public final CodeReceiver receiver;

    public VirusExitClickListener(CodeReceiver codeReceiver) {
        this.receiver = codeReceiver;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is not checked, so any button closes the current activity. A null
        // current activity would throw here.
        SessionManager.getInstance().getCurrentActivity().finish();
    }
}
