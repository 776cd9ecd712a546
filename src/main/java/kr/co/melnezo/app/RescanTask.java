/*
 * Runs on the Timer's background thread each time the rescan timer fires. If no result is pending,
 * it notifies the fail listener (when one is set) and marks the camera not ready; otherwise it
 * only logs. In both cases it then posts a RefreshTask to the UI thread.
 */
package kr.co.melnezo.app;

import java.util.TimerTask;

public class RescanTask extends TimerTask {
    public final ScanActivity controller;

    public RescanTask(ScanActivity scanActivity) {
        this.controller = scanActivity;
    }

    @Override
    public void run() {
        if (!ScanActivity.isResultPending(controller)) {
            if (controller.failListener != null) {
                controller.failListener.onSuccess();
            }
            ScanActivity.setCameraReady(controller, false);
        } else {
            ScanActivity.log(controller, WebViewHelper.xorDecode(""));
        }
        ScanActivity.getActivity(controller).runOnUiThread(new RefreshTask(this));
    }
}
