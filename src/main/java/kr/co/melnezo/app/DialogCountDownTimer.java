/*
 * Counts down a session-renewal dialog, writing the remaining time as zero-padded minutes and
 * seconds into the dialog's timer text and accessibility description, and dismisses the dialog
 * when time runs out.
 */
package kr.co.melnezo.app;

import android.os.CountDownTimer;

import kr.co.evbeno.dgbb.R;

public class DialogCountDownTimer extends CountDownTimer {
    public final SessionRenewDialog dialog;

    public DialogCountDownTimer(SessionRenewDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        long minutes = seconds / 60;
        TextDecoder.decode("");
        final String minuteString = (minutes < 10
                ? PayloadInfo.decodeText("") + String.valueOf(minutes)
                : String.valueOf(minutes));
        // For 125000 ms: seconds = 125 and minutes = 2, then mm = 125000 − 120000 = 5000, so
        // seconds becomes 5, and values below 10 get the padding prefix.
        long mm = millisUntilFinished - minutes * 60 * 1000;
        seconds = mm / 1000;
        TextDecoder.decode("");
        final String secondString = (seconds < 10 ? PayloadInfo.decodeText("") + String.valueOf(seconds) : String.valueOf(seconds));

        SessionRenewDialog.getTimerText(dialog).setText(minuteString + TextDecoder.decode("") + secondString
        );
        // The spoken form puts the lang_1220 string between minutes and seconds instead of the
        // on-screen separator.
        SessionRenewDialog.getTimerText(dialog).setContentDescription(minuteString + SessionRenewDialog.getDialogContext(dialog).getString(R.string.lang_1220) + secondString
        );
    }

    @Override
    public void onFinish() {
        // Closes the dialog once the countdown reaches zero.
        dialog.dismiss();
    }
}
