/*
 * Hosts a Cordova web page in an activity: onCreate reads the target address from the launch
 * intent, adds a prefix when it lacks the expected start, loads it and exposes an ActivityJsBridge
 * to page scripts. onResume then lays an EBZSMTransKeyPad over the content view, and back presses
 * walk the page history before closing the activity.
 */
package kr.co.evbeno.dgbb.comm.pluginsLog;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import kr.co.evbeno.dgbb.R;
import kr.co.evbeno.dgbb.comm.cert.EBZSMTransKeyPad;
import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;
import kr.co.melnezo.app.ActivityJsBridge;
import kr.co.melnezo.app.CertUtil;

import org.apache.cordova.CordovaActivity;

public class CordovaTestActivity extends CordovaActivity{
    public WebView webView;
    public EBZSMTransKeyPad keyPad;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean isCopdovaCall = extras.getBoolean(ResultDataContext.decode(""), false);

            if (isCopdovaCall)
            {
                // When the launch flag is set, the task is sent to the background while the page
                // still loads below.
                moveTaskToBack(true);
            }
        }



        String url = getIntent().getExtras().getString(CertUtil.decode(""));

        // relative paths get the default prefix
        if (!url.startsWith(ResultDataContext.decode(""))){
            url = CertUtil.decode("") + url;
        }

        super.loadUrl(url);

        // The WebView is read only after loadUrl, which sets up the Cordova view when it does not
        // yet exist.
        webView = (WebView) super.appView.getView();
        webView.addJavascriptInterface(new ActivityJsBridge(this), ResultDataContext.decode(""));
    }

    @Override
    public void onResume() {
        super.onResume();
        this.showKeyPad();
    }

    // attaches the secure keypad over the content view once
    private void showKeyPad(){
        // Repeated onResume calls return here, so only one keypad is ever added.
        if(keyPad != null) return;

        keyPad = new EBZSMTransKeyPad(this);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout frameLayout = this.findViewById(android.R.id.content);
        keyPad.setId(R.id.ebzMnTransKeyPad);
        frameLayout.addView(keyPad, param);
        // Initialisation runs only once the keypad is attached to the content frame.
        keyPad.initKeypad();
    }

    @Override
    public void onBackPressed() {

        // Back first navigates the page history, and the activity closes only when no earlier page
        // remains.
        if(webView.canGoBack())
        {
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }
}
