/*
 * Countdown timer that serves as a timeout for a LocationTracker. Ticks do nothing. When the timer
 * expires, it stops locating and reports the outcome to the tracker's listener.
 */
package kr.co.melnezo.app;

import android.os.CountDownTimer;

public class LocationTimeoutTimer extends CountDownTimer {
    public final LocationTracker locator;

    public LocationTimeoutTimer(LocationTracker locator, long j, long j2) {
        super(j, j2);
        this.locator = locator;
    }

    @Override
    public void onFinish() {
        this.locator.stopLocating();
        // A callback happens only while the tracker is still waiting. It reports failure code 1 if
        // no fix arrived, or the stored latitude and longitude if one did. If the tracker is not
        // waiting, nothing is reported.
        if (this.locator.waitingForLocation && !this.locator.hasLocation) {
            if (this.locator.listener != null) {
                this.locator.listener.failedGetLocationInfo(1);
            }
        } else if (this.locator.waitingForLocation && this.locator.hasLocation) {
            if (this.locator.listener != null) {
                this.locator.listener.successGetLocationInfo(this.locator.latitude, this.locator.longitude);
            }
        }
    }

    @Override
    public void onTick(long j) {
    }
}
