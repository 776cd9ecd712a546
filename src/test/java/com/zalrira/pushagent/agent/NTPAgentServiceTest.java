package com.zalrira.pushagent.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import app.push.PrefStore;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import pushserver.PushServer;

/** The agent registers with the push server, receives a message, shows it and reports it read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NTPAgentServiceTest {
    static final String KEY_STORE = "stubs/pushserver/pushserver.p12";

    private Application app;
    private PushServer server;
    private ServiceController<NTPAgentService> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a device has an ANDROID_ID; Robolectric's has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e3f0c2a9b817d46");
        // the device trusts the stand-in server's certificate
        System.setProperty("javax.net.ssl.trustStore", KEY_STORE);
        System.setProperty("javax.net.ssl.trustStorePassword", "pushserver");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        server = new PushServer(KEY_STORE, "pushserver");
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                    .setProjectId("push").setApiKey("key").build());
        }
        pointAgentAt(server);
    }

    static void pointAgentAt(PushServer server) {
        // the settings that point the agent at this machine's stand-in server: mid and device id
        // go over TLS, messages and read receipts (off Wi-Fi) in plain
        PrefStore prefs = PrefStore.getInstance(RuntimeEnvironment.getApplication());
        prefs.putInt("fet_0000", 2);
        prefs.putInt("fet_1000", server.getTlsPort());
        prefs.putInt("fet_1003", server.getTlsPort());
        prefs.putInt("fet_1002", server.getPort());
        prefs.putInt("fet_1004", server.getPort());
        prefs.putInt("fet_1005", 0);
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        server.close();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Plays the system: the service is created once and then gets each intent started for it. */
    private void runStartedServices() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (!NTPAgentService.class.getName().equals(started.getComponent().getClassName())) {
                continue;
            }
            if (service == null) {
                service = Robolectric.buildService(NTPAgentService.class, started).create();
            }
            service.withIntent(started).startCommand(0, 1);
        }
    }

    private boolean broadcastSent(String action) {
        runStartedServices();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void registersReceivesMessageAndReportsItRead() throws Exception {
        app.sendBroadcast(new Intent(NTPAgent.INTENT.ACTION_AGENT_START).setPackage(app.getPackageName())
                .putExtra("appId", "DGBAPP").putExtra("serverIp", "127.0.0.1"));
        shadowOf(Looper.getMainLooper()).idle();

        await(() -> broadcastSent(NTPAgent.INTENT.ACTION_SVC_DVCID));
        String did = NTPAgent.PREFERENCES.getDVCID(app);
        assertEquals(32, did.length());

        String pushId = server.queueMessage("Notice", "Your transfer is complete");
        await(() -> broadcastSent(NTPAgent.INTENT.ACTION_SVC_MSG_INFO) && !server.getReceipts().isEmpty());
        assertEquals(pushId + ":4096", server.getReceipts().get(0));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals("Your transfer is complete", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Robolectric registers only a receiver's first intent filter, so the receipt is addressed
        // to the receiver that the manifest's URI filter names
        app.sendBroadcast(new Intent(NTPAgent.INTENT.ACTION_AGENT_READ_MSG,
                Uri.parse(NTPAgent.INTENT.URI_SCHEME_HOST + "?pushid=" + pushId)).setClass(app, NTPAgentReceiver.class));
        await(() -> broadcastSent(NTPAgent.INTENT.ACTION_SVC_READ_MSG));
        assertEquals(pushId, server.getReads().get(0));
    }
}
