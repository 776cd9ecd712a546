/*
 * Shows a push message in a dialog-style activity with a toggle for the push setting, then either
 * closes or opens the app. onCreate loads the stored setting into pushEnabled and the toggle, and
 * PushSwitchListener updates pushEnabled through the static accessors. mOnClose and mOnShow are
 * the only paths that save pushEnabled back to PreferenceStore. mOnShow opens the main activity if
 * it is on top of a running task, otherwise the intro, and passes along the push extras. The
 * static views and dialogShowing are shared with other classes, and onNewIntent reuses an already
 * open dialog for a new push.
 */
package kr.co.evbeno.dgbb.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zalrira.pushagent.daegubank.bean.PushMsg;

import java.util.List;

import kr.co.evbeno.dgbb.EBZSMIntro;
import kr.co.evbeno.dgbb.EBZSMMainActivity;
import kr.co.evbeno.dgbb.R;
import kr.co.melnezo.app.AppLog;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.Notifier;
import kr.co.melnezo.app.PreferenceStore;
import kr.co.melnezo.app.PushSwitchListener;

public class EBZSMPushDialogTobe extends Activity {
    public static final String lookupKey = Notifier.decodeXorString("");
    /**
     * Static, so the views of the most recently created dialog can be reached without an instance;
     * onCreate reassigns both, and onNewIntent writes into messageView.
     */
    public static TextView messageView;
    public static TextView titleView;
    /**
     * Set true in onCreate and back to false only in mOnClose and mOnShow; finish and onDestroy
     * leave it untouched. The receiver reads it for logging.
     */
    public static boolean dialogShowing = false;
    private ToggleButton pushToggle;
    /**
     * Working copy of the push setting: loaded in onCreate, changed by the toggle listener through
     * setPushEnabled, and persisted only on mOnClose or mOnShow.
     */
    private boolean pushEnabled = false;
    private PreferenceStore pushPrefs;
    private Intent launchIntent;

    public EBZSMPushDialogTobe() {
    }

    // Accessors used by PushSwitchListener
    public static ToggleButton getPushToggle(EBZSMPushDialogTobe dialog) {
        return dialog.pushToggle;
    }

    /**
     * Returns the value it stores so the caller can use it inline; nothing is written to
     * preferences here.
     */
    public static boolean setPushEnabled(EBZSMPushDialogTobe dialog, boolean enabled) {
        dialog.pushEnabled = enabled;
        return enabled;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        dialogShowing = true;
        pushPrefs = PreferenceStore.getInstance();
        pushEnabled = pushPrefs.loadBoolean1(this);


        // requestWindowFeature must come before setContentView or the framework throws; the
        // transparent background leaves only the layout's own box visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.activity_ebzmnpush_dialog);
        titleView =  findViewById(R.id.txtTit);
        messageView = findViewById(R.id.txtText);

        pushToggle = findViewById(R.id.push_toggle);

        // The checked state is set before the listener is attached, so showing the stored value
        // does not fire PushSwitchListener.
        pushToggle.setChecked(pushEnabled);
        //click
        pushToggle.setOnCheckedChangeListener(new PushSwitchListener(this));
        // Kept because mOnShow copies all of its extras into the intent for the next screen.
        launchIntent = getIntent();

        String tit = launchIntent.getStringExtra(Notifier.decodeXorString(""));
        String msg = launchIntent.getStringExtra(AppLog.xorDecode(""));
        messageView.setText(msg);
    }

    //close dialog
    public void closeDialog() {
        this.finish();
    }

    @Override
    public void finish() {
        //super method call
        super.finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Has the View-argument signature of a layout click handler; clears the flag, saves the toggle
     * state, then finishes.
     */
    public void mOnClose(View v) {
        dialogShowing = false;
        pushPrefs.saveBoolean1(this,pushEnabled);

        closeDialog();
    }

    /**
     * Decides where the push should open: the main activity if any listed task has it on top,
     * otherwise the intro screen.
     */
    public void mOnShow(View v) {
        boolean isRunning = false;
        ActivityManager actManager = (ActivityManager) getSystemService(Notifier.decodeXorString(""));
        // Asks for at most 10 tasks; on recent Android versions this call reports only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = actManager.getRunningTasks(10);
        for(int i=0; i<tasks.size();i++){
            ComponentName componentInfo  = tasks.get(i).topActivity;

            Logger2.log(this.getClass().getSimpleName(), AppLog.xorDecode("")+componentInfo.getClassName());
            // One matching task is enough; later tasks never reset isRunning to false.
            if(EBZSMMainActivity.class.getName().equals(componentInfo.getClassName())) {
                isRunning= true;
            }
        }

        dialogShowing = false;
        pushPrefs.saveBoolean1(this,pushEnabled);

        // Defaults to the main activity. For example, if every returned task has some other
        // activity on top, isRunning stays false and the intro is started instead.
        Intent intent = new Intent(getApplicationContext(), EBZSMMainActivity.class);
        if(!isRunning) {  //메인 화면이 실행 중이 아니면 인트로부터 시작
            intent = new Intent(getApplicationContext(), EBZSMIntro.class);
        }
        // Push정보 메인화면 전달하기 위함.
        intent.putExtra(Notifier.decodeXorString(""), AppLog.xorDecode(""));
        intent.putExtra(Notifier.decodeXorString(""),true);
        // Added after the two fixed extras, so a launch extra with the same key replaces the fixed
        // value.
        intent.putExtras(launchIntent.getExtras());
        intent.setAction(AppLog.xorDecode(""));

        startActivity(intent);

        // Finished after startActivity so the chosen screen takes the dialog's place.
        closeDialog();
    }


    /**
     * Touches outside the dialog are not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // ACTION_OUTSIDE is only delivered when the window watches outside touches; every other
        // action returns true and counts as handled.
        return event.getAction() != MotionEvent.ACTION_OUTSIDE;
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // After this, getIntent returns the newest push instead of the first one.
        setIntent(intent);

        Bundle extras = intent.getExtras();
        if(extras != null){
            // Only notiMsg is shown; the toggle and the title view keep their current state.
            PushMsg msg = new PushMsg(extras);//converts bundle to pushmessage

            messageView.setText(msg.notiMsg);//dialog pop message
        }
    }

    /**
     * Back key is ignored.
     */
    @Override
    public void onBackPressed() {

    }
}
