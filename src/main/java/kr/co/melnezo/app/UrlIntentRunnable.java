/*
 * Starts an activity for the stored url using the talk layout's host context. The intent's action
 * comes from a decoder, and its data is the parsed url. Any exception, such as no activity
 * matching the intent, is printed and otherwise ignored.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;
import kr.co.evbeno.dgbb.ui.talk.EBZSMTalkLayout;

public class UrlIntentRunnable implements Runnable {
    public final EBZSMTalkLayout talkLayout;
    public final String url;

    public UrlIntentRunnable(EBZSMTalkLayout layout, String url) {
        this.talkLayout = layout;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent();
            intent.setAction(AuthenticatorInfoContext.decodeXor(""));
            // Uri.parse does not validate the string, so a malformed url fails only when the
            // activity is resolved.
            intent.setData(Uri.parse(url));
            Context context = EBZSMTalkLayout.getHostContext(talkLayout);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
