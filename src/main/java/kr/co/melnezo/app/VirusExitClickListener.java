package kr.co.melnezo.app;

import android.content.DialogInterface;

import com.WellaVik.mVaccine.CodeReceiver;

public class ExitClickListener2 implements DialogInterface.OnClickListener {
    public final CodeReceiver receiver;

    public ExitClickListener2(CodeReceiver codeReceiver) {
        this.receiver = codeReceiver;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SessionManager.getInstance().getCurrentActivity().finish();
    }
}
