/*
 * Hides the public indicator of the given EBZSMOcrResultActivity, held so that the call can be
 * posted and run later.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.untact.EBZSMOcrResultActivity;

public class OcrIndicatorHideRunnable implements Runnable {
    public final EBZSMOcrResultActivity activity;

    public OcrIndicatorHideRunnable(EBZSMOcrResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.indicator.hide();
    }

}
