package retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import app.push.AgentIdentity;
import app.push.AlarmScheduler;
import app.push.ResponseDispatcher;

import com.zalrira.pushagent.agent.NTPAgentServiceTest;
import com.zalrira.pushagent.bridge.Bridge;
import com.zalrira.pushagent.helper.device.IPHDeviceKey;

import connection.Connection;
import connection.MidConnection;

import event.AgentResponse;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import pushserver.PushServer;

/** A dropped connection is reported, counted and scheduled again; a later attempt succeeds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetryManagerTest {
    private PushServer server;

    @After
    public void tearDown() throws Exception {
        ResponseDispatcher.getInstance().setListener(null);
        server.close();
    }

    private void requestMid(Application app) {
        Connection mid = new MidConnection(app);
        mid.setPendingWrite(Bridge.encodeMID(0, "", IPHDeviceKey.getInstance().getDeviceKey(app)));
        RetryManager.getInstance(app).enqueue(mid);
    }

    /**
     * Waits for the retry alarm to be set delay after the failure (the error is reported before the retry is
     * scheduled). The scheduler keeps the alarm manager of the first context it was given, which may be an earlier
     * test's application.
     */
    private static void awaitRetryIn(long delay, long failedAfter) throws Exception {
        Field field = AlarmScheduler.class.getDeclaredField("alarmManager");
        field.setAccessible(true);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) field.get(AlarmScheduler.getInstance(null)));
        NTPAgentServiceTest.await(() -> {
            ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
            return alarm != null && alarm.triggerAtTime >= failedAfter + delay
                    && alarm.triggerAtTime <= System.currentTimeMillis() + delay;
        });
    }

    @Test
    public void droppedConnectionIsReportedAndRetried() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = NTPAgentServiceTest.startServer();
        List<AgentResponse> responses = new CopyOnWriteArrayList<>();
        ResponseDispatcher.getInstance().setListener(responses::add);

        server.dropConnections(1);
        long before = System.currentTimeMillis();
        requestMid(app);
        NTPAgentServiceTest.await(() -> !responses.isEmpty());
        assertEquals(1000, responses.get(0).getType());
        assertEquals(305, responses.get(0).getCode());
        assertEquals(1, RetryManager.getErrorCount());
        // a mid request is retried after two seconds
        awaitRetryIn(2000, before);

        // after an odd error count the mid goes to the fallback port, then to the configured one
        while (RetryManager.getErrorCount() != 0) {
            int errors = RetryManager.getErrorCount();
            requestMid(app);
            NTPAgentServiceTest.await(() -> RetryManager.getErrorCount() != errors);
        }
        NTPAgentServiceTest.await(() -> responses.get(responses.size() - 1).getType() == 1800);
    }

    @Test
    public void sixthFailureInARowDropsTheRedirectedServerAndLaterOnesWaitHalfAnHour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = NTPAgentServiceTest.startServer();
        List<AgentResponse> responses = new CopyOnWriteArrayList<>();
        ResponseDispatcher.getInstance().setListener(responses::add);
        // the server that a router message redirected the agent to
        AgentIdentity identity = AgentIdentity.getInstance(app);
        identity.setStoredMid("localhost");
        assertEquals("localhost", identity.getMidWithFallback());

        server.dropConnections(Integer.MAX_VALUE);
        while (RetryManager.getErrorCount() < 6) {
            int errors = RetryManager.getErrorCount();
            requestMid(app);
            NTPAgentServiceTest.await(() -> RetryManager.getErrorCount() != errors);
        }
        assertEquals("127.0.0.1", identity.getMidWithFallback());

        int reported = responses.size();
        long before = System.currentTimeMillis();
        requestMid(app);
        NTPAgentServiceTest.await(() -> responses.size() > reported);
        awaitRetryIn(30 * 60 * 1000, before);
        assertEquals(6, RetryManager.getErrorCount());

        // the default server answers, and the count starts again
        server.dropConnections(0);
        requestMid(app);
        NTPAgentServiceTest.await(() -> RetryManager.getErrorCount() == 0);
    }

    @Test
    public void taskCancelledBeforeItRunsDoesNotConnect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = NTPAgentServiceTest.startServer();
        server.dropConnections(1);
        int errors = RetryManager.getErrorCount();
        Connection mid = new MidConnection(app);
        mid.setPendingWrite(Bridge.encodeMID(0, "", IPHDeviceKey.getInstance().getDeviceKey(app)));
        // without a context the manager binds its scheduler to no test's application
        RetryTask task = new RetryTask(mid, RetryManager.getInstance(null));
        task.cancel();
        task.getRunnable().run();
        // had it connected, the dropped connection would count as an error
        assertEquals(errors, RetryManager.getErrorCount());
    }
}
