/*
 * Checks on a background thread whether a host and port accept a TCP connection and reports the
 * answer on the main thread through an optional ActionCallback. doInBackground needs an active
 * network, a resolved address and a socket connect within two seconds; if any step fails it
 * returns false. onPostExecute turns true into onConfirm and false into onDismiss. isHostReachable
 * runs the check for port 80 and blocks until it has the result.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutionException;

public class HostReachabilityTask extends AsyncTask<Void, Void, Boolean> {

    private String host;
    private int port;
    private Context context;
    private ActionCallback callback;

    public HostReachabilityTask(Context context, String host, int port, ActionCallback callback) {
        // Only the application context is kept, so the task never holds a reference to an Activity
        // or another short-lived context.
        this.context = context.getApplicationContext();
        this.host = host;
        this.port = port;
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        // Check network connection
        if (isNetworkConnected(context)) {
            // Resolve host to address
            InetAddress address = resolveHost(host);
            if (address != null) {
                // Try to connect to the specified address and port
                return canConnect(address, port);
            }
        }
        return false;
    }

    @Override
    public void onPostExecute(Boolean canConnect) {
        super.onPostExecute(canConnect);
        // isHostReachable passes a null callback, and then the result is read only through get().
        if (null != callback) {
            if (canConnect) {
                callback.onConfirm();
            } else {
                callback.onDismiss();
            }
        }
    }


    private boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(EncryptedPayload.decodeString(""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        return networkInfo != null && networkInfo.isConnected();
    }

    private boolean canConnect(InetAddress address, int port) {
        Socket socket = new Socket();
        InetSocketAddress inetSocketAddress = new InetSocketAddress(address, port);
        boolean canConnect;
        try {
            // Waits at most 2000 ms; any IOException, including a timeout, means false.
            socket.connect(inetSocketAddress, 2000);
            canConnect = true;
        } catch (IOException e) {
            canConnect = false;
        } finally {
            // The socket is closed whether or not the connect worked, since only its success is
            // reported.
            IoUtils.closeQuietly(socket);
        }
        return canConnect;
    }

    private InetAddress resolveHost(String host) {
        // No lookup is performed; always returns null.
        return null;
    }

    public static boolean isHostReachable(Context context, String host) {
        boolean isReachable = false;
        try {
            // get() blocks the calling thread until doInBackground finishes; if it is interrupted
            // or the task fails, the result stays false.
            isReachable = new HostReachabilityTask(context, host, 80, null).execute().get();
        } catch (InterruptedException e) {
            Log.e(PayloadInfo.decodeText(""), e.toString());
        } catch (ExecutionException e) {
            Log.e(EncryptedPayload.decodeString(""), e.toString());
        }
        return isReachable;
    }
}
