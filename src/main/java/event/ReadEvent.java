package event;

import android.content.Intent;
import android.net.Uri;

import com.zalrira.pushagent.agent.NTPAgent;
import com.zalrira.pushagent.bridge.MessageData;

/**
 * The server confirmed that the message with push id data.text was read.
 */
public class ReadEvent extends AgentResponse {
    public ReadEvent(MessageData data) {
        super(200, 1400, data);
    }

    @Override
    public Intent getIntent() {
        return new Intent(NTPAgent.INTENT.ACTION_SVC_READ_MSG, Uri.parse(NTPAgent.INTENT.URI_SCHEME_HOST).buildUpon()
                .appendQueryParameter(NTPAgent.INTENT.URI_PARAM_pushid, data.text).build());
    }
}
