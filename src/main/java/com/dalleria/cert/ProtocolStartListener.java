/*
 * Builds the activity's ICR protocol object from the id field, a port parsed from passwordInput
 * and an empty byte payload, then starts CertVerifyTask on a new thread. The object must be
 * assigned before the thread starts because the task reads it from the activity.
 */
package com.dalleria.cert;

import android.view.View;

import com.dalleria.ksw.RSKSWICRProtocol;

final class ProtocolStartListener
    implements android.view.View.OnClickListener
{

    final PinRegistrationActivity activity;

    public final void onClick(View arg0)
    {
        // the field holds the server port, which is a number
        int port;
        try
        {
            // "8080" gives 8080, while empty text, "80a" or a value outside int range throws,
            // shows the alert and starts no thread.
            port = Integer.parseInt(activity.passwordInput.getText().toString());
        }
        catch (NumberFormatException e)
        {
            activity.showAlert("", "\uC22B\uC790\uB9CC \uC785\uB825\uD560 \uC218 \uC788\uC2B5\uB2C8\uB2E4.");
            return;
        }
        activity.icrProtocol = new RSKSWICRProtocol(activity.idInput.getText().toString(), port, "".getBytes());
        Thread thread = new Thread(new CertVerifyTask(this));
        thread.start();
    }

    ProtocolStartListener(PinRegistrationActivity activity)
    {
        this.activity = activity;
    }
}
