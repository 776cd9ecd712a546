/*
 * Loads a URL into the host activity's web view. The URL is a decoded prefix, then the handler's
 * tag, then latitude and longitude with decoded separators, then a decoded suffix. As a Runnable
 * it can be posted to the thread that owns the web view. Any failure is only logged.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.onepass.Util;
import kr.co.evbeno.dgbb.onepass.context.AAIDListContext;

public class WebViewLoadRunnable implements Runnable {
    public final LocationResultHandler webHost;
    public final double latitude;
    public final double longitude;

    public WebViewLoadRunnable(LocationResultHandler handler, double d, double d2) {
        this.webHost = handler;
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public void run() {
        try {
            // The doubles are appended in Double's default text form, so 37.5 appends as "37.5".
            this.webHost.activity.mWebView.loadUrl(new StringBuilder().insert(0, Util.decodeXor("")).append(this.webHost.tag).append(AAIDListContext.decodeXor("")).append(latitude).append(Util.decodeXor("")).append(longitude).append(
                    AAIDListContext.decodeXor("")).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
