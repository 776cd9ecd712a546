package com.dalleria.cert;

import android.view.View;

/**
 * File test button of the main test screen: encrypts the test file.
 */
final class FileEncryptListener implements View.OnClickListener {

    final MainActivity2 activity;

    FileEncryptListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.testFileEnc();
    }
}
