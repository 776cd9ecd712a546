/*
 * Counts down for a CertCloudDialog, writing the remaining minutes and seconds into the dialog's
 * time text view on each tick. When time runs out, it dismisses the dialog and reports a click
 * with which = -2 to the dialog's listener, if one is set.
 */
package kr.co.melnezo.app;

import android.os.CountDownTimer;

public class CountdownTickTimer extends CountDownTimer {
    public final CertCloudDialog dialog;

    public CountdownTickTimer(CertCloudDialog certCloudDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = certCloudDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The millisecond count is cast to int before dividing, so durations must fit in an int.
        // The division truncates to whole seconds: 125900 ms gives 125, which the two arguments
        // below split into 2 minutes and 5 seconds.
        int d = ((int) millisUntilFinished) / 1000;

        String format = AppUtils.xorDecode("");
        Object[] args = new Object[2];
        args[0] = Integer.valueOf(d / 60);
        args[1] = Integer.valueOf(d % 60);
        String time = String.format(format, args);
        CertCloudDialog.getTimeTextView(this.dialog).setText(time);
    }

    @Override
    public void onFinish() {
        // The dialog is dismissed before the listener is told. The value -2 is
        // DialogInterface.BUTTON_NEGATIVE, so to the listener a timeout looks like a press of the
        // negative button.
        this.dialog.dismiss();
        if (CertCloudDialog.getListener(this.dialog) != null) {
            CertCloudDialog.getListener(this.dialog).onClick(this.dialog, -2);
        }
    }
}
