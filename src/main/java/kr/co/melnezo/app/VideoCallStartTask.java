/*
 * When run, reads a status value from a JSON object and may restart the video-call login with it.
 * It does nothing if the activity is finished. It acts only when no call is in progress, video
 * calling is active and the value is present. A pending event takes priority: it is logged and
 * cleared, and the run ends. Otherwise, a value that differs from the current status logs out any
 * active session, resets and releases call state, logs in again with the stored login id and the
 * new value, and records that value as current.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCallStartTask implements Runnable {
    public final EBZRNVideoCallActivity activity;
    public final JSONObject            json;

    public VideoCallStartTask(EBZRNVideoCallActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            if (!EBZRNVideoCallActivity.isFinished(this.activity)) {
                // A missing key makes getString throw JSONException. That is caught below and
                // printed, so no state changes.
                String str=json.getString(UiUtils.decode(""));
                // The debug line records the in-call flag, the active flag, the new value and the
                // current status before any decision is made.
                AppLog.logDebug(StringPair2.decode(""), new StringBuilder().insert(0, UiUtils.decode("")).append(EBZRNVideoCallActivity.isInCall(this.activity)).append(StringPair2.decode(""))
                        .append(EBZRNVideoCallActivity.isVideoCallActive(this.activity)).append(UiUtils.decode("")).append(str).append(StringPair2.decode(""))
                        .append(EBZRNVideoCallActivity.getCurrentStatus(this.activity)).toString());

                                            if (!EBZRNVideoCallActivity.isInCall(this.activity) && EBZRNVideoCallActivity.isVideoCallActive(this.activity) && str != null) {
                                                // A pending event is logged and cleared instead of logging in again
                                                if(EBZRNVideoCallActivity.getPendingEvent(this.activity)!=null) {
                                                    // The logger may be null, but the pending event is
                                                    // cleared either way.
                                                    if (null != EBZRNVideoCallActivity.getEventLogger(this.activity)) {
                                                        EBZRNVideoCallActivity.getEventLogger(this.activity).log(new StringBuilder().insert(0, UiUtils.decode("")).append(EBZRNVideoCallActivity.getPendingEvent(this.activity)).append(StringPair2.decode("")).toString());
                                                    }
                                                    EBZRNVideoCallActivity.setPendingEvent(this.activity, null);
                                                    return;
                                                }

                                                // A null current status counts as a change. A value
                                                // equal to the current status is ignored, so
                                                // repeated runs with the same value do not log in
                                                // again.
                                                if(EBZRNVideoCallActivity.getPendingEvent(this.activity)==null && (EBZRNVideoCallActivity.getCurrentStatus(this.activity)==null || !str.equals(EBZRNVideoCallActivity.getCurrentStatus(this.activity)))){
                                                    // Logout is attempted only when logged in and a
                                                    // session exists. Reset and release still run when
                                                    // it is skipped.
                                                    if (EBZRNVideoCallActivity.isLoggedIn(this.activity)&&EBZRNVideoCallActivity.getSession(this.activity)!=null) {
                                                        EBZRNVideoCallActivity.getSession(this.activity).logout();
                                                    }

                                                    EBZRNVideoCallActivity.resetCallState(this.activity);

                                                    EBZRNVideoCallActivity.releaseCall(this.activity);
                                                    EBZRNVideoCallActivity.relogin(this.activity, EBZRNVideoCallActivity.getLoginId(this.activity), str);
                                                    // The status is recorded after relogin is requested,
                                                    // so a later run with the same value is skipped.
                                                    EBZRNVideoCallActivity.setCurrentStatus(this.activity, str);
                                                }
                                                return;
                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
    }
}
