/*
 * Appends an HTML fragment plus a trailing newline to a TextView as styled text parsed by
 * Html.fromHtml. Because it touches a view, it must run on the UI thread.
 */
package kr.co.melnezo.app;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

public class HtmlAppendTask implements Runnable {
   public final TextViewWorker parent;
   public final String html;
   public final TextView textView;

   public HtmlAppendTask(TextViewWorker parent, String html, TextView textView) {
      this.parent = parent;
      this.html = html;
      this.textView = textView;
   }

   @Override
   public void run() {
      Spanned spanned = Html.fromHtml((new StringBuilder()).insert(0, html).append('\n').toString());
      textView.append((CharSequence)spanned);
   }
}
