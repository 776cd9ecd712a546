/*
 * Reacts to a push message for a video call screen by switching the call to the id carried in the
 * message. It does nothing while the activity is paused, while a connection is in progress, before
 * the activity is ready, or when the id equals the current one. Otherwise it tears down the old
 * session and starts a new call using the activity's call info.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.comm.data.NativeData;
import kr.co.evbeno.dgbb.push.PushAgreement;
import kr.co.evbeno.dgbb.videocall.EBZRNNoneVideoCallActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageTask implements Runnable {

    public final EBZRNNoneVideoCallActivity activity;

    public final JSONObject message;

    public PushMessageTask(EBZRNNoneVideoCallActivity activity, JSONObject message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            if (!EBZRNNoneVideoCallActivity.isPaused(this.activity)) {
                // getString throws JSONException when the key is missing, and the catch below
                // prints it, so a message without the field changes nothing.
                String string = this.message.getString(PushAgreement.decodeText(""));
                LogUtil.logDebug(NativeData.decodeXorString(""), new StringBuilder()
                        .insert(0, PushAgreement.decodeText(""))
                        .append(String.valueOf(EBZRNNoneVideoCallActivity.isConnecting(this.activity)))
                        .append(NativeData.decodeXorString(""))
                        .append(String.valueOf(EBZRNNoneVideoCallActivity.isReady(this.activity)))
                        .append(PushAgreement.decodeText(""))
                        .append(string).append(NativeData.decodeXorString(""))
                        .append(EBZRNNoneVideoCallActivity.getCurrentId(this.activity)).toString());
                // only react to a new id while ready and not already connecting
                if (!EBZRNNoneVideoCallActivity.isConnecting(this.activity)
                        && EBZRNNoneVideoCallActivity.isReady(this.activity) && string != null
                        && (EBZRNNoneVideoCallActivity.getCurrentId(this.activity) == null
                        || !string.equals(EBZRNNoneVideoCallActivity.getCurrentId(this.activity)))) {
                    // Logout happens only when logged in with a live client, while the release and
                    // view reset run in either case.
                    if (EBZRNNoneVideoCallActivity.isLoggedIn(this.activity)
                            && EBZRNNoneVideoCallActivity.getClient(this.activity) != null) {
                        EBZRNNoneVideoCallActivity.getClient(this.activity).logout();
                    }
                    EBZRNNoneVideoCallActivity.releaseCall(this.activity);
                    EBZRNNoneVideoCallActivity.resetViews(this.activity);
                    EBZRNNoneVideoCallActivity eBZRNNoneVideoCallActivity = this.activity;
                    EBZRNNoneVideoCallActivity.startCall(eBZRNNoneVideoCallActivity,
                            EBZRNNoneVideoCallActivity.getCallInfo(eBZRNNoneVideoCallActivity), string);
                    // The id is stored only after startCall, so a repeat of the same message is
                    // ignored by the check above.
                    EBZRNNoneVideoCallActivity.setCurrentId(this.activity, string);
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
