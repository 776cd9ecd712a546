/*
 * Ends the call on the EBZRNNoneVideoCallActivity held by the owning NoneVideoCallFinishRunnable
 * whenever its dialog is clicked. It does so whichever button was pressed, since which is never
 * read.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.videocall.EBZRNNoneVideoCallActivity;

public class NoneVideoCallDialogClickListener2 implements DialogInterface.OnClickListener {
    public final NoneVideoCallFinishRunnable owner;

    public NoneVideoCallDialogClickListener2(NoneVideoCallFinishRunnable noneVideoCallFinishRunnable) {
        this.owner = noneVideoCallFinishRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EBZRNNoneVideoCallActivity.endCallFor(this.owner.activity);
    }
}
