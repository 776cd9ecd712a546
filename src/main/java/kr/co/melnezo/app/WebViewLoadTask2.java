/*
 * When run, loads a URL into the owner activity's WebView. The URL is built from a prefix, the
 * owner's label and a suffix. Any exception is printed and swallowed.
 */
package kr.co.melnezo.app;

public class WebViewLoadTask2 implements Runnable
{
   public final LocationCallback2 owner;

   public WebViewLoadTask2( LocationCallback2 fragment )
   {
      this.owner = fragment;
   }

   @Override
   public void run()
   {
      try {
         this.owner.activity.mWebView.loadUrl(new StringBuilder().insert(0, TextViewWorker.xorDecode("")).append(this.owner.label).append(StringDecoder2.decodeString("")).toString());
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }
}
