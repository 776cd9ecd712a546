package kr.co.evbeno.dgbb.untact;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import kr.co.melnezo.app.KeyboardHandler;
import kr.co.melnezo.app.SoftKeyboardWatcher;

/**
 * Watches a root layout for the soft keyboard: when a view in it takes focus the watcher thread
 * follows the layout's bottom edge and reports the keyboard shown and hidden.
 */
public class SoftKeyboard implements ViewTreeObserver.OnGlobalFocusChangeListener {
    private final ViewGroup layout;
    private final int[] coords = new int[2];
    private final SoftKeyboardWatcher softKeyboardThread;
    public int layoutBottom;
    public boolean isKeyboardShow;
    public View tempView;
    public final Handler mHandler = new KeyboardHandler(this);

    public SoftKeyboard(ViewGroup layout, InputMethodManager im) {
        this.layout = layout;
        keyboardHideByDefault();
        layout.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        this.softKeyboardThread = new SoftKeyboardWatcher(this);
        this.softKeyboardThread.start();
    }

    public void setSoftKeyboardCallback(SoftKeyboardChanged mCallback) {
        softKeyboardThread.setListener(mCallback);
    }

    public void unRegisterSoftKeyboardCallback() {
        softKeyboardThread.stopWatching();
    }

    public int getLayoutCoordinates() {
        layout.getLocationOnScreen(coords);
        return coords[1] + layout.getHeight();
    }

    private void keyboardHideByDefault() {
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (newFocus != null && newFocus != layout) {
            tempView = newFocus;
            if (!isKeyboardShow) {
                layoutBottom = getLayoutCoordinates();
                softKeyboardThread.wake();
                isKeyboardShow = true;
            }
        }
    }

    public interface SoftKeyboardChanged {
        void onSoftKeyboardHide();

        void onSoftKeyboardShow();
    }
}
