/*
 * Dialog button handler that shuts the whole application down through the application singleton's
 * exitApp, whatever button index is pressed.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.EBZSMApplication;
import kr.co.evbeno.dgbb.EBZSMMainSuperActivity;

public class AppExitClickListener implements DialogInterface.OnClickListener {
    public final EBZSMMainSuperActivity activity;

    public AppExitClickListener(EBZSMMainSuperActivity eBZSMMainSuperActivity) {
        this.activity = eBZSMMainSuperActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        EBZSMApplication.getInstance().exitApp();
    }
}
