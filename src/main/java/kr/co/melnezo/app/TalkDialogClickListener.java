/*
 * Dialog click listener that, whichever button was pressed, closes the stored talk layout through
 * the static EBZSMTalkLayout.closeFromOutside.
 */
package kr.co.melnezo.app;

import android.content.DialogInterface;

import kr.co.evbeno.dgbb.ui.talk.EBZSMTalkLayout;

public class TalkDialogClickListener implements DialogInterface.OnClickListener {
    public final EBZSMTalkLayout layout;

    public TalkDialogClickListener(EBZSMTalkLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EBZSMTalkLayout.closeFromOutside(layout);
    }
}
