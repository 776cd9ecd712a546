package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.EBZSMMainActivity;

public class WebViewLoader implements Runnable {
    public final EBZSMMainActivity activity;

    public WebViewLoader(EBZSMMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mWebView.loadUrl(StringTableC.xorTransform(""));
        WebViewHelper.showTwoButtonDialog(this.activity, new IntroReloadListener(this));
    }
}
