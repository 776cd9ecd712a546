package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.WellaVik.mVaccine.b2b2c.fragment.UiScanResultFragment;

/** The scan screen in fragments: its fragment runs the scan; at the end the result log shows the apps found. */
public class UiScanActivity extends Activity {

    public static int resolveStringId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new UiScanResultFragment()).commit();
        }
    }

    /** The scan's end: with apps found (9002) the result log opens, with none (9003) the screen closes as clean. */
    public void setFragment(int mode, int index, int[] extras) {
        if (mode == 9002) {
            startActivity(new Intent(this, ResultLogActivity.class));
        } else {
            setResult(1000);
        }
        finish();
    }
}
