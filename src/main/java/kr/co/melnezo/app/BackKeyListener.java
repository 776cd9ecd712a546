/*
 * Forwards the Back key from a view to the main activity's onBackPressed. Any action other than
 * key-down is consumed by returning true. Down events return false, so the view's own key handling
 * still sees them.
 */
package kr.co.melnezo.app;

import android.view.KeyEvent;
import android.view.View;

import kr.co.evbeno.dgbb.EBZSMMainSuperActivity;

public class BackKeyListener implements View.OnKeyListener {
    public final EBZSMMainSuperActivity mainActivity;

    public BackKeyListener(EBZSMMainSuperActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            this.mainActivity.onBackPressed();
        }
        return false;
    }
}
