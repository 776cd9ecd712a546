/*
 * Checks one permission through the host activity and loads the talk layout's room info only when
 * that check returns true. If the host is not an EBZSMMainSuperActivity, nothing is loaded.
 */
package kr.co.melnezo.app;

import android.app.Activity;

import kr.co.evbeno.dgbb.EBZSMMainSuperActivity;
import kr.co.evbeno.dgbb.ui.talk.EBZSMTalkLayout;

public class TalkPermissionRunnable implements Runnable {
    public final EBZSMTalkLayout talkLayout;

    public TalkPermissionRunnable(EBZSMTalkLayout layout) {
        this.talkLayout = layout;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException if the host context is not an Activity at all.
        Activity activity = (Activity) EBZSMTalkLayout.getHostContext(talkLayout);
        boolean hasAllPermissions = false;

        if (activity instanceof EBZSMMainSuperActivity) {
            EBZSMMainSuperActivity mainActivity = (EBZSMMainSuperActivity) activity;
            String permission = LogUtil2.xorDecode("");
            // The request code 10007 and the two null arguments are passed to the app's own
            // checkPermission.
            hasAllPermissions = mainActivity.checkPermission(
                    new String[]{permission},
                    10007,
                    null,
                    null
            );
        }

        if (hasAllPermissions) {
            talkLayout.loadRoomInfo();
        }
    }
}
