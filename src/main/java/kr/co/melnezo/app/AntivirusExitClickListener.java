/*
 * Dialog click handler that, whichever button is pressed, clears the CommonUtil.isRun flag and
 * then finishes the intro activity reached through the held IntroRetryTask.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import com.WellaVik.mVaccine.b2b2c.util.CommonUtil;

public class AntivirusExitClickListener implements DialogInterface.OnClickListener {
    public final IntroRetryTask holder;

    public AntivirusExitClickListener(IntroRetryTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommonUtil.isRun = false;
        holder.intro.finish();
    }
}
