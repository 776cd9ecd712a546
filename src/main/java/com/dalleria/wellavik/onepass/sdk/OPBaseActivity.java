package com.dalleria.wellavik.onepass.sdk;

import android.app.Activity;

/** The SDK's screens: the status bar colour that the app set, and the back key as a cancel. */
public class OPBaseActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        OnePassManager.ChangeStatusBarColor(this);
    }

    @Override
    public void onBackPressed() {
        onCancelRequested();
    }

    /** The user cancels the screen; subclasses end their work with a cancel. */
    public void onCancelRequested() {
    }
}
