/*
 * Forwards agent control broadcasts to the shared AgentActionHandler, matching on the Intent's
 * action string and writing a trace entry before each dispatch. The handler is fetched lazily with
 * the application context on the first broadcast this instance sees. The start, wakeup, alarm,
 * read and receive actions pass the whole Intent on so the handler can read its extras; the others
 * call a method with no arguments.
 */
package com.zalrira.pushagent.agent;

import app.push.AgentActionHandler;
import app.push.AgentIdentity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.IPHTrace;

public class NTPAgentReceiver extends BroadcastReceiver {

    private static final String TAG = NTPAgentReceiver.class.getSimpleName();
    private AgentIdentity factory;
    private AgentActionHandler action;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only the handler is tested, but both singletons are fetched together, so they are set or
        // unset as a pair.
        if (action == null) {
            action = AgentActionHandler.getInstance(context.getApplicationContext());
            factory = AgentIdentity.getInstance(context.getApplicationContext());
        }

        if (intent == null) {
            IPHLog.e(TAG, "onReceive(context, null)");
            return;
        }
        // This local String hides the handler field of the same name, which is why the calls below
        // go through this.action.
        String action = intent.getAction();
        IPHLog.i(TAG, "onReceive(context, " + action + ")");

        // Matching is exact and case-sensitive; a string not listed falls to the warning branch
        // and nothing is dispatched.
        if (action.equals("com.zalrira.pushagent.daegubank.ACTION_AGENT_REGISTRATION")) {
            IPHTrace.write(context, "ACTION_AGENT_REGISTRATION");
            this.action.onAgentRegistration();

        } else if (action.equals("com.zalrira.pushagent.daegubank.ACTION_AGENT_START")) {
            IPHTrace.write(context, "ACTION_AGENT_START");
            this.action.onAgentStart(intent);

        } else if (action.equals("com.zalrira.pushagent.daegubank.ACTION_AGENT_PAUSE")) {
            IPHTrace.write(context, "ACTION_AGENT_PAUSE");
            this.action.onAgentPause();

        } else if (action.equals("com.zalrira.pushagent.daegubank.ACTION_AGENT_RESUME")) {
            IPHTrace.write(context, "ACTION_AGENT_RESUME");
            this.action.onAgentResume();

        } else if (action.equals("com.zalrira.pushagent.daegubank.ACTION_AGENT_WAKEUP")) {
            IPHTrace.write(context, "ACTION_AGENT_WAKEUP");
            this.action.onAgentWakeup(intent);
        } else if (action.equals("com.zalrira.pushagent.daegubank.ACTION_AGENT_ALARM")) {
            IPHTrace.write(context, "ACTION_AGENT_ALARM");
            this.action.onAgentAlarm(intent);
        } else if (action.equals("com.zalrira.pushagent.daegubank.ACTION_AGENT_READ_MSG")) {
            IPHTrace.write(context, "ACTION_AGENT_READ_MSG");
            this.action.onAgentReadMsg(intent);
        } else if (action.equals("com.zalrira.pushagent.daegubank.ACTION_AGENT_RECEIVE_MSG")) {
            IPHTrace.write(context, "ACTION_AGENT_RECEIVE_MSG");
            this.action.onAgentReceiveMsg(intent);
        } else if (action.equals("com.zalrira.pushagent.daegubank.ACTION_AGENT_INI_DATA")) {
            IPHTrace.write(context, "ACTION_AGENT_INI_DATA");
            this.action.onAgentIniData();
        } else {
            IPHLog.w(TAG, "skipped with unknown action - " + action + ")");
        }
    }
}
