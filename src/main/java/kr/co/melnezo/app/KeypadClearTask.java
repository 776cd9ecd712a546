/*
 * Runnable that clears the OCR screen's bottom line only when no secure keypad is set.
 */
package kr.co.melnezo.app;

public class KeypadClearTask implements Runnable {

	public final OcrKeyboardListener holder;

	public KeypadClearTask(OcrKeyboardListener activity) {
		holder = activity;
	}

	@Override
	public void run() {
		if (holder.activity.secureKeypad == null) {
			holder.activity.clearBtmLine();
		}
	}
}
