package connection;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.push.AgentIdentity;
import app.push.ResponseDispatcher;

import com.zalrira.pushagent.agent.NTPAgentServiceTest;
import com.zalrira.pushagent.bridge.Bridge;

import event.AgentResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pushserver.PushServer;

import retry.RetryManager;

/** A device id request that fails ends in an error event, and no device id is stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceIdConnectionTest {
    private Application app;
    private final List<AgentResponse> responses = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AgentIdentity.getInstance(app).setDID("");
        ResponseDispatcher.getInstance().setListener(responses::add);
    }

    @After
    public void tearDown() {
        ResponseDispatcher.getInstance().setListener(null);
    }

    @Test
    public void midUnknownToTheServerIsRefused() throws Exception {
        try (PushServer server = NTPAgentServiceTest.startServer()) {
            Connection did = new DeviceIdConnection(app);
            did.setPendingWrite(Bridge.encodeDID("00000000000000000000", "DGBAPP", "S1", "uuid"));
            RetryManager.getInstance(app).enqueue(did);
            NTPAgentServiceTest.await(() -> !responses.isEmpty());
        }
        assertEquals(1000, responses.get(0).getType());
        assertEquals(999, responses.get(0).getCode());
        assertEquals("", AgentIdentity.getInstance(app).getDID());
    }

    @Test
    public void malformedResponseIsAnError() throws Exception {
        DeviceIdConnection did = new DeviceIdConnection(app);
        // a device id answer cut off inside its result field
        did.received = new byte[]{3, 0, 7, 0x39, 0, 0, 0x10};
        did.handleResponse();
        NTPAgentServiceTest.await(() -> !responses.isEmpty());
        assertEquals(996, responses.get(0).getCode());
        assertEquals("", AgentIdentity.getInstance(app).getDID());
    }
}
