package com.dalleria.cert;

import android.view.View;
import android.widget.Toast;

import com.dalleria.ksw.RSKSWCertManager;

/**
 * Submit of the PIN screen: checks the entered password against the selected certificate's key.
 */
final class PinSubmitListener implements View.OnClickListener {

    final CertPinActivity activity;

    PinSubmitListener(CertPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RSKSWCertManager manager = RSKSWCertManager.getInstance(this.activity.getApplicationContext());
        boolean valid = manager != null && this.activity.selectedCert != null
                && manager.checkPassword(this.activity.selectedCert, this.activity.pinEdit.getText().toString().getBytes());
        Toast.makeText(this.activity, String.valueOf(valid), Toast.LENGTH_SHORT).show();
    }
}
