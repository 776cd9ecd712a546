/*
 * On click, starts an activity from the host TextViewWorker's context. The intent's action is a
 * decoded string and its data is this listener's URL parsed as a Uri.
 */
package kr.co.melnezo.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;

public class UrlClickListener implements View.OnClickListener {
    public final String url;
    public final TextViewWorker host;

    public UrlClickListener(TextViewWorker textViewWorker, String str) {
        this.host = textViewWorker;
        this.url = str;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(IssuedCertContext.decodeXor(""), Uri.parse(this.url));
        // 524288 is Intent.FLAG_ACTIVITY_NEW_DOCUMENT.
        intent.addFlags(524288);
        TextViewWorker.contextOf(this.host).startActivity(intent);
    }
}
