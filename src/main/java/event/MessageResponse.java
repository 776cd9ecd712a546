package event;

import android.content.Intent;

import com.zalrira.pushagent.bridge.MessageData;

import pushintent.PushResultIntentBuilder;

/**
 * A received push message (code 200), or none (code 999) when the server had nothing to send.
 * Code 100 asks the service to send a read receipt after handing the message on.
 */
public class MessageResponse extends AgentResponse {
    public MessageResponse(MessageData data) {
        this((data != null) ? 200 : 999, 1200, data);
    }

    public MessageResponse(int code, int type, MessageData data) {
        super(code, type, data);
    }

    @Override
    public Intent getIntent() {
        PushResultIntentBuilder builder = new PushResultIntentBuilder();
        builder.setErrorCode(code);
        builder.setMessage(data);
        return builder.buildIntent();
    }
}
