/*
 * Notifies AgentActionHandler when the device switches between mobile and Wi-Fi. A static
 * BroadcastReceiver handles the CONNECTIVITY_ACTION broadcast, and a static NetworkCallback
 * handles capability changes. Both map each event to a TYPE_* code and compare it with
 * IPHNetworkStateMonitor.type, the shared last-seen transport. The first transport is only
 * recorded, the first switch only sets the counter, and each later switch calls
 * onConnectivityChange. The getters reset that counter and bind the handler, so one of them must
 * run before events arrive.
 */
package com.zalrira.pushagent.helper.monitor;

import app.push.AgentActionHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.zalrira.pushagent.helper.IPHLog;

public class IPHNetworkStateReceiver {
    private static final String TAG = "IPHNetworkStateReceiver";
    /**
     * Counts transport switches since the last getter call; at 0 the next switch is not reported.
     */
    private static int count = 0;
    /**
     * Rebound from the getter's context each time a getter runs.
     */
    private static AgentActionHandler action = null;

    private static final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This local shadows the static action field, which is why the handler is reached as
            // IPHNetworkStateReceiver.action below.
            String action = intent.getAction();

            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION: {
                    ConnectivityManager connectivityManager =
                            (ConnectivityManager)context.getSystemService(
                                    Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo == null) {
                        return;
                    }

                    NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();
                    String output = networkInfo.getTypeName();
                    int type = networkInfo.getType();

                    if (NetworkInfo.DetailedState.CONNECTED == detailedState) {
                        IPHLog.v(TAG, "CONNECTIVITY_ACTION CONNECTED " + output + "/" + count);

                        // Only mobile and Wi-Fi map to a code; other types such as Ethernet leave
                        // typeBy unknown and the event is ignored.
                        int typeBy = IPHNetworkStateMonitor.TYPE_UNKNOWN;
                        if (ConnectivityManager.TYPE_MOBILE == type) {
                            typeBy = IPHNetworkStateMonitor.TYPE_MOBILE;
                        }
                        else if (ConnectivityManager.TYPE_WIFI == type) {
                            typeBy = IPHNetworkStateMonitor.TYPE_WIFI;
                        }
                        if (typeBy == IPHNetworkStateMonitor.TYPE_UNKNOWN) {
                            break;
                        }

                        // Trace from TYPE_UNKNOWN: Wi-Fi connects, so type becomes WIFI and count
                        // stays 0. Mobile connects, so type becomes MOBILE and count becomes 1,
                        // with no call. Wi-Fi connects again, count becomes 2 and
                        // onConnectivityChange fires. A repeat of the current type changes
                        // nothing.
                        if (IPHNetworkStateMonitor.type ==
                                IPHNetworkStateMonitor.TYPE_UNKNOWN) {
                            IPHNetworkStateMonitor.type = typeBy;
                        } else if (typeBy != IPHNetworkStateMonitor.type) {
                            IPHNetworkStateMonitor.type = typeBy;

                            if (count == 0) {
                                count = 1;
                            } else {
                                count++;
                                IPHNetworkStateReceiver.action.onConnectivityChange();
                            }
                        }
                    }
                    else if (NetworkInfo.DetailedState.DISCONNECTED == detailedState) {
                        IPHLog.v(TAG, "CONNECTIVITY_ACTION DISCONNECTED" + output);
                    }
                    else {
                        output = "CONNECTIVITY_ACTION " + detailedState + " " + output;
                        IPHLog.v(TAG, output);
                    }
                    break;
                }
                default: {
                    IPHLog.v(TAG, "UNKNOWN ACTION");
                    break;
                }
            }
        }
    };

    private static final ConnectivityManager.NetworkCallback stateCallback =
            new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(
                Network network,
                NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);

            if (networkCapabilities != null) {
                int typeBy = IPHNetworkStateMonitor.TYPE_UNKNOWN;

                // Checks run cellular, then Wi-Fi, then Ethernet, so a network with several
                // transports is classed by the first match. Ethernet counts as TYPE_WIFI, and an
                // unmatched network leaves type untouched.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    IPHLog.v(TAG, "CAPABILITY_CHANGE TRANSPORT_CELLULAR" + count);
                    typeBy = IPHNetworkStateMonitor.TYPE_MOBILE;
                }
                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    IPHLog.v(TAG, "CAPABILITY_CHANGE TRANSPORT_WIFI" + count);
                    typeBy = IPHNetworkStateMonitor.TYPE_WIFI;
                }
                else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    IPHLog.v(TAG, "CAPABILITY_CHANGE TRANSPORT_ETHERNET" + count);
                    typeBy = IPHNetworkStateMonitor.TYPE_WIFI;
                }
                else {
                    IPHLog.v(TAG, "CAPABILITY_CHANGE UNKNOWN" + count);
                }

                // Follows the same rules as the broadcast path: the first transport is only
                // recorded, the first switch only sets count to 1, and later switches notify the
                // handler.
                if (typeBy != IPHNetworkStateMonitor.TYPE_UNKNOWN) {
                    if (IPHNetworkStateMonitor.type == IPHNetworkStateMonitor.TYPE_UNKNOWN) {
                        IPHNetworkStateMonitor.type = typeBy;
                    }
                    else if (typeBy != IPHNetworkStateMonitor.type)  {
                        IPHNetworkStateMonitor.type = typeBy;

                        if (count == 0) {
                            count = 1;
                        } else {
                            count++;
                            IPHNetworkStateReceiver.action.onConnectivityChange();
                        }
                    }
                }
            }
        }
    };

    /**
     * Resets count to 0, rebinds the handler and returns the shared receiver; a null context
     * returns null and changes nothing. The two getters share count and action, so calling either
     * resets switch tracking for both paths.
     */
    public static BroadcastReceiver getStateReceiver(Context context) {
        if (context != null) {
            count = 0;
            action = AgentActionHandler.getInstance(context);
            return IPHNetworkStateReceiver.stateReceiver;
        }

        IPHLog.w(TAG, "getStateReceiver() return null");

        return null;
    }

    /**
     * Does the same reset and binding for the callback. unregisterReceiver in the monitor also
     * calls this, so unregistering resets the counter as well.
     */
    public static ConnectivityManager.NetworkCallback getStateCallback(Context context) {
        if (context != null) {
            count = 0;
            action = AgentActionHandler.getInstance(context);
            return IPHNetworkStateReceiver.stateCallback;
        }

        IPHLog.w(TAG, "getStateCallback() return null");

        return null;
    }
}
