package com.dalleria.cert;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dalleria.ksw.RSKSWCertificate;

/**
 * Shows the selected certificate in PEM form, ready to hand over; the text is built in code.
 */
public final class UploadActivity extends Activity {

    TextView certText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        certText = new TextView(this);
        certText.setTextIsSelectable(true);
        setContentView(certText);
        RSKSWCertificate cert = CertSelection.getSelectedCert();
        if (cert != null) {
            certText.setText(com.dalleria.crypto.KSPem.encode("", cert.getCertData()));
        }
    }
}
