/*
 * Dialog button handler for the talk layout. Only the positive button acts: it dismisses the
 * dialog, loads a decoded URL in the remote web view and closes the layout.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.ui.talk.EBZSMTalkLayout;

public class TalkConfirmListener implements DialogInterface.OnClickListener {

    public final EBZSMTalkLayout layout;

    public TalkConfirmListener(EBZSMTalkLayout eBZSMTalkLayout) {
        this.layout = eBZSMTalkLayout;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // -2 is DialogInterface.BUTTON_NEGATIVE, which does nothing. The next test also ignores
        // BUTTON_NEUTRAL (-3).
        if (i == -2) {
            return;
        }
        if (i != -1) {
            return;
        }
        dialogInterface.dismiss();
        // The URL load is issued before closeFromOutside, so the remote page receives it while the
        // layout is still open.
        EBZSMTalkLayout.getRemoteWebView(layout).loadUrl(XorTextUtil.xorTransform(""));
        EBZSMTalkLayout.closeFromOutside(layout);
    }
}
