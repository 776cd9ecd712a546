/*
 * Sets the activity's content layout background from the active network: green for Wi-Fi, blue for
 * mobile, and red when there is no active network or it is not connected. Because it changes a
 * view, it has to run on the main thread.
 */
package kr.co.melnezo.app;

import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kr.co.evbeno.dgbb.comm.pluginsLog.AppTestActivity;

import org.apache.cordova.contacts.ContactInfoDTO;

/**
 * 네트워크 연결 타입에 따라 화면 배경색을 표시하는 Runnable
 *
 * @see kr.co.evbeno.dgbb.comm.pluginsLog.AppTestActivity
 */
public class NetworkColorRunnable implements Runnable {
    public final AppTestActivity activity;

    public NetworkColorRunnable(AppTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The service returned is cast to ConnectivityManager, so any other service type throws
        // ClassCastException here.
        ConnectivityManager cm = (ConnectivityManager) this.activity.getSystemService(ContactInfoDTO.iIiIIiiiii(""));
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // A connected network that is neither Wi-Fi nor mobile leaves the previous background
            // color in place.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                this.activity.contentLayout.setBackgroundColor(Color.GREEN);
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                this.activity.contentLayout.setBackgroundColor(Color.BLUE);
            }
        } else {
            this.activity.contentLayout.setBackgroundColor(Color.RED);
        }
    }
}
