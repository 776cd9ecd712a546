/*
 * Receives the headset state integer from HeadsetReceiver, -1 when the broadcast has none.
 */
package net.jallanor.koinoavc;

public interface HeadsetStateListener {
    void onHeadsetStateChanged(int state);
}
