/*
 * Exposes three no-argument methods to JavaScript running in a WebView, each acting on the held
 * CordovaTestActivity. Two show a short toast with a decoded message, and the third finishes the
 * activity.
 */
package kr.co.melnezo.app;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import kr.co.evbeno.dgbb.comm.pluginsLog.CordovaTestActivity;
import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;

public class ActivityJsBridge {
    public final CordovaTestActivity activity;

    public ActivityJsBridge(CordovaTestActivity activity) {
        this.activity = activity;
    }

    /**
     * The annotation is what lets page script call this method. The duration 0 is
     * Toast.LENGTH_SHORT.
     */
    @JavascriptInterface
    public void showMessageToast() {
        Toast.makeText(activity, StringPair2.xorDecode(""), 0).show();
    }

    @JavascriptInterface
    public void showOnePassToast() {
        Toast.makeText(activity, DGBBioSignOnePassManager.decodeString(""), 0).show();
    }

    @JavascriptInterface
    public void finishActivity() {
        activity.finish();
    }
}
