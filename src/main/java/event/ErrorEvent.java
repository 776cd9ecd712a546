package event;

import android.content.Intent;

import com.zalrira.pushagent.agent.NTPAgent;

public class ErrorEvent extends AgentResponse {
    public ErrorEvent(int code) {
        super(code, 1000, null);
    }

    @Override
    public Intent getIntent() {
        Intent intent = new Intent(NTPAgent.INTENT.ACTION_SVC_ERROR);
        intent.putExtra(NTPAgent.INTENT.EXTRA_STR_errorType, "" + type);
        intent.putExtra(NTPAgent.INTENT.EXTRA_STR_errorCode, "" + code);
        return intent;
    }
}
