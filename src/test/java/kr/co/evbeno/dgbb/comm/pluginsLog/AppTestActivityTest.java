package kr.co.evbeno.dgbb.comm.pluginsLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.ui.webview.EBZSMRemoteWebviewActivity;

/**
 * The app test screen: it opens on its layout and its buttons open the screens they name. Its create stops at the
 * Wi-Fi MAC address, which the device-auth module blanks by hidden prefixes (startsWith("")), after the buttons are
 * wired: the test presses them there.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTestActivityTest {

    @Test
    public void itsButtonsOpenTheirScreens() {
        ActivityController<AppTestActivity> controller = Robolectric.buildActivity(AppTestActivity.class);
        try {
            controller.create();
        } catch (StringIndexOutOfBoundsException blankMacAddress) {
            // "".substring(0, 2)
        }
        AppTestActivity screen = controller.get();

        screen.findViewById(R.id.btn_remote_webpage).performClick();
        Intent remote = shadowOf(screen).getNextStartedActivity();
        assertEquals(EBZSMRemoteWebviewActivity.class.getName(), remote.getComponent().getClassName());

        screen.findViewById(R.id.btn_local_html_test).performClick();
        Intent cordova = shadowOf(screen).getNextStartedActivity();
        assertEquals(CordovaTestActivity.class.getName(), cordova.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
