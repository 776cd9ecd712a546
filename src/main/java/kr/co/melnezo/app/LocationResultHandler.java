/*
 * Location callback that, for either outcome, hops to the activity's UI thread and posts a WebView
 * task built from this handler. Success passes the coordinates, and failure passes none.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.EBZSMMainSuperActivity;

public class LocationResultHandler implements LocationCallback {

    public final EBZSMMainSuperActivity activity;
    public final String tag;
    public final String extra;

    public LocationResultHandler(EBZSMMainSuperActivity activity, String tag, String extra) {
        this.activity = activity;
        this.tag = tag;
        this.extra = extra;
    }

    @Override
    public void successGetLocationInfo(double latitude, double longitude) {
        // Both callbacks return early when getActivity is null, because there is then no activity
        // whose UI thread can take the task.
        if (this.activity.getActivity() == null) {
            return;
        }

        this.activity.getActivity().runOnUiThread(new WebViewLoadRunnable(this, longitude, latitude));
    }

    @Override
    public void failedGetLocationInfo(int errorCode) {
        if (this.activity.getActivity() == null) {
            return;
        }

        this.activity.getActivity().runOnUiThread(new WebViewLoadTask(this));
    }
}
