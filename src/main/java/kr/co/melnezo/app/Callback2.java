package kr.co.melnezo.app;

/** Result of a background job: the data, or the exception that stopped it. */
public interface Callback2<T> {
    void onComplete(T result, Exception error);
}
