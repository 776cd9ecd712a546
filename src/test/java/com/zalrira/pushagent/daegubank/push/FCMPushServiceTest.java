package com.zalrira.pushagent.daegubank.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;

import com.google.firebase.provider.FirebaseInitProvider;

import com.zalrira.pushagent.agent.NTPAgentServiceTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An FCM message from the device reaches the app's messaging service and PushReceiver, which shows it and hands it on
 * to the app's receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FCMPushServiceTest {

    @Test
    public void messageIsShownAndHandedOnToTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the system starts Firebase with the process, through the manifest's provider and the app's project values
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "kr.co.evbeno.dgbb.firebaseinitprovider");
        // Firebase hands a cloud message to the app's messaging service by binding it, as the system binds services
        Intent bind = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, FCMPushService.class),
                Robolectric.setupService(FCMPushService.class).onBind(bind));
        // the device's cloud messaging delivers the message to the manifest's Firebase receiver
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("from", "1").putExtra("google.message_id", "m1")
                .putExtra("zalriraNoti", "{\"pushId\":\"P00000000000000000000007\",\"notiMsgTitle\":\"Deposit\"}")
                .putExtra("message", "10,000 won was deposited"));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        NTPAgentServiceTest.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());

        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("10,000 won was deposited", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent handedOn = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (("com.zalrira.pushagent." + app.getPackageName()).equals(intent.getAction())) {
                handedOn = intent;
            }
        }
        assertEquals("P00000000000000000000007", handedOn.getStringExtra("pushid"));
        // the message is handed on to this app's own receivers only
        assertEquals(app.getPackageName(), handedOn.getPackage());
    }
}
