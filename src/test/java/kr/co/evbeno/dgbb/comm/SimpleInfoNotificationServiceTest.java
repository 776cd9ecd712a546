package kr.co.evbeno.dgbb.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The simple-info notification: the Application starts the service at its start, and the service shows its
 * notification in the foreground. The notification service's name is a hidden (empty) string here, so the test
 * registers the device's notification manager under that name.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleInfoNotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ServiceController<SimpleInfoNotificationService> service(Intent intent) {
        ServiceController<SimpleInfoNotificationService> controller =
                Robolectric.buildService(SimpleInfoNotificationService.class, intent);
        ShadowContextImpl host = Shadow.extract(controller.get().getBaseContext());
        host.setSystemService("", app.getSystemService(NotificationManager.class));
        return controller.create();
    }

    @Test
    public void applicationStartShowsTheNotification() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SimpleInfoNotificationService.class.getName(), started.getComponent().getClassName());

        SimpleInfoNotificationService running = service(started).startCommand(0, 1).get();

        Notification shown = shadowOf(running).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals(SimpleInfoNotificationService.NOTIFICATION_ID, shadowOf(running).getLastForegroundNotificationId());
        assertNotNull(shown.contentView);
    }

    @Test
    public void theNotificationsButtonsAreImmutableAndHeldForThisApp() {
        shadowOf(Looper.getMainLooper()).idle();
        service(shadowOf(app).getNextStartedService()).startCommand(0, 1);

        // the buttons' deep link (its action, scheme and screen names are hidden, "" here) is found only as an
        // immutable intent for this app's own package, and the refresh button's service intent only as immutable
        PendingIntent button = PendingIntent.getActivity(app, 0,
                new Intent("", Uri.parse("")).setPackage(app.getPackageName()),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(button);
        PendingIntent refresh = PendingIntent.getService(app, 0,
                new Intent(app, SimpleInfoNotificationService.class).setAction(""),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(refresh);
    }

    @Test
    public void noIntentStopsTheService() {
        ServiceController<SimpleInfoNotificationService> controller = service(null);
        controller.get().onStartCommand(null, 0, 1);

        assertNull(shadowOf(controller.get()).getLastForegroundNotification());
        assertEquals(true, shadowOf(controller.get()).isStoppedBySelf());
    }
}
