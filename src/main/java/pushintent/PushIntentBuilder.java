/*
 * Abstract base that turns an action code and an optional message into an Android Intent.
 * getAction maps the code to an action string. buildIntent passes that string to
 * createSuccessIntent when a message has been set, or to createFailureIntent otherwise, and
 * subclasses decide what the intent holds. The error code starts at 999 and changes only through
 * setErrorCode.
 */
package pushintent;

import android.content.Intent;

import com.zalrira.pushagent.bridge.MessageData;

import java.util.ArrayList;

public abstract class PushIntentBuilder {
    /**
     * Static, so all builders share one list, created by the first constructor that finds it null.
     */
    private static ArrayList<String> lstPushId = null;
    private int actionCode;
    private int errorCode;
    private MessageData message;

    public PushIntentBuilder(int action) {
        this.actionCode = action;
        // 999 is the starting error code, which PushResultIntentBuilder treats as no error.
        this.errorCode = 999;
        this.message = null;
        if (lstPushId == null) {
            lstPushId = new ArrayList<>();
        }
    }

    public String getAction() {
        int i = this.actionCode;
        String action = "";
        // For example, 1210 and 1220 return the same action as 1200, and an unlisted code such as
        // 1600 returns the empty string.
        if (i == 1100) {
            return "com.zalrira.pushagent.daegubank.ACTION_SVC_DVCID";
        }
        if (!(i == 1200 || i == 1210 || i == 1220)) {
            if (i == 1300) {
                return "com.zalrira.pushagent.daegubank.ACTION_SVC_MSG_INFO_CANCEL";
            }
            if (i == 1400) {
                return "com.zalrira.pushagent.daegubank.ACTION_SVC_READ_MSG";
            }
            if (i == 1500) {
                return "com.zalrira.pushagent.daegubank.ACTION_SVC_READY";
            }
            if (i == 1800) {
                return "com.zalrira.pushagent.daegubank.ACTION_AGENT_REQ_DVCID";
            }
            return action;
        }
        return "com.zalrira.pushagent.daegubank.ACTION_SVC_MSG_INFO";
    }

    protected abstract Intent createFailureIntent(String str);

    protected abstract Intent createSuccessIntent(String str, MessageData messageData);

    /**
     * With no message set, the failure path runs, and setMessage(null) switches back to it. The
     * result may be null, depending on the subclass.
     */
    public Intent buildIntent() {
        String action = getAction();
        MessageData messageData = this.message;
        if (messageData != null) {
            return createSuccessIntent(action, messageData);
        }
        return createFailureIntent(action);
    }

    public int getActionCode() {
        return this.actionCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(MessageData message) {
        this.message = message;
    }
}
