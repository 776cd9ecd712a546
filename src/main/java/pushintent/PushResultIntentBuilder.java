/*
 * Builder fixed to action code 1200, so its action is always the MSG_INFO string. On success it
 * builds an intent only for a message whose code MessageHistory hasn't recorded as received, and
 * copies the message's fields into extras. On failure it builds an error intent only if
 * setErrorCode changed the code from 999. Both methods return null when they skip, or when an
 * exception is caught and logged.
 */
package pushintent;

import app.push.AgentIdentity;
import app.push.MessageHistory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalrira.pushagent.bridge.MessageData;
import com.zalrira.pushagent.helper.IPHLog;

public class PushResultIntentBuilder extends PushIntentBuilder {
    private static final String TAG;

    public PushResultIntentBuilder() {
        super(1200);
    }

    @Override
    protected Intent createFailureIntent(String action) {
        IPHLog.i(TAG, "onFail(" + action + ")");
        Intent intent = null;
        try {
            // Both codes go out as strings: action 1200 and error 5 give errorType "1200" and
            // errorCode "5".
            int actionCode = getActionCode();
            int errorCode = getErrorCode();
            if (999 != errorCode) {
                intent = new Intent("com.zalrira.pushagent.daegubank.ACTION_SVC_ERROR");
                intent.putExtra("errorType", "" + actionCode);
                intent.putExtra("errorCode", "" + errorCode);
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
        return intent;
    }

    @Override
    protected Intent createSuccessIntent(String action, MessageData message) {
        IPHLog.i(TAG, "onSuccess(" + action + ", object)");
        Intent intent = null;
        try {
            // A message already recorded as received gives a null intent, and callers must handle
            // that.
            if (!MessageHistory.getInstance().isReceivedMessage(AgentIdentity.getInstance((Context) null).getContext(), message.code)) {
                intent = new Intent(action, Uri.parse("zalrira_daegubank://zalrira_uri_daegubank"));
                intent.putExtra("subtime", message.timestamp);
                intent.putExtra("replytype", message.priority);
                intent.putExtra("msgid", message.msgId);
                intent.putExtra("pushid", message.code);
                // Extra keys differ from the field names: legacyip carries payload, legacyport
                // carries errorCode, and msg carries signature.
                intent.putExtra("legacyip", message.payload);
                intent.putExtra("legacyport", message.errorCode);
                intent.putExtra("msg", message.signature);
                intent.putExtra("data", message.extra);
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
        return intent;
    }

    static {
        TAG = "";
    }
}
