/*
 * Delivers agent responses and error events from any thread to a single registered listener on the
 * main thread. send posts a Runnable to a main-looper Handler, and that Runnable reads the
 * listener only when it runs. A listener set or cleared between send and delivery is therefore the
 * one that counts, and with no listener the response is dropped.
 */
package app.push;

import android.os.Handler;
import android.os.Looper;

import com.zalrira.pushagent.helper.IPHLog;

public class ResponseDispatcher {
    private static final String TAG = "h";

    private OnResponseListener listener = null;
    /**
     * Bound to the main looper, so onResponse always runs on the main thread whatever thread calls
     * send.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // singleton
    private ResponseDispatcher() {
    }

    private static class DispatcherHolder {
        private static final ResponseDispatcher INSTANCE = new ResponseDispatcher();
    }

    public static ResponseDispatcher getInstance() {
        return ResponseDispatcher.DispatcherHolder.INSTANCE;
    }

    /**
     * Creating Delivery runnable
     */
    private Runnable createDelivery(final event.AgentResponse response) {
        return new Runnable() {
            public void run() {
                try {
                    // The listener is checked at delivery time; exceptions it throws are logged so
                    // they never reach the main looper.
                    if (listener != null) {
                        listener.onResponse(response);
                    }
                } catch (Exception e) {
                    // error handle
                    IPHLog.printStackTrace(e);
                }
            }
        };
    }


    public static interface OnResponseListener {
        public void onResponse(event.AgentResponse response);
    }

    /**
     * Replaces any earlier listener, since only one is held; passing null stops further
     * deliveries.
     */
    public void setListener(OnResponseListener listener) {
        IPHLog.i(TAG, "setOnResponseListener()");
        this.listener = listener;
    }

    /**
     * send response
     */
    public void send(event.AgentResponse response) {
        // describe() is called before posting, so a null response throws here on the caller's
        // thread.
        IPHLog.i(TAG, "send(response) " + response.describe());
        handler.post(createDelivery(response));
    }
}
