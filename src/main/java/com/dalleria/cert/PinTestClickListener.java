package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

/**
 * PIN test button of the main test screen: opens the certificate PIN screen.
 */
final class PinTestClickListener implements View.OnClickListener {

    final MainActivity2 activity;

    PinTestClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, CertPinActivity.class));
    }
}
