/*
 * Collects a name and PIN for the certificate held in CertSelection. onCreate reads that
 * certificate, sets a decoded title, binds the two input fields, and hands the submit button to
 * PinSubmitListener.
 */
package com.dalleria.cert;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalleria.ksw.RSKSWCertificate;

public final class CertPinActivity extends Activity {
    RSKSWCertificate selectedCert;
    TextView pinEdit;
    TextView nameEdit;
    TextView titleView;
    Button submitButton;
    int retryCount = 0;
    Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 must be requested before setContentView, as Android needs.
        requestWindowFeature(1);
        setContentView(kr.co.evbeno.dgbb.R.layout.cert_pin_activity);

        // Relies on the previous screen having stored the certificate through CertSelection.
        selectedCert = CertSelection.getSelectedCert();

        titleView = (TextView) findViewById(2130903149);
        titleView.setText(DialogHelper.decode(""));
        // The views are cast to EditText but kept in TextView fields.
        nameEdit = (EditText) findViewById(2130903146);
        pinEdit = (EditText) findViewById(2130903145);
        submitButton = (Button) findViewById(2130903144);
        submitButton.setOnClickListener(new PinSubmitListener(this));
    }
}
