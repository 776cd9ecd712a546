/*
 * Runnable that shows a message with a button, using the keypad view's context, a decoded string
 * and the stored user ID. The button's clicks go to an AppExitDialogClickListener bound to this
 * task.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.onepass.context.CheckRegisteredStatusResponseContext;

public class RegisteredStatusCheckTask implements Runnable {
    public final VaccineCheckTask owner;
    public final String userId;

    public RegisteredStatusCheckTask(VaccineCheckTask owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    public void run() {
        WebViewHelper.showTitledMessageWithButton(
                this.owner.holder.pad.getContext(),
                CheckRegisteredStatusResponseContext.decodeXor(""),
                this.userId,
                new AppExitDialogClickListener(this)
        );
    }
}
