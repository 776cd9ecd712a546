package kr.co.evbeno.dgbb.comm.cert.zenbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kr.co.evbeno.dgbb.R;

/**
 * The cloud-certificate screens that another app opens for a result. Without a caller they refuse with an alert
 * that closes them. With one, they check the caller against the trusted app list, whose server address (and cached
 * file name) is a hidden string: in this build no list is fetched and the screen waits there.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenbevexScreensTest {

    @Test
    public void getScreenOpenedWithoutACallerRefusesAndCloses() {
        assertRefusedAndClosed(Robolectric.buildActivity(EBZSMGetZenbevex.class).setup().get(), R.id.ll_remote_web);
    }

    @Test
    public void pushScreenOpenedWithoutACallerRefusesAndCloses() {
        assertRefusedAndClosed(Robolectric.buildActivity(EBZSMPushZenbevex.class).setup().get(), 0);
    }

    @Test
    public void screensOpenedByACallerStopAtTheHiddenTrustedListAddress() {
        for (Class<? extends Activity> type : new Class[]{EBZSMGetZenbevex.class, EBZSMPushZenbevex.class}) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type);
            shadowOf(controller.get()).setCallingActivity(new ComponentName("kr.co.caller", "kr.co.caller.Main"));
            ShadowDialog.reset();

            Activity screen = controller.setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            assertNull(ShadowDialog.getLatestDialog());
            assertFalse(screen.isFinishing());
        }
    }

    private static void assertRefusedAndClosed(Activity screen, int layoutView) {
        if (layoutView != 0) {
            assertNotNull(screen.findViewById(layoutView));
        }
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(screen.getString(R.string.message_fail_get_caller),
                ((TextView) alert.findViewById(R.id.message)).getText().toString());

        alert.findViewById(R.id.btn_positive).performClick();

        assertTrue(screen.isFinishing());
    }
}
