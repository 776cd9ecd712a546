/*
 * Runnable that loads a URL into the host activity's WebView. The URL joins constant fragments
 * with the host's tag, the latitude and the longitude, in that order; any failure is caught and
 * printed.
 */
package kr.co.melnezo.app;

public class LoadMapUrlTask implements Runnable {

    public final LocationCallback2 host;
    public final double latitude;
    public final double longitude;

    public LoadMapUrlTask(LocationCallback2 host, double latitude, double longitude) {
        this.host = host;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        try {
            host.activity.mWebView.loadUrl(
                CertUtil.xorDecode("") + host.tag + CharDecoder.decode("") +
                latitude + CertUtil.xorDecode("") +
                longitude + CharDecoder.decode("")
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
