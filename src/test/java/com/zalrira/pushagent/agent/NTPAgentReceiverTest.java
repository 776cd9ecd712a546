package com.zalrira.pushagent.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pausing stops the agent service and keeps it from starting until it is resumed. */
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
}
