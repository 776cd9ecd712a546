package pushintent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import app.push.AgentIdentity;

import com.zalrira.pushagent.bridge.MessageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A message is handed on once: the history drops a second delivery of the same push id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushResultIntentBuilderTest {

    private static Intent build(MessageData message, int code) {
        PushResultIntentBuilder builder = new PushResultIntentBuilder();
        builder.setErrorCode(code);
        builder.setMessage(message);
        return builder.buildIntent();
    }

    @Test
    public void repeatedDeliveryIsDroppedAndFailureReported() {
        Application app = RuntimeEnvironment.getApplication();
        AgentIdentity.getInstance(app);
        MessageData message = new MessageData();
        message.setMessage(77L, "P" + System.nanoTime() % 100000000000L + "000000000000", new byte[0],
                "Loan due".getBytes(), "{}".getBytes());

        Intent first = build(message, 200);
        assertEquals("com.zalrira.pushagent.daegubank.ACTION_SVC_MSG_INFO", first.getAction());
        assertEquals(77L, first.getLongExtra("msgid", 0));
        assertNull(build(message, 200));

        Intent failure = build(null, 308);
        assertEquals("com.zalrira.pushagent.daegubank.ACTION_SVC_ERROR", failure.getAction());
        assertEquals("308", failure.getStringExtra("errorCode"));
        assertNull(build(null, 999));
    }
}
