/*
 * ValueCallback<Boolean> that ignores the value it receives. It only holds its SessionManager
 * owner.
 */
package kr.co.melnezo.app;

import android.webkit.ValueCallback;

public class NoOpValueCallback implements ValueCallback<Boolean> {
    public final SessionManager owner;

    public NoOpValueCallback(SessionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceiveValue(Boolean aBoolean) {

    }
}
