/*
 * Background task that sleeps one second, then calls the application's killOtherProcesses; an
 * interruption or any other exception is logged under the class's simple name instead of escaping
 * the thread.
 */
package kr.co.melnezo.app;

import android.util.Log;

import kr.co.evbeno.dgbb.EBZSMApplication;

public class DelayedInitTask implements Runnable {

    public final EBZSMApplication application;

    public DelayedInitTask(EBZSMApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        try {   
            Thread.sleep(1000);
            application.killOtherProcesses();
        } catch (Exception e) {   
            Log.e(this.getClass().getSimpleName(), StringDecoder.decode("") + e.toString());    
        }
    }
}
