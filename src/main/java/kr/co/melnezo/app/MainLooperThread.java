/*
 * Gives the rooting check its own looper thread. The handler is created after Looper.prepare so it
 * binds to this thread, checkRooting runs here, and loop() then blocks while processing messages.
 */
package kr.co.melnezo.app;

import android.os.Looper;

import kr.co.evbeno.dgbb.EBZSMMainSuperActivity;

public class MainLooperThread extends Thread {
    public final EBZSMMainSuperActivity mainActivity;

    public MainLooperThread(EBZSMMainSuperActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        Looper.prepare();
        this.mainActivity.rootingHandler = new MainActivityHandler(this.mainActivity);
        this.mainActivity.checkRooting();
        Looper.loop();
    }
}
