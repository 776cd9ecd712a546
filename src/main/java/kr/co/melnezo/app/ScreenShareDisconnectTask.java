/*
 * Logs the agent id, then shows the screen-share disconnect message in a long toast, the duration
 * value 1 being Toast.LENGTH_LONG.
 */
package kr.co.melnezo.app;

import android.widget.Toast;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.onepass.Util;
import kr.co.evbeno.dgbb.videocall.EBZRNVideoCallActivity;

public class ScreenShareDisconnectTask implements Runnable {
   public final EBZRNVideoCallActivity activity;
   public final int agentId;

   public ScreenShareDisconnectTask(EBZRNVideoCallActivity activity, int agentId) {
      this.activity = activity;
      this.agentId = agentId;
   }

   @Override
   public void run() {
      String tag = Util.decodeXor("");
      StringBuilder message = new StringBuilder();
      String prefix = StringPair2.xorDecode("");
      message.insert(0, prefix);
      message.append(String.valueOf(this.agentId));
      LogUtil2.logDebug(tag, message.toString());
      Toast.makeText(this.activity, this.activity.getString(R.string.screen_share_disconnect_for_agent_message), 1).show();
   }
}
