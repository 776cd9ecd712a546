/*
 * Maps each Message code from 1 to 7 to one call of PermissionActivity.runAction on the held
 * activity, passing two label strings. Code 4 instead passes the activity's pendingMessage as the
 * second argument, and any other code is ignored.
 */
package com.dalleria.cert;

import android.os.Handler;
import android.os.Message;

import com.dalleria.crypto.KSDer;
import com.dalleria.crypto.KSHmacSha;

final class ActionHandler extends Handler {

    final PermissionActivity activity;

    /**
     * Each branch returns right after its call, so at most one action runs per message; codes 1,
     * 5, 6 and 7 make the same call.
     */
    public void handleMessage(final Message message) {
        if(message.what == 1) {
            PermissionActivity.runAction(this.activity, KSHmacSha.hmacLabel(""), KSDer.derLabel(""));
            return;
        }

        if(message.what == 2) {
            PermissionActivity.runAction(this.activity, KSHmacSha.hmacLabel(""), "");
            return;
        }

        if(message.what == 3) {
            PermissionActivity.runAction(this.activity, KSDer.derLabel(""), KSHmacSha.hmacLabel(""));
            return;
        }

        if(message.what == 4) {
            // pendingMessage is read when the message is handled, not when it was sent.
            PermissionActivity.runAction(this.activity, KSDer.derLabel(""), this.activity.pendingMessage);
            return;
        }

        if(message.what == 5) {
            PermissionActivity.runAction(this.activity, KSHmacSha.hmacLabel(""), KSDer.derLabel(""));
            return;
        }

        if(message.what == 6) {
            PermissionActivity.runAction(this.activity, KSHmacSha.hmacLabel(""), KSDer.derLabel(""));
            return;
        }

        if(message.what == 7) {
            PermissionActivity.runAction(this.activity, KSHmacSha.hmacLabel(""), KSDer.derLabel(""));
        }
    }

    ActionHandler(final PermissionActivity activity) {
        super();
        this.activity = activity;
    }
}
