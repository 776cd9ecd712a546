package com.dalleria.wellavik.onepass.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The plain data screen shows what is to be signed, and hands the user's confirm or cancel to the job. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OPPlainViewActivityTest {
    private int answer;

    private ActivityController<OPPlainViewActivity> open() {
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                answer = resultData.getInt("RESULT");
            }
        };
        Intent intent = new Intent();
        intent.putExtra("plainData", "dHJhbnNmZXIgMTAw");
        intent.putExtra("", receiver);
        return Robolectric.buildActivity(OPPlainViewActivity.class, intent).setup();
    }

    @Test
    public void confirmAndCancelReachTheJob() {
        OPPlainViewActivity activity = open().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("transfer 100", ((TextView) layout.getChildAt(0)).getText().toString());
        ((Button) layout.getChildAt(1)).performClick();
        assertEquals(1200, answer);
        assertTrue(activity.isFinishing());

        OPPlainViewActivity cancelled = open().get();
        cancelled.onBackPressed();
        assertEquals(3, answer);
    }
}
