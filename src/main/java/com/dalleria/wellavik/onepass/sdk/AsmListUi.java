package com.dalleria.wellavik.onepass.sdk;

import android.app.Activity;

/** The ASM list screen that a request shows: the manager cancels it when the app goes to the background. */
class AsmListUi {
    private Activity activity;

    AsmListUi(Activity activity) {
        this.activity = activity;
    }

    void onCancel() {
        if (activity != null) {
            activity.finish();
        }
    }

    void release() {
        activity = null;
    }
}
