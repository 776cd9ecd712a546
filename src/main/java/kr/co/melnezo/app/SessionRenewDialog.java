/*
 * Shows a countdown dialog that lets the user renew the session or log out. The constructor calls
 * setupViews, which inflates the layout, wires the two buttons, and starts a DialogCountDownTimer
 * that ticks once per second. The timer reaches the context and timer text through the static
 * accessors. Renew sends a broadcast and dismisses the dialog. Logout, close, and two back presses
 * within two seconds each call SessionManager.logout(true) and then dismiss. Touches outside the
 * window's hit rectangle are dropped.
 */
package kr.co.melnezo.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.evbeno.dgbb.R;

public class SessionRenewDialog extends Dialog implements View.OnClickListener {
    private static final long BACK_PRESS_INTERVAL_MS = 2000;

    private CountDownTimer countDownTimer;
    private Context context;
    private ImageView logoView;
    private TextView timerText;
    private int renewSeconds;
    /**
     * The starting value of 0 puts the first back press outside the two-second window, so that
     * press only shows the toast.
     */
    private long lastBackPressTime = 0;

    // Accessors used by the countdown timer
    public static Context getDialogContext(SessionRenewDialog dialog) {
        return dialog.context;
    }

    public static TextView getTimerText(SessionRenewDialog dialog) {
        return dialog.timerText;
    }

    public SessionRenewDialog(Context context, int renewSeconds) {
        super(context, R.style.AppDialog);
        this.context = context;
        setCanceledOnTouchOutside(true);
        this.renewSeconds = renewSeconds;
        setupViews();
    }

    private void setupViews() {
        Logger2.log(ErrorDispatcher.decode(""));
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corner_round));
            setContentView(R.layout.dialog_session_renew);
            Button logoutBtn = (Button) findViewById(R.id.btnLogout);
            Button renewBtn = (Button) findViewById(R.id.btnRenew);
            ImageView adView = (ImageView) findViewById(R.id.imgview_ads);
            timerText = (TextView) findViewById(R.id.renew_dlg_timer);
            logoutBtn.setOnClickListener(this);
            renewBtn.setOnClickListener(this);
            Logger2.log(new StringBuilder().insert(0, StringPair2.xorDecode("")).append(this.renewSeconds).toString());
            // A zero or negative value falls back to 100 rather than starting an empty countdown.
            if (renewSeconds <= 0) {
                createTimer(100);
            } else {
                createTimer((long) this.renewSeconds);
            }
            // The countdown starts inside the constructor, before show is ever called.
            countDownTimer.start();
        } catch (Exception e) {
            // A failure is only printed, which can leave the dialog without some views or without
            // a timer.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 4 is MotionEvent.ACTION_OUTSIDE. Such a touch dismisses the dialog without
        // logging out and reports the event as unhandled.
        if (4 == event.getAction()) {
            dismiss();
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // An event whose coordinates fall outside the decor view's hit rectangle returns false and
        // reaches no view.
        Rect dialogRect = new Rect();
        getWindow().getDecorView().getHitRect(dialogRect);
        if (dialogRect.contains((int) event.getX(), (int) event.getY())) {
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    public void createTimer(long renewSeconds) {
        // The 1000 ms interval gives one tick per second. The first argument is passed to
        // DialogCountDownTimer unchanged.
        countDownTimer = new DialogCountDownTimer(this, renewSeconds, 1000);
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
              case R.id.btnRenew:
                Intent intent = new Intent(ErrorDispatcher.decode(""));
                intent.putExtra(StringPair2.xorDecode(""), ErrorDispatcher.decode(""));
                context.sendBroadcast(intent);
                dismiss();
                return;
              case R.id.btnLogout:
                SessionManager.getInstance().logout(true);
                dismiss();
                return;
              // The close button acts exactly like logout.
              case R.id.btn_close:
                SessionManager.getInstance().logout(true);
                dismiss();
                return;
              default:
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            long currentTime = System.currentTimeMillis();
            long elapsedTime = currentTime - lastBackPressTime;
            // Example: presses at 10,000 and 11,500 ms are 1,500 ms apart, so the user is logged
            // out. Presses at 10,000 and 12,500 ms are 2,500 ms apart and only rearm the window. A
            // negative gap also only rearms.
            if (0 <= elapsedTime && BACK_PRESS_INTERVAL_MS >= elapsedTime) {
                SessionManager.getInstance().logout(true);
                dismiss();
                return;
            }
            lastBackPressTime = currentTime;
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, StringPair2.xorDecode(""), 0).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
