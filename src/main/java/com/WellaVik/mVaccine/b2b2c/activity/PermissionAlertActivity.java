package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;

/** Shown when notifications were refused: its button opens the app's settings, where they can be allowed. */
public class PermissionAlertActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button settings = new Button(this);
        settings.setText(android.R.string.ok);
        settings.setOnClickListener(view -> {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
            finish();
        });
        setContentView(settings);
    }
}
