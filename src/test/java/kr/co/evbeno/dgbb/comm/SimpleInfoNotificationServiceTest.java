package kr.co.evbeno.dgbb.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.evbeno.dgbb.EBZSMApplication;

/**
 * The simple-info notification service as the app starts it: EBZSMApplication posts its PostTask, which starts the
 * service with ACTION_REFRESH. The service's actions are hidden strings ("" here), so the intent reaches the first branch,
 * startForeground with the built notification; that build stops at the hidden notification-service name
 * (getSystemService("") is null), which the service catches: no notification is shown in this build.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleInfoNotificationServiceTest {

    @Test
    public void applicationStartStartsTheServiceWhichStopsAtTheHiddenNotificationService() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(EBZSMApplication.class, app.getClass());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SimpleInfoNotificationService.class.getName(), started.getComponent().getClassName());
        assertEquals(SimpleInfoNotificationService.ACTION_REFRESH, started.getAction());

        SimpleInfoNotificationService service =
                Robolectric.buildService(SimpleInfoNotificationService.class, started).create().startCommand(0, 1).get();
        assertNull(shadowOf(service).getLastForegroundNotification());
    }
}
