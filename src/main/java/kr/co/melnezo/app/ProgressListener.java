package kr.co.melnezo.app;

/**
 * Callback reporting progress as two counts, the amount done so far and the total.
 */
public interface ProgressListener {
    void onProgress(long progress, long total);
}
