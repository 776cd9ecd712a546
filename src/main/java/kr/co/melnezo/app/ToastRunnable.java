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
        Notifier.getInstance()
                .save(listener.outer.owner.context, listener.outer.owner.selectedValue);
        Toast.makeText(listener.outer.owner.context,
                MessageDecoder.decode(""),
                Toast.LENGTH_SHORT).show();
    }
}
