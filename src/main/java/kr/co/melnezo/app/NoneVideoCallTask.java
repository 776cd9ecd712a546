/*
 * A Runnable that, when run, ends the call for the non-video call activity it was built with
 * through endCallFor.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.videocall.EBZRNNoneVideoCallActivity;

public class NoneVideoCallTask implements Runnable {
    public final EBZRNNoneVideoCallActivity activity;

    public NoneVideoCallTask(EBZRNNoneVideoCallActivity callActivity) {
        activity = callActivity;
    }

    @Override
    public void run() {
        EBZRNNoneVideoCallActivity.endCallFor(activity);
    }
}
