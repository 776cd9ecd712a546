/*
 * Packs the arguments of one activity result so that delivering it to a Cordova plugin can be
 * posted and run later. run forwards the stored request code, result code and intent to the
 * plugin's onActivityResult.
 */
package kr.co.melnezo.app;

import android.content.Intent;

import kr.co.evbeno.dgbb.EBZSMMainSuperActivity;

import org.apache.cordova.CordovaPlugin;

public class ActivityResultRunnable implements Runnable {

    public final EBZSMMainSuperActivity activity;
    public final CordovaPlugin plugin;
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultRunnable(EBZSMMainSuperActivity activity, CordovaPlugin plugin, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        this.plugin = plugin;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        plugin.onActivityResult(requestCode, resultCode, data);
    }
}
