package com.zalrira.pushagent.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.zalrira.pushagent.helper.monitor.IPHNetworkStateReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Pausing stops the agent service and keeps it from starting until it is resumed. Switching between Wi-Fi and
 * mobile starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NTPAgentReceiverTest {

    private static void broadcast(Application app, String action) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("appId", "DGBAPP"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pausedAgentStartsOnlyAfterResume() {
        Application app = RuntimeEnvironment.getApplication();
        broadcast(app, NTPAgent.INTENT.ACTION_AGENT_PAUSE);
        assertEquals(NTPAgentService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        broadcast(app, NTPAgent.INTENT.ACTION_AGENT_START);
        assertNull(shadowOf(app).getNextStartedService());

        broadcast(app, NTPAgent.INTENT.ACTION_AGENT_RESUME);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NTPAgentService.class.getName(), started.getComponent().getClassName());
        assertEquals(NTPAgent.INTENT.ACTION_AGENT_RESUME, started.getStringExtra("action"));
        assertEquals(true, started.getBooleanExtra("wakeUp", false));
    }

    @Test
    public void networkSwitchStartsTheAgent() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager.NetworkCallback callback = IPHNetworkStateReceiver.getStateCallback(app);
        for (int transport : new int[]{NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR,
                NetworkCapabilities.TRANSPORT_WIFI}) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(transport);
            callback.onCapabilitiesChanged(null, capabilities);
        }
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NTPAgentService.class.getName(), started.getComponent().getClassName());
        assertEquals(ConnectivityManager.CONNECTIVITY_ACTION, started.getStringExtra("action"));
    }
}
