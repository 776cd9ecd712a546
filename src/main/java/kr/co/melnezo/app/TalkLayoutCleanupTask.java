/*
 * Runnable that tears down a talk layout. It clears two flags on the device-check singleton and
 * detaches the web view's chrome and page clients when a web view exists. It then refreshes
 * visibility, empties and drops the parent container, and clears the shared layout instance. The
 * null checks let it run on a layout that never received a web view or container.
 */
package kr.co.melnezo.app;

import android.view.ViewGroup;

import kr.co.evbeno.dgbb.ui.talk.EBZSMTalkLayout;

public class TalkLayoutCleanupTask implements Runnable {
    public final EBZSMTalkLayout talkLayout;

    public TalkLayoutCleanupTask(EBZSMTalkLayout talkLayout) {
        this.talkLayout = talkLayout;
    }

    @Override
    public void run() {
        DeviceCheckManager.getInstance().setFlagA(false);
        DeviceCheckManager.getInstance().setFlagC(false);
        if (EBZSMTalkLayout.getRemoteWebView(talkLayout) != null) {
            EBZSMTalkLayout.getRemoteWebView(talkLayout).setWebChromeClient(null);
            EBZSMTalkLayout.getRemoteWebView(talkLayout).setWebViewClient(null);
        }
        EBZSMTalkLayout.refreshVisibility(talkLayout);
        if (EBZSMTalkLayout.getParentContainer(talkLayout) != null) {
            EBZSMTalkLayout.getParentContainer(talkLayout).removeAllViews();
        }
        EBZSMTalkLayout.setParentContainer(talkLayout, (ViewGroup) null);
        EBZSMTalkLayout.setSharedInstance(null);
    }
}
