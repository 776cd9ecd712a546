package com.WellaVik.mVaccine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.DeviceCheckManager;
import kr.co.melnezo.app.SessionManager;

/**
 * The receiver of the scan's result code, which the background scan sends to the app's own receiver by its component
 * (the action and the extra's key are hidden, so the test sends it the way the scan does once it has found it): a
 * malware or rooting code alerts on the screen in front, whose confirm closes it; a clean code passes.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeReceiverTest {
    Application app;
    Activity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeviceCheckManager.appContext = app;
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        SessionManager.getInstance().setActivity(screen);
        ShadowDialog.reset();
    }

    Dialog receive(int code) {
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, CodeReceiver.class)).putExtra("", code));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void malwareFoundIsAlertedOnTheScreenInFront() {
        Dialog alert = receive(1100);

        assertTrue(alert.isShowing());
        assertEquals(app.getString(R.string.mv_result_exist_virus_case2), message(alert));
        // its confirm closes that screen
        alert.findViewById(R.id.btn_positive).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rootedDeviceAlertClosesTheScreen() {
        Dialog alert = receive(1200);

        assertEquals(app.getString(R.string.mv_result_rooting_exit_app), message(alert));
        alert.findViewById(R.id.btn_positive).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cleanResultPasses() {
        assertNull(receive(1000));
        assertFalse(screen.isFinishing());
    }
}
