/*
 * Attaches the Notifier touch listener to the host's touch view, then shows a short toast in the
 * host's context.
 */
package kr.co.melnezo.app;

import android.widget.Toast;

public class ShowToastRunnable implements Runnable {
    public final SettingsMenuClickListener listener;

    public ShowToastRunnable(SettingsMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The objects are reached through the chain listener.owner.host, so the settings listener
        // and its owner must still reference a live host.
        Notifier.getInstance().attachTouchListener(listener.owner.host.context, listener.owner.host.touchView);
        Toast.makeText(listener.owner.host.context, CertManager.xorString(""), Toast.LENGTH_SHORT).show();
    }
}
