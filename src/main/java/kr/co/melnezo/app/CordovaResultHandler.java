/*
 * An Android Handler that unpacks plugin result messages on its looper's thread and passes them to
 * the Notifier given at construction.
 */
package kr.co.melnezo.app;

import android.os.Handler;
import android.os.Message;

import org.apache.cordova.PluginResult;

/**
 * 플러그인 결과 메시지를 받아서 대상 객체에 전달하는 핸들러.
 */
public class CordovaResultHandler extends Handler {
    public final Notifier target;


    public CordovaResultHandler(Notifier target) {
        super();
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 is handled, with arg1 as the id and obj cast to PluginResult; any other
        // code is dropped.
        switch (msg.what) {
            case 1:
                target.updateResult(msg.arg1, (PluginResult) msg.obj);
                break;
        }
    }

}
