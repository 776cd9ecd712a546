/*
 * Forwards each message to threadHandleMessage only while its weakly referenced object still
 * exists, so the handler's own reference does not keep that object alive.
 */
package com.norvivan.finocr.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class ThreadHandler<T> extends Handler {
	
	private WeakReference<T> mReference;
	
	public ThreadHandler(T ref) {
		mReference = new WeakReference<T>(ref);
	}

	@Override
	public void handleMessage(Message msg) {
		if (mReference.get() != null) {
			threadHandleMessage(msg);
		}
	}
	public abstract void threadHandleMessage(Message msg);
}
