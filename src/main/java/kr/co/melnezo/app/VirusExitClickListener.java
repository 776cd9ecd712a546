package kr.co.melnezo.app;

import android.content.DialogInterface;

import com.WellaVik.mVaccine.CodeReceiver;

import kr.co.evbeno.dgbb.EBZSMApplication;

/** Confirm button of the malware-found alert: the app exits. */
public class VirusExitClickListener implements DialogInterface.OnClickListener {
    public final CodeReceiver receiver;

    public VirusExitClickListener(CodeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        EBZSMApplication.getInstance().exitApp();
    }
}
