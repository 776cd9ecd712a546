package connection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.push.AgentIdentity;
import app.push.ResponseDispatcher;

import com.zalrira.pushagent.agent.NTPAgentServiceTest;
import com.zalrira.pushagent.bridge.Bridge;

import event.AgentResponse;

import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;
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

/**
 * A device id request that fails ends in an error event, and no device id is stored. A push message that cannot be
 * decoded is answered with 8195.
 */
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

    @Test
    public void undecodableMessageIsAnsweredWith8195() throws Exception {
        for (Connection connection : new Connection[]{new MessageConnection(app), new PushMessageConnection(app)}) {
            try (ServerSocket server = new ServerSocket(0);
                 Socket client = new Socket("127.0.0.1", server.getLocalPort());
                 Socket peer = server.accept()) {
                connection.socket = client;
                // a message packet cut off inside its first field
                connection.received = new byte[]{3, 0, 6, 0x36, 0, 0};
                connection.handleResponse();
                byte[] reply = new byte[10];
                new DataInputStream(peer.getInputStream()).readFully(reply);
                // receipt with an empty push id and result 8195
                assertArrayEquals(new byte[]{3, 0, 10, 0x37, 0, 0, 0, 0, 0x20, 0x03}, reply);
            }
        }
    }
}
