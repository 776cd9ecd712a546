package kr.co.melnezo.app;

import android.content.DialogInterface;

public class ConfirmClickListener2 implements DialogInterface.OnClickListener {
    public final CertHandler owner;

    public ConfirmClickListener2(CertHandler certHandler) {
        this.owner = certHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == -1) {
            this.owner.owner.initCertificates();
        }
    }
}
