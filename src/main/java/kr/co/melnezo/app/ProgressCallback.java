/*
 * Callback contract reporting progress as an amount done out of a total.
 */
package kr.co.melnezo.app;

public interface ProgressCallback {
	void onProgress(long progress, long total);
}
