package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.EBZSMApplication;
import kr.co.evbeno.dgbb.EBZSMMainSuperActivity;

/**
 * Dialog click listener that exits the whole application through EBZSMApplication, whichever
 * button is pressed.
 */
public class RootingExitClickListener implements DialogInterface.OnClickListener {

    public final EBZSMMainSuperActivity activity;

    public RootingExitClickListener(EBZSMMainSuperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Both the dialog and the `which` argument are ignored.
        EBZSMApplication.getInstance().exitApp();
    }
}
