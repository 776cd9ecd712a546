/*
 * Dialog click handler that asks the application singleton to start its background thread. The
 * button index is never checked, so every button of the dialog leads to the same call.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.EBZSMApplication;

public class AppExitDialogClickListener implements DialogInterface.OnClickListener {
    public final RegisteredStatusCheckTask registeredStatusCheckTask;

    public AppExitDialogClickListener(RegisteredStatusCheckTask registeredStatusCheckTask) {
        this.registeredStatusCheckTask = registeredStatusCheckTask;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        EBZSMApplication.getInstance().startBackgroundThread();
    }
}
