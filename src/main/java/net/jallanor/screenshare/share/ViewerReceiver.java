/*
 * Receives broadcasts for four custom actions: start and stop whiteboard, and start and stop
 * screen share. Both start actions open JallanorBoardActivity in the same way, copying seven
 * string extras from the broadcast under the same keys. The two stop actions are matched but do
 * nothing. Any other action falls through with no effect beyond the log line.
 */
package net.jallanor.screenshare.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ViewerReceiver extends BroadcastReceiver{
    /**
     * Log tag passed to JallanorAVCLog.d for each received action.
     */
    private String TAG = "KBOARD";

    /**
     * These must equal the action strings the sender broadcasts, since onReceive compares them
     * with exact, case-sensitive equals.
     */
    private final String ActionStartWhiteboard = "android.intent.action.JALLANOR.START_WHITEBOARD";
    private final String ActionStartScreenShare = "android.intent.action.JALLANOR.START_SCREEN_SHARE";
    private final String ActionStopWhiteboard = "android.intent.action.JALLANOR.STOP_WHITEBOARD";
    private final String ActionStopScreenShare = "android.intent.action.JALLANOR.STOP_SCREEN_SHARE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String sAction = intent.getAction();
        JallanorAVCLog.d(TAG, "============= onReceive : " + sAction);
        // The action is checked in this order: start whiteboard, stop whiteboard, start screen
        // share, stop screen share. The first match wins.
        if (intent.getAction().equals(ActionStartWhiteboard)) {
            // 启动whiteboard.
            String consult_time = intent.getExtras().getString("CONSULT_TIME");
            String agent_name = intent.getExtras().getString("AGENT_NAME");
            String agent_major = intent.getExtras().getString("AGENT_MAJOR");
            String agent_company = intent.getExtras().getString("AGENT_COMPANY");
            String ap2p_ip = intent.getExtras().getString("AP2P_IP");
            String ap2p_port = intent.getExtras().getString("AP2P_PORT");
            String server_num = intent.getExtras().getString("SERVER_NUM");

            // The extras are passed on as plain strings under the same keys. A key missing from
            // the broadcast is forwarded as a null extra.
            Intent boardIntent = new Intent(context, JallanorBoardActivity.class);
            boardIntent.putExtra("CONSULT_TIME", consult_time);
            boardIntent.putExtra("AGENT_NAME", agent_name);
            boardIntent.putExtra("AGENT_MAJOR", agent_major);
            boardIntent.putExtra("AGENT_COMPANY", agent_company);
            boardIntent.putExtra("AP2P_IP", ap2p_ip);
            boardIntent.putExtra("AP2P_PORT", ap2p_port);
            boardIntent.putExtra("SERVER_NUM", server_num);
            // A BroadcastReceiver's context is not an Activity, so startActivity needs
            // FLAG_ACTIVITY_NEW_TASK to launch the board in a task.
            boardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(boardIntent);
        } else if(intent.getAction().equals(ActionStopWhiteboard)){

        } else if(intent.getAction().equals(ActionStartScreenShare)){

            String consult_time = intent.getExtras().getString("CONSULT_TIME");
            String agent_name = intent.getExtras().getString("AGENT_NAME");
            String agent_major = intent.getExtras().getString("AGENT_MAJOR");
            String agent_company = intent.getExtras().getString("AGENT_COMPANY");
            String ap2p_ip = intent.getExtras().getString("AP2P_IP");
            String ap2p_port = intent.getExtras().getString("AP2P_PORT");
            String server_num = intent.getExtras().getString("SERVER_NUM");

            // 启动whiteboard.
            Intent boardIntent = new Intent(context, JallanorBoardActivity.class);
            boardIntent.putExtra("CONSULT_TIME", consult_time);
            boardIntent.putExtra("AGENT_NAME", agent_name);
            boardIntent.putExtra("AGENT_MAJOR", agent_major);
            boardIntent.putExtra("AGENT_COMPANY", agent_company);
            boardIntent.putExtra("AP2P_IP", ap2p_ip);
            boardIntent.putExtra("AP2P_PORT", ap2p_port);
            boardIntent.putExtra("SERVER_NUM", server_num);
            boardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(boardIntent);
        } else  if(intent.getAction().equals(ActionStopScreenShare)) {


        }
    }
}
