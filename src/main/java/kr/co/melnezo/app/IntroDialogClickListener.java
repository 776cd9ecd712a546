/*
 * Dialog click listener that, whichever button is pressed, finishes the activity that
 * SessionManager reports as current when the click happens.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.EBZSMIntro;

public class IntroDialogClickListener implements DialogInterface.OnClickListener {
    public final EBZSMIntro introActivity;

    public IntroDialogClickListener(EBZSMIntro activity) {
        this.introActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SessionManager.getInstance().getCurrentActivity().finish();
    }
}
