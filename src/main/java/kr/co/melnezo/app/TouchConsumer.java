/*
 * Touch listener for the loading overlay that consumes every touch by returning true, so views
 * underneath get none while it is attached.
 */
package kr.co.melnezo.app;

import android.view.MotionEvent;
import android.view.View;

public class TouchConsumer implements View.OnTouchListener {
    public final LoadingOverlay owner;

    public TouchConsumer(LoadingOverlay loadingOverlay) {
        this.owner = loadingOverlay;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
