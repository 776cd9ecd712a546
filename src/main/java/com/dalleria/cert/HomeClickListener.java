package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

/**
 * Home button of the certificate main screen: opens the test menu.
 */
final class HomeClickListener implements View.OnClickListener {

    final MainActivity activity;

    HomeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, MainActivity2.class));
    }
}
