package event;

import com.zalrira.pushagent.bridge.MessageData;

public class MidEvent extends AgentResponse {
    public MidEvent(MessageData data) {
        super(200, 1800, data);
    }
}
