/*
 * Reports an operation's outcome: failure with a message, success alone, or success with a
 * message.
 */
package kr.co.melnezo.app;

public interface ResultCallback2 {
    void onFailure(String str);

    void onSuccess();

    void onSuccessMessage(String str);
}
