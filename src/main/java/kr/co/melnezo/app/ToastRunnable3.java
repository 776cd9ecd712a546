package kr.co.melnezo.app;

import android.widget.Toast;

public class ToastRunnable3 implements Runnable {
    public final SettingsMenuClickListener holder;

    public ToastRunnable3(SettingsMenuClickListener h) {
        this.holder = h;
    }

    @Override
    public void run() {
        Notifier.getInstance().attachTouchListener(this.holder.owner.host.context, this.holder.owner.host.touchView);
        Toast.makeText(this.holder.owner.host.context, StringTableB.xorRotate(""), Toast.LENGTH_SHORT).show();
    }
}
