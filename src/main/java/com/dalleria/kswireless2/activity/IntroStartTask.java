/*
 * Runnable whose only work is queuing message 0 on the intro's handler with a one-second delay,
 * which starts the splash sequence.
 */
package com.dalleria.kswireless2.activity;

final class IntroStartTask implements Runnable {

	final IntroActivity intro;

	IntroStartTask(IntroActivity introActivity) {
		intro = introActivity;
	}

	@Override  // java.lang.Runnable
	public void run() {
		intro.handler.sendMessageDelayed(intro.handler.obtainMessage(0), 1000);
	}
}
