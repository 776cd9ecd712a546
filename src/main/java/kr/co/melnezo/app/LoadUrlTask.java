/*
 * Wraps one WebView load as a Runnable so it can be posted and run later against the layout's
 * remote web view.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.ui.talk.EBZSMTalkLayout;

public class LoadUrlTask implements Runnable {
   public final EBZSMTalkLayout layout;
   public final String url;

   public LoadUrlTask(EBZSMTalkLayout layout, String url) {
      this.layout = layout;
      this.url = url;
   }

   @Override
   public void run() {
      EBZSMTalkLayout.getRemoteWebView(this.layout).loadUrl(this.url);
   }
}
