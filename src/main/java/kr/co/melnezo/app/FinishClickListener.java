/*
 * Finishes the given main activity when any dialog button is pressed, because the button value is
 * ignored.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.EBZSMMainActivity;

public class FinishClickListener implements DialogInterface.OnClickListener {
    public final EBZSMMainActivity activity;

    public FinishClickListener(EBZSMMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
