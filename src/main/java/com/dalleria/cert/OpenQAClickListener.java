package com.dalleria.cert;

import android.content.Intent;
import android.view.View;

/**
 * QA button of the main test screen: opens the signing test screen.
 */
final class OpenQAClickListener implements View.OnClickListener {

    final MainActivity2 activity;

    OpenQAClickListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, SignTestActivity.class));
    }
}
