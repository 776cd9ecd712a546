/*
 * Runnable that passes a message to the talk layout's remote web view by loading a page built from
 * the message placed between two decoded strings. It does nothing when the layout has no web view.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.comm.data.NativeData;
import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;
import kr.co.evbeno.dgbb.ui.talk.EBZSMTalkLayout;

public class TalkMessageSendTask implements Runnable {
    public final EBZSMTalkLayout layout;
    public final String message;

    public TalkMessageSendTask(EBZSMTalkLayout layout, String message) {
        this.layout = layout;
        this.message = message;
    }

    @Override
    public void run() {
        if (EBZSMTalkLayout.getRemoteWebView(layout) != null) {
            EBZSMTalkLayout.getRemoteWebView(layout).loadPage(
                    AuthenticatorInfoContext.decodeXor("") + message + NativeData.decodeXorString("")
            );
        }
    }
}
