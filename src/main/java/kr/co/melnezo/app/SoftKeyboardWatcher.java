/*
 * Background thread that, after each wake(), follows one show-and-hide cycle of the soft keyboard
 * by polling the layout coordinate against layoutBottom. It tells the listener about each change
 * and then posts message 0 to the keyboard's handler. stopWatching ends the thread by clearing the
 * running flag and notifying, and every loop checks that flag.
 */
package kr.co.melnezo.app;

import java.util.concurrent.atomic.AtomicBoolean;

import kr.co.evbeno.dgbb.untact.SoftKeyboard;

public class SoftKeyboardWatcher extends Thread {
    public final SoftKeyboard keyboard;
    private SoftKeyboard.SoftKeyboardChanged listener;
    private AtomicBoolean running = new AtomicBoolean(true);

    public SoftKeyboardWatcher(SoftKeyboard scServiceController) {
        this.keyboard = scServiceController;
    }

    /**
     * Must be set before the first wake(), since run calls the listener without a null check.
     */
    public void setListener(SoftKeyboard.SoftKeyboardChanged softKeyboardChangedListener) {
        this.listener = softKeyboardChangedListener;
    }

    public void run() {
        int i = 0;
        while (this.running.get()) {
            // Blocks until wake() or stopWatching(); a notify sent while the thread is not waiting
            // here is not remembered.
            synchronized (this) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Spins without sleeping while the coordinate still equals layoutBottom, that is,
            // until the keyboard starts to show.
            for (i = this.keyboard.getLayoutCoordinates(); i == keyboard.layoutBottom && this.running.get(); i = keyboard.getLayoutCoordinates()) ;
            if (this.running.get()) {
                this.listener.onSoftKeyboardShow();
            }
            while (i >= keyboard.layoutBottom && this.running.get()) {
                i = keyboard.getLayoutCoordinates();
            }
            // Then polls every 500 ms until the coordinate returns to layoutBottom, which counts
            // as hidden.
            while (i != keyboard.layoutBottom && this.running.get()) {
                synchronized (this) {
                    try {
                        wait(500);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                }
                i = keyboard.getLayoutCoordinates();
            }
            if (this.running.get()) {
                this.listener.onSoftKeyboardHide();
            }
            if (keyboard.isKeyboardShow && this.running.get()) {
                keyboard.isKeyboardShow = false;
            }
            if (this.running.get()) {
                keyboard.mHandler.obtainMessage(0).sendToTarget();
            }
        }
    }

    public void wake() {
        synchronized (this) {
            notify();
        }
    }

    public void stopWatching() {
        synchronized (this) {
            this.running.set(false);
            notify();
        }
    }
}
