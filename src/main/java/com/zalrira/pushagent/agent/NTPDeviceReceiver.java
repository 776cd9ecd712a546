/*
 * Reacts to boot, package-replacement and connectivity broadcasts by calling the matching
 * AgentActionHandler method. Connectivity is filtered through the static
 * IPHNetworkStateMonitor.type, so the handler hears only of a switch between Wi-Fi and mobile. The
 * first connection seen and any disconnect are not reported to it.
 */
package com.zalrira.pushagent.agent;

import app.push.AgentActionHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalrira.pushagent.helper.IPHLog;
import com.zalrira.pushagent.helper.monitor.IPHNetworkStateMonitor;

public class NTPDeviceReceiver extends BroadcastReceiver {

    public static final String TAG = NTPDeviceReceiver.class.getSimpleName();

    private Context context;
    private AgentActionHandler action;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        // The handler and application context are fetched lazily on the first broadcast and kept
        // in fields for the helper methods. The local String declared below hides the handler
        // field only inside onReceive.
        if (action == null) {
            this.context = context.getApplicationContext();
            action = AgentActionHandler.getInstance(this.context);
        }

        String action = intent.getAction();
        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            _onACTION_BOOT_COMPLETED(context, intent);
        } else if (action.equals(Intent.ACTION_PACKAGE_REPLACED) || action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
            _onACTION_MY_PACKAGE_REPLACED(context, intent);
        } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            _onCONNECTIVITY_ACTION(context, intent);
        } else {
            IPHLog.w(TAG, "onReceive(...) unknown action:" + action);
        }
    }

    private void _onCONNECTIVITY_ACTION(Context context, Intent intent) {
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = conn.getActiveNetworkInfo();
            if (network != null) {
                NetworkInfo.DetailedState state = network.getDetailedState();
                String name = network.getTypeName();
                int type = network.getType();
                if (state == NetworkInfo.DetailedState.CONNECTED) {
                    IPHLog.v(TAG, "CONNECTIVITY_ACTION CONNECTED " + name);
                    // Maps mobile to 2 and Wi-Fi to 1; any other type stays 0 and is ignored. The
                    // first mapped type is only stored, while a later different one is stored and
                    // reported. For example, Wi-Fi then mobile stores 1, then stores 2 and calls
                    // onConnectivityChange; Wi-Fi again after Wi-Fi leaves 1 and reports nothing.
                    int c_type = 0;
                    if (type == ConnectivityManager.TYPE_MOBILE) {
                        c_type = 2;
                    } else if (ConnectivityManager.TYPE_WIFI == type) {
                        c_type = 1;
                    }
                    if (c_type != 0) {
                        if (IPHNetworkStateMonitor.type == 0) {
                            IPHNetworkStateMonitor.type = c_type;
                        } else if (c_type != IPHNetworkStateMonitor.type) {
                            IPHNetworkStateMonitor.type = c_type;
                            this.action.onConnectivityChange();
                        }
                    }
                } else if (state == NetworkInfo.DetailedState.DISCONNECTED) {
                    IPHLog.v(TAG, "CONNECTIVITY_ACTION DISCONNECTED" + name);
                } else {
                    IPHLog.v(TAG, "CONNECTIVITY_ACTION " + state + " " + name);
                }
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
    }

    private void _onACTION_MY_PACKAGE_REPLACED(Context context, Intent intent) {
        action.onMyPackageReplaced();
    }

    private void _onACTION_BOOT_COMPLETED(Context context, Intent intent) {
        action.onBootCompleted();
    }
}
