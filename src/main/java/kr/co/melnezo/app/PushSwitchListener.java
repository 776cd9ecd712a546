/*
 * Copies a switch's new checked state onto the dialog's push toggle and stores it as the
 * push-enabled setting through the dialog's static accessors.
 */
package kr.co.melnezo.app;

import android.widget.CompoundButton;

import kr.co.evbeno.dgbb.push.EBZSMPushDialogTobe;

/**
 * Push 수신 토글 변경 리스너
 *
 * @see EBZSMPushDialogTobe
 */
public class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final EBZSMPushDialogTobe dialog;

    public PushSwitchListener(EBZSMPushDialogTobe dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked notifies listeners only when the state actually changes, so copying the same
        // value does not call back here in a loop.
        EBZSMPushDialogTobe.getPushToggle(this.dialog).setChecked(isChecked);
        EBZSMPushDialogTobe.setPushEnabled(this.dialog, isChecked);
    }
}
