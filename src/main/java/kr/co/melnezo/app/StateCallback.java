/*
 * Callback interface that signals either completion or failure, carrying no data.
 */
package kr.co.melnezo.app;

public interface StateCallback {
    void onDone();
    void onError();
}
