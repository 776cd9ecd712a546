/*
 * Callback with two onResult overloads, one for text and one for any object; implementers must
 * supply both.
 */
package kr.co.melnezo.app;

public interface ResultCallback {

    void onResult(String result);

    void onResult(Object result);
}
