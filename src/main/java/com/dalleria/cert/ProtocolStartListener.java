package com.dalleria.cert;

import android.view.View;

import com.dalleria.ksw.RSKSWICRProtocol;

final class ProtocolStartListener
    implements android.view.View.OnClickListener
{

    final PinRegistrationActivity activity;

    public final void onClick(View arg0)
    {
        activity.icrProtocol = new RSKSWICRProtocol(activity.idInput.getText().toString(), Integer.parseInt(activity.passwordInput.getText().toString()), "".getBytes());
        Thread thread = new Thread(new CertVerifyTask(this));
        thread.start();
    }

    ProtocolStartListener(PinRegistrationActivity activity)
    {
        this.activity = activity;
    }
}
