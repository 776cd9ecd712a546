/*
 * Loads a URL into the owner activity's WebView, built from a fixed prefix, the owner's extra
 * value and a fixed suffix; failures are printed only.
 */
package kr.co.melnezo.app;

public class WebViewLoadTask implements Runnable {
  public final LocationResultHandler owner;

  public WebViewLoadTask(LocationResultHandler owner) {
    this.owner = owner;
  }

  public void run() {
    try {
      owner.activity.mWebView.loadUrl(new StringBuilder(SessionRecord.xorTransform(""))
              .append(this.owner.extra).append(ResultHandlerFactory.decodeString("")).toString());
    } catch (Exception ex) {
        ex.printStackTrace();
    }
  }
}
