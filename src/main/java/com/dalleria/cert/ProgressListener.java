package com.dalleria.cert;

import android.view.View;

/**
 * Progress button of the main test screen: decrypts the test file that the file button encrypted.
 */
final class ProgressListener implements View.OnClickListener {

    final MainActivity2 activity;

    ProgressListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.testFileDec();
    }
}
