/*
 * Location callback that hands each outcome to the activity's UI thread. A success posts a
 * LoadMapUrlTask with the coordinates, and a failure posts a WebViewLoadTask2 without the failure
 * code.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.EBZSMMainActivity;

public class LocationCallback2 implements LocationCallback {
    public final EBZSMMainActivity activity;
    public final String tag;
    public final String label;

    public LocationCallback2(EBZSMMainActivity activity, String label, String tag) {
        this.activity = activity;
        this.tag = tag;
        this.label = label;
    }

    @Override
    public void successGetLocationInfo(double d, double d2) {
        // LoadMapUrlTask receives d2 before d, the reverse of the order given to this method.
        this.activity.runOnUiThread(new LoadMapUrlTask(this, d2, d));
    }

    @Override
    public void failedGetLocationInfo(int i) {
        this.activity.runOnUiThread(new WebViewLoadTask2(this));
    }
}
