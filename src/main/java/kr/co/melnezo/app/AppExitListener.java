/*
 * Dialog click handler that passes the intro activity's package name to AppUtils.openMarketPage,
 * then finishes that activity and exits the app. It does not read which button was pressed, and an
 * exception skips the remaining steps.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

public class AppExitListener implements DialogInterface.OnClickListener {
    public final IntroDialogRunnable host;

    public AppExitListener(IntroDialogRunnable host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            AppUtils.openMarketPage(host.intro, host.intro.getPackageName());
            host.intro.finish();
            host.intro.getMainApplication().exitApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
