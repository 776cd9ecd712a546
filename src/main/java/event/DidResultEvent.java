package event;

import android.content.Intent;
import android.net.Uri;

import com.zalrira.pushagent.agent.NTPAgent;
import com.zalrira.pushagent.bridge.MessageData;

/**
 * The device id comes in data.text from the server, or in data.did when the stored one is sent
 * again.
 */
public class DidResultEvent extends AgentResponse {
    public DidResultEvent(MessageData data) {
        super(200, 1100, data);
    }

    @Override
    public Intent getIntent() {
        String did = (data.did != null) ? data.did : data.text;
        return new Intent(NTPAgent.INTENT.ACTION_SVC_DVCID, Uri.parse(NTPAgent.INTENT.URI_SCHEME_HOST).buildUpon()
                .appendQueryParameter(NTPAgent.INTENT.URI_PARAM_dvcid, did).build());
    }
}
