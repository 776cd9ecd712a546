/*
 * Tracks and queries the device's network transport for the push agent. Static helpers report
 * whether mobile or Wi-Fi is active, using NetworkCapabilities on Android P and later and
 * NetworkInfo below it. A lazily created singleton keeps the application context and registers
 * either a network callback (P and later) or a CONNECTIVITY_ACTION receiver (N to O). Both are
 * obtained from IPHNetworkStateReceiver, which writes the last seen transport into the shared
 * static type field. getInstance must supply a context before registerReceiver or
 * unregisterReceiver do anything.
 */
package com.zalrira.pushagent.helper.monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import com.zalrira.pushagent.helper.IPHLog;

public class IPHNetworkStateMonitor {
    private static final String TAG = "IPHNetworkStateMonitor";

    private Context context = null;
    /**
     * Transport codes stored in type; IPHNetworkStateReceiver also reports Ethernet as TYPE_WIFI.
     */
    public final static int TYPE_UNKNOWN = 0x00;
    public final static int TYPE_WIFI = 0x01;
    public final static int TYPE_MOBILE = 0x02;
    /**
     * Shared mutable state. It is reset to TYPE_UNKNOWN when the context is first set. After that,
     * IPHNetworkStateReceiver writes it and compares against it to detect a change of transport.
     */
    public static int type;

    /**
     * The holder defers creating the single instance until getInstance first touches it; class
     * initialization yields one instance even across threads.
     */
    private static class InstanceHolder {
        private static final IPHNetworkStateMonitor INSTANCE = new IPHNetworkStateMonitor();
    }

    public static IPHNetworkStateMonitor getInstance(Context context) {
        // Storing the application context keeps the singleton from holding the caller's Activity
        // or Service context. Only the first non-null context is kept.
        InstanceHolder.INSTANCE.setContext(context.getApplicationContext());
        return InstanceHolder.INSTANCE;
    }

    private IPHNetworkStateMonitor() {
    }

    private void setContext(Context context) {
        // Once a context is stored, later calls are ignored, so type is reset only once for the
        // life of the singleton.
        if ((context != null) && (this.context == null)) {
            IPHLog.i(TAG, "setContext(...)");
            type = TYPE_UNKNOWN;
            this.context = context;
        }
    }
    /**
     * Returns the ConnectivityManager type of the active network. It returns 8 when there is no
     * active network or any exception occurs.
     */
    @Deprecated
    public static int getType(Context context) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.getType();
            }
        } catch (Exception e) {
        }

        return 8;
    }


    /**
     * On P and later, the active network counts as mobile if it has the cellular transport. Below
     * P, it must be TYPE_MOBILE and report connected. A null manager, no active network or an
     * exception gives false.
     */
    public static boolean isConnectedMobile(Context context) {
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Network network = connectivityManager.getActiveNetwork();
                    NetworkCapabilities capabilities =
                            connectivityManager.getNetworkCapabilities(network);
                    return (capabilities != null) &&
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                }

                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    int typeByRef = networkInfo.getType();
                    boolean isConnectedByRef = networkInfo.isConnected();

                    return (ConnectivityManager.TYPE_MOBILE == typeByRef) && isConnectedByRef;
                }
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }

        return false;
    }

    /**
     * Uses the same version split as isConnectedMobile. On P and later Ethernet also counts as
     * Wi-Fi, while the path below P accepts only TYPE_WIFI. The result is logged with the SDK
     * level before returning.
     */
    public static boolean isConnectedWifi(Context context) {
        boolean result = false;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Network network = connectivityManager.getActiveNetwork();
                    NetworkCapabilities capabilities =
                            connectivityManager.getNetworkCapabilities(network);

                    if (capabilities != null) {
                        result = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                    }
                }
                else {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        int typeByRef = networkInfo.getType();
                        boolean isConnectedByRef = networkInfo.isConnected();

                        if ((ConnectivityManager.TYPE_WIFI == typeByRef) && isConnectedByRef) {
                            result = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
        IPHLog.d(TAG, "isConnectedWifi(context) return " + result + " :: " +
                Build.VERSION.SDK_INT);
        return result;
    }

    /**
     * On P and later a callback is requested for networks using any of three transports. On N
     * through O the CONNECTIVITY_ACTION broadcast is used, and below N nothing is registered.
     * Fetching the callback or receiver also resets IPHNetworkStateReceiver's switch counter.
     */
    public void registerReceiver() {
        if (context == null) {
            return;
        }

        IPHLog.d(TAG, "registerReceiver()");

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                // Transports added to one request are alternatives, so a network with any of
                // cellular, Wi-Fi or Ethernet matches.
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                builder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);

                connectivityManager.registerNetworkCallback(builder.build(),
                        IPHNetworkStateReceiver.getStateCallback(context));
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(IPHNetworkStateReceiver.getStateReceiver(context),
                        filter);
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
    }

    /**
     * Follows the same version branches as registerReceiver, so the same static callback or
     * receiver is removed. Unregistering one that was never registered throws, which is caught and
     * only logged.
     */
    public void unregisterReceiver() {
        if (context == null) {
            return;
        }

        IPHLog.d(TAG, "unregisterReceiver()");

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
                connectivityManager.unregisterNetworkCallback(
                        IPHNetworkStateReceiver.getStateCallback(context));
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.unregisterReceiver(IPHNetworkStateReceiver.getStateReceiver(context));
            }
        } catch (Exception e) {
            IPHLog.printStackTrace(e);
        }
    }
}
