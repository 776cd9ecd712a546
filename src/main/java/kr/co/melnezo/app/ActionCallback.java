/*
 * Callback contract with one hook for confirming and one for dismissing.
 */
package kr.co.melnezo.app;

public interface ActionCallback {
    void onConfirm();
    void onDismiss();
}
