/*
 * A Boolean ValueCallback that discards every value it receives, for calls that need a callback
 * whose result is not used.
 */
package kr.co.melnezo.app;

import android.webkit.ValueCallback;

public class IgnoreResultCallback implements ValueCallback<Boolean> {
    public final SessionManager host;

    public IgnoreResultCallback(SessionManager host) {
        this.host = host;
    }

    @Override
    public void onReceiveValue(Boolean value) {
        // The result is ignored.
    }
}
