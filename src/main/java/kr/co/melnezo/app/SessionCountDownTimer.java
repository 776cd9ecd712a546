package kr.co.melnezo.app;

import android.os.CountDownTimer;

/** The session's countdown: in its last minute it shows the renew dialog; at its end the user is logged out. */
public class SessionCountDownTimer extends CountDownTimer {
    public static final int WARNING_SECONDS = 60;
    public final SessionManager owner;

    public SessionCountDownTimer(SessionManager owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int seconds = (int) (millisUntilFinished / 1000);
        if (seconds <= WARNING_SECONDS && !owner.isDialogShowing() && !owner.sessionExpired
                && SessionManager.getActivity(owner) != null) {
            owner.showSessionDialog(SessionManager.getActivity(owner), (int) millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        owner.logout(true);
    }
}
