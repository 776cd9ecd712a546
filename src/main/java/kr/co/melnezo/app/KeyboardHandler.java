/*
 * Handler that, for message code 0, clears focus from the keyboard's tempView and then drops the
 * reference. Other codes are ignored.
 */
package kr.co.melnezo.app;

import android.os.Handler;
import android.os.Message;

import kr.co.evbeno.dgbb.untact.SoftKeyboard;

public class KeyboardHandler extends Handler {

    public final SoftKeyboard keyboard;
    public KeyboardHandler(SoftKeyboard keyboard){
        this.keyboard = keyboard;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The null check makes repeated code-0 messages harmless once the view has been
                // released.
                if(this.keyboard.tempView != null){
                    this.keyboard.tempView.clearFocus();
                    this.keyboard.tempView = null;
                }
                break;
        }
    }

}
