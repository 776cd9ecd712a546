package event;

import android.content.Intent;

import com.zalrira.pushagent.bridge.MessageData;

/**
 * A result of the agent's work, delivered through ResponseDispatcher. type names the request
 * (1000 error, 1100 device id, 1200 message, 1400 read, 1800 mid) and code its outcome.
 */
public class AgentResponse {
    protected final int code;
    protected final int type;
    protected final MessageData data;

    public AgentResponse(int code, int type, MessageData data) {
        this.code = code;
        this.type = type;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    /**
     * The broadcast that hands the result on to the app, or null when there is none.
     */
    public Intent getIntent() {
        return null;
    }

    public String describe() {
        return getClass().getSimpleName() + " type:" + type + ", code:" + code;
    }
}
