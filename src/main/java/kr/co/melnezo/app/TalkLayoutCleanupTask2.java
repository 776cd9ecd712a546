/*
 * Runnable that tears down a talk layout. It clears two DeviceCheckManager flags, detaches the
 * remote web view's chrome and page clients, refreshes the layout's visibility, empties and drops
 * the parent container, and clears the shared layout instance.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.ui.talk.EBZSMTalkLayout;

public class TalkLayoutCleanupTask2 implements Runnable {
    public final EBZSMTalkLayout layout;

    public TalkLayoutCleanupTask2(EBZSMTalkLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        DeviceCheckManager.getInstance().setFlagA(false);
        DeviceCheckManager.getInstance().setFlagC(false);

        // The null checks let the task run on a layout whose web view or container is absent. Each
        // getter is called again at each use.
        if (EBZSMTalkLayout.getRemoteWebView(layout) != null) {
            EBZSMTalkLayout.getRemoteWebView(layout).setWebChromeClient(null);
            EBZSMTalkLayout.getRemoteWebView(layout).setWebViewClient(null);
        }
        EBZSMTalkLayout.refreshVisibility(layout);

        if (EBZSMTalkLayout.getParentContainer(layout) != null) {
            EBZSMTalkLayout.getParentContainer(layout).removeAllViews();
        }

        // The container reference and shared instance are cleared even when the container was
        // already null.
        EBZSMTalkLayout.setParentContainer(layout, null);
        EBZSMTalkLayout.setSharedInstance(null);
    }
}
