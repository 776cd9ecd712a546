/*
 * Handles Firebase Cloud Messaging callbacks for this app. An incoming data message is first
 * broadcast as a wake-up intent to this app's own package, limited to holders of a
 * package-specific permission. Unless its type is W or WD, it is then sent to PushReceiver with
 * the push id, the raw "zalriraNoti" JSON bytes and the "message" bytes. New registration tokens
 * are stored through PMSUtil, and a change flag is raised when a different, non-empty token was
 * stored before. The remaining callbacks only log.
 */
package com.zalrira.pushagent.daegubank.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalrira.pushagent.agent.NTPAgent;
import com.zalrira.pushagent.daegubank.common.util.CLog;
import com.zalrira.pushagent.daegubank.common.util.PMSUtil;
import com.zalrira.pushagent.daegubank.common.util.Prefs;
import com.zalrira.pushagent.daegubank.common.util.StringUtil;

import org.json.JSONObject;

public class FCMPushService extends FirebaseMessagingService {

    /**
     * Uses the parent class's simple name, so log lines carry FirebaseMessagingService rather than
     * FCMPushService.
     */
    private static final String TAG = FirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            CLog.i("FCM OnMessageReceived From : " + remoteMessage.getFrom());
            CLog.i("Message data payload: " + remoteMessage.getData());
            // The wake-up goes out before the type check, so W and WD messages still reach the
            // agent.
            sendToWakeup(getApplicationContext(), null, null, NTPAgent.convertMap2Json(remoteMessage.getData()));
            // Types W and WD end handling here, with no PushReceiver broadcast.
            if(remoteMessage.getData().get("type") != null && (remoteMessage.getData().get("type").equals("W")
            || remoteMessage.getData().get("type").equals("WD"))) {
                return;
            }
            if (remoteMessage.getData() != null) {
                byte[] bteMsg;
                Intent intent = new Intent(getApplicationContext(), PushReceiver.class);
                intent.setAction("com.google.android.fcm.intent.RECEIVE");
                intent.addCategory(getApplication().getPackageName());
                String pushId = remoteMessage.getData().get("zalriraNoti");
                // "zalriraNoti" must be a JSON object with a "pushId" field. It is also forwarded
                // whole as the "data" bytes.
                JSONObject object = new JSONObject(pushId);
                intent.putExtra("pushid", object.get("pushId").toString());
                bteMsg = remoteMessage.getData().get("zalriraNoti").getBytes("UTF-8");
                // A missing "message" key throws here; the catch below then drops the message
                // without a broadcast.
                byte[] msgBytes = remoteMessage.getData().get("message").getBytes("UTF-8");
                intent.putExtra("data", bteMsg);
                intent.putExtra("msg", msgBytes);
                sendBroadcast(intent);
                CLog.i("FCM Public Message Received : " + new String(bteMsg, "UTF-8"));
            } else {
                CLog.e("No Match SenderID");
            }
        } catch (Exception e) {
            // Malformed JSON, a missing key or an encoding failure is only logged, and the message
            // is lost.
            CLog.e("onMessageReceived() " + e.toString());
        }
    }
    
    @Override
    public void onMessageSent(String s) {
        CLog.e("onMessageSent() " + s);
        super.onMessageSent(s);
    }
    
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        if(token != null) {
            // A token counts as changed only when a non-empty token was stored before and differs,
            // so the first token never sets the flag.
            if (StringUtil.isEmpty(PMSUtil.getFCMToken(FCMPushService.this)) || PMSUtil.getFCMToken(FCMPushService.this).equals(token)) {
                CLog.i(TAG, "FCM TOKEN : " + token);
            } else {
                CLog.i(TAG, "FCM TOKEN updated : " + PMSUtil.getFCMToken(FCMPushService.this) + " -> " + token);
                PMSUtil.setFcmTokenChangeFlag(FCMPushService.this, true);
            }
            // The new token is stored whether or not it changed.
            PMSUtil.setFCMToken(FCMPushService.this, token);
        }
        CLog.i(TAG, "FCM TOKEN : " + token);
    }
    
    @Override
    public void onSendError(String s, Exception e) {
        CLog.e("onSendError() " + s + ", " + e.toString());
        super.onSendError(s, e);
    }
    
    /**
     * ip and port are optional; when null, their extras are left out, as in the call above where
     * both are null.
     */
    public void sendToWakeup(Context context, String ip, String port, String data) {
        Log.i(TAG, "sendToWakeup()");
        Prefs prefs = new Prefs(context);
        final String pkg = context.getPackageName();
        // Only receivers holding this package-specific permission get the broadcast.
        String sign = pkg + ".permission.DAEGUBANK";
        Intent wakeupIntent = new Intent("com.zalrira.pushagent.daegubank.ACTION_AGENT_WAKEUP");
        wakeupIntent.setPackage(pkg);
        // Lets the broadcast reach the package even while it is in the stopped state.
        wakeupIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        wakeupIntent.putExtra("appId", prefs.getString("pref_app_id"));
        wakeupIntent.putExtra("uriHost", "zalrira_uri_daegubank");
        if(data != null) {
            wakeupIntent.putExtra("remoteData", data);
        }

        if(port != null) {
            wakeupIntent.putExtra("channelId", port);
        }
        if(ip != null) {
            wakeupIntent.putExtra("serverIp", ip);
        }
        context.sendBroadcast(wakeupIntent, sign);
    }
}
