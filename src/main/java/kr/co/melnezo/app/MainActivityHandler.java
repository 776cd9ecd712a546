/*
 * Runs on the looper of the thread that creates it and passes each message's what code to the main
 * activity's showRootingMessage; no other message field is read.
 */
package kr.co.melnezo.app;

import android.os.Handler;
import android.os.Message;

import kr.co.evbeno.dgbb.EBZSMMainSuperActivity;

public class MainActivityHandler extends Handler {
    public final EBZSMMainSuperActivity mainActivity;

    public MainActivityHandler(EBZSMMainSuperActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.mainActivity.showRootingMessage(msg.what);
    }
}
