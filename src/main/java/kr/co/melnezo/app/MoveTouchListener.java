/*
 * Touch listener that consumes only ACTION_MOVE events (action code 2). Down, up and all other
 * actions return false and reach the view's normal handling.
 */
package kr.co.melnezo.app;

import android.view.MotionEvent;
import android.view.View;

public class MoveTouchListener implements View.OnTouchListener {
    public final SettingsMenuClickListener owner;

    public MoveTouchListener(SettingsMenuClickListener owner) {
        this.owner = owner;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return motionEvent.getAction() == 2;
    }
}
