/*
 * Attaches Notifier's touch listener to the host's touch view and shows a short toast, both using
 * the context reached through listener.owner.host, which must be set.
 */
package kr.co.melnezo.app;

import android.widget.Toast;

public class ToastRunnable implements Runnable {

    public final SettingsMenuClickListener listener;

    public ToastRunnable(SettingsMenuClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        Notifier.getInstance().attachTouchListener(listener.owner.host.context, listener.owner.host.touchView);
        Toast.makeText(listener.owner.host.context,
                MessageDecoder.decode(""),
                Toast.LENGTH_SHORT).show();
    }
}
