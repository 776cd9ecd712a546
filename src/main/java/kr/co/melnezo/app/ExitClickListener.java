/*
 * Dialog button listener that finishes the intro activity held by IntroDialogTask and then asks
 * its main application to exit.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

public class ExitClickListener implements DialogInterface.OnClickListener {
    public final IntroDialogTask task;

    public ExitClickListener(IntroDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception is printed and swallowed, so exitApp is skipped if finish throws.
        try {
            this.task.intro.finish();
            this.task.intro.getMainApplication().exitApp();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
