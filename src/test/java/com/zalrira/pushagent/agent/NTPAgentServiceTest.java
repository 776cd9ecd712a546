package com.zalrira.pushagent.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import app.push.AgentIdentity;
import app.push.PrefStore;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.zalrira.pushagent.daegubank.api.APIManager;
import com.zalrira.pushagent.daegubank.common.util.Prefs;
import com.zalrira.pushagent.daegubank.push.FCMPushService;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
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

/** The push agent against the stand-in push server: registration, messages, read receipts, the scheduler's job. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NTPAgentServiceTest {
    private Application app;
    private PushServer server;
    private final Map<String, ServiceController<?>> services = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = startServer();
        // the system starts Firebase with the process, through the manifest's provider and the app's project values
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "kr.co.evbeno.dgbb.firebaseinitprovider");
    }

    /**
     * Starts the stand-in server (its certificate is in the trust store that the pom sets) and
     * points the agent at it: mid and device id go over TLS, messages and read receipts (off
     * Wi-Fi) in plain.
     */
    public static PushServer startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device has an ANDROID_ID; Robolectric's has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e3f0c2a9b817d46");
        AgentIdentity.getInstance(app).setDefaultMid("127.0.0.1");
        PushServer server = new PushServer("stubs/pushserver/pushserver.p12", "pushserver");
        PrefStore prefs = PrefStore.getInstance(app);
        prefs.putInt("fet_0000", 2);
        prefs.putInt("fet_1000", server.getTlsPort());
        prefs.putInt("fet_1003", server.getTlsPort());
        prefs.putInt("fet_1002", server.getPort());
        prefs.putInt("fet_1004", server.getPort());
        prefs.putInt("fet_1005", 0);
        return server;
    }

    @After
    public void tearDown() throws Exception {
        stopServices();
        server.close();
    }

    /** Destroys the services, which ends the agent's wait for a message. */
    private void stopServices() throws InterruptedException {
        for (ServiceController<?> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Plays the system: each service is created once and then gets each intent started for it. */
    private void runStartedServices() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            String name = started.getComponent().getClassName();
            ServiceController<?> controller = services.get(name);
            if (controller == null) {
                Class<? extends Service> type = NTPAgentService.class.getName().equals(name)
                        ? NTPAgentService.class : NTPAgentLauncher.class;
                controller = Robolectric.buildService(type, started).create();
                services.put(name, controller);
            }
            controller.withIntent(started).startCommand(0, 1);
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

    private void register() throws InterruptedException {
        AgentIdentity.getInstance(app).setMid("");
        AgentIdentity.getInstance(app).setDID("");
        app.sendBroadcast(new Intent(NTPAgent.INTENT.ACTION_AGENT_START).setPackage(app.getPackageName())
                .putExtra("appId", "DGBAPP").putExtra("serverIp", "127.0.0.1"));
        await(() -> broadcastSent(NTPAgent.INTENT.ACTION_SVC_DVCID));
    }

    private Notification awaitNotification() throws InterruptedException {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        await(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        return shadowOf(nm).getAllNotifications().get(0);
    }

    @Test
    public void registersReceivesMessageAndReportsItRead() throws Exception {
        register();
        String did = NTPAgent.PREFERENCES.getDVCID(app);
        assertEquals(32, did.length());

        String pushId = server.queueMessage("Notice", "Your transfer is complete");
        await(() -> broadcastSent(NTPAgent.INTENT.ACTION_SVC_MSG_INFO) && !server.getReceipts().isEmpty());
        assertEquals(pushId + ":4096", server.getReceipts().get(0));
        assertEquals("Your transfer is complete", awaitNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Robolectric registers only a receiver's first intent filter, so the receipt is addressed
        // to the receiver that the manifest's URI filter names
        app.sendBroadcast(new Intent(NTPAgent.INTENT.ACTION_AGENT_READ_MSG,
                Uri.parse(NTPAgent.INTENT.URI_SCHEME_HOST + "?pushid=" + pushId)).setClass(app, NTPAgentReceiver.class));
        await(() -> broadcastSent(NTPAgent.INTENT.ACTION_SVC_READ_MSG));
        assertEquals(pushId, server.getReads().get(0));
    }

    @Test
    public void wakeupMessageRunsThroughLauncherAndIsReportedRead() throws Exception {
        register();
        new Prefs(app).putString("pref_app_id", "DGBAPP");
        JSONObject message = new JSONObject().put("message", "Card%20payment%20approved")
                .put("byte_data", URLEncoder.encode("{\"notiMsgTitle\":\"Card\"}", "UTF-8"))
                .put("report_url", "").put("msgid", "0x0000002a").put("pushid", "P00000000000000000000042");
        Map<String, String> data = new HashMap<>();
        data.put("type", "W");
        data.put("pushId", "P00000000000000000000042");
        data.put("message", message.toString());
        FCMPushService fcm = Robolectric.setupService(FCMPushService.class);
        fcm.onMessageReceived(new RemoteMessage.Builder("push@fcm.googleapis.com").setData(data).build());

        await(() -> broadcastSent(NTPAgent.INTENT.ACTION_SVC_READ_MSG));
        assertTrue(services.containsKey(NTPAgentLauncher.class.getName()));
        assertEquals("0x0000002a", server.getReads().get(0));
        assertEquals("Card payment approved", awaitNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void wakeupWithoutPayloadFetchesTheMessageFromTheServer() throws Exception {
        register();
        stopServices();
        new Prefs(app).putString("pref_app_id", "DGBAPP");
        String pushId = server.queueMessage("Notice", "Fetched on wake-up");
        Map<String, String> data = new HashMap<>();
        data.put("type", "W");
        data.put("pushId", pushId);
        data.put("useFG", "N");
        Robolectric.setupService(FCMPushService.class)
                .onMessageReceived(new RemoteMessage.Builder("push@fcm.googleapis.com").setData(data).build());

        await(() -> broadcastSent(NTPAgent.INTENT.ACTION_SVC_MSG_INFO));
        assertEquals(pushId + ":4096", server.getReceipts().get(0));
        assertEquals("Fetched on wake-up", awaitNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void schedulerJobRefusesMalformedMessageAndFetchesTheNext() throws Exception {
        register();
        stopServices();
        // the job fetches once its status has moved on to 2
        NTPAgent.PREFERENCES.putInt(app, "_js_status", 2);
        server.queueMalformedMessage();

        NTPAgentScheduler scheduler = Robolectric.setupService(NTPAgentScheduler.class);
        JobParameters params = new JobParameters(null, null, 9001, null, null, null, 0, false, false, false,
                null, null, null);
        assertTrue(scheduler.onStartJob(params));
        // the undecodable message is answered with 8195, and the job tries again
        await(() -> !server.getReceipts().isEmpty());
        assertEquals(":8195", server.getReceipts().get(0));
        String pushId = server.queueMessage("Notice", "Scheduled message");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> broadcastSent(NTPAgent.INTENT.ACTION_SVC_MSG_INFO));
        assertEquals(pushId + ":4096", server.getReceipts().get(1));
        assertEquals("Scheduled message", awaitNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        scheduler.onStopJob(params);
        await(() -> shadowOf(scheduler).getIsJobFinished());
    }

    @Test
    public void deviceRegistersItsFcmTokenWithTheServer() throws Exception {
        register();
        // the setting that points device registration at the stand-in
        new Prefs(app).putString("did_url", server.getDeviceRegistrationUrl());
        Robolectric.setupService(FCMPushService.class).onNewToken("fcm-token-1");
        AtomicReference<Map<String, String>> answer = new AtomicReference<>();
        APIManager.requestDvcInfoRegistration(app, true, answer::set);
        await(() -> answer.get() != null);
        assertEquals("1000", answer.get().get("code"));
        assertEquals("fcm-token-1", server.getRegisteredToken(NTPAgent.PREFERENCES.getDVCID(app)));
    }
}
