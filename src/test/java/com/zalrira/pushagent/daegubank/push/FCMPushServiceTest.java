package com.zalrira.pushagent.daegubank.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An FCM message reaches PushReceiver, which shows it and hands it on to the app's receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FCMPushServiceTest {

    @Test
    public void messageIsShownAndHandedOnToTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the system starts Firebase with the process, through the manifest's provider and the app's project values
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "kr.co.evbeno.dgbb.firebaseinitprovider");
        Map<String, String> data = new HashMap<>();
        data.put("zalriraNoti", "{\"pushId\":\"P00000000000000000000007\",\"notiMsgTitle\":\"Deposit\"}");
        data.put("message", "10,000 won was deposited");

        FCMPushService fcm = Robolectric.setupService(FCMPushService.class);
        fcm.onMessageReceived(new RemoteMessage.Builder("push@fcm.googleapis.com").setData(data).build());
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("10,000 won was deposited", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent handedOn = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (("com.zalrira.pushagent." + app.getPackageName()).equals(intent.getAction())) {
                handedOn = intent;
            }
        }
        assertEquals("P00000000000000000000007", handedOn.getStringExtra("pushid"));
    }
}
