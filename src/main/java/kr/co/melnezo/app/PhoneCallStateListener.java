/*
 * Watches the telephony call state for an EBZRNVideoCallActivity. Each of the three states is
 * logged at debug level with its numeric value, and only off-hook does more. On off-hook it
 * enables screen sharing and logs out the session when logged in. If a video call is active, it
 * also warns the user with a toast and a dialog and sends a notice through the activity's message
 * sender. Any exception in this handling is printed and swallowed.
 */
package kr.co.melnezo.app;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.data.NativeData;
import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

public class PhoneCallStateListener extends PhoneStateListener {
   public final EBZRNVideoCallActivity activity;

   private PhoneCallStateListener(EBZRNVideoCallActivity activity) {
      this.activity = activity;
   }

   /**
    * The second argument is not used; this constructor just delegates to the private one.
    */
   public PhoneCallStateListener(EBZRNVideoCallActivity activity, VideoCallDialogListener ignored) {
      this(activity);
   }

   @Override
   public void onCallStateChanged(int state, String incomingNumber) {
      super.onCallStateChanged(state, incomingNumber);

      try {
         StringBuilder logMessage;

         switch (state) {
            case TelephonyManager.CALL_STATE_OFFHOOK:
               logMessage = new StringBuilder();
               logMessage.insert(0, NativeData.decodeXorString(""));
               // The logged number is the constant CALL_STATE_OFFHOOK (2) rather than the state
               // parameter, though the two are equal in this branch.
               logMessage.append(String.valueOf(TelephonyManager.CALL_STATE_OFFHOOK));
               AppLog.logDebug(AppLog.xorDecode(""), logMessage.toString());

               EBZRNVideoCallActivity.setScreenShareEnabled(activity, true);

               if (EBZRNVideoCallActivity.isLoggedIn(activity)) {
                  //세션 종료
                  if(EBZRNVideoCallActivity.getSession(activity) != null) {
                     // Logout needs both a logged-in flag and a non-null session, so a missing
                     // session is skipped instead of dereferenced.
                     EBZRNVideoCallActivity.getSession(activity).logout();
                  }
               }
               if(EBZRNVideoCallActivity.isVideoCallActive(activity)) {
                  Toast toast = Toast.makeText(activity, activity.getString(R.string.video_can_not_use_calling_message), Toast.LENGTH_LONG);
                  toast.show();

                  // The dialog's button listener is given this listener instance.
                  WebViewHelper.showTitledMessageWithButton(
                          activity,
                          activity.getString(R.string.dialog_default_title),
                          activity.getString(R.string.video_can_not_use_calling_message),
                          new VideoCallDialogClickListener(this));
                  // The sent text is the agent-facing resource string placed between two decoded
                  // strings.
                  EBZRNVideoCallActivity.getMessageSender(activity).sendMessage(
                          AppLog.xorDecode("")
                          + activity.getString(R.string.video_can_not_use_calling_message_to_agent)
                          + NativeData.decodeXorString(""));
               }
               break;
            case TelephonyManager.CALL_STATE_IDLE:
               logMessage = new StringBuilder();
               logMessage.insert(0, NativeData.decodeXorString(""));
               logMessage.append(String.valueOf(TelephonyManager.CALL_STATE_IDLE));
               AppLog.logDebug(AppLog.xorDecode(""), logMessage.toString());
               break;
            case TelephonyManager.CALL_STATE_RINGING:
               logMessage = new StringBuilder();
               logMessage.insert(0, NativeData.decodeXorString(""));
               logMessage.append(String.valueOf(TelephonyManager.CALL_STATE_RINGING));
               AppLog.logDebug(AppLog.xorDecode(""), logMessage.toString());
               break;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
