package net.jallanor.screenshare.share_util;

/**
 * JallanorSObjPool<br>
 * synchronized JallanorObjPool
 * 
 * @param <R>
 *            the type of body
 */
public abstract class JallanorSObjPool<R> extends JallanorObjPool<R> {

	/**
	 * Both methods lock this pool so one thread at a time changes the free list.
	 */
	@Override
	public synchronized void release(JallanorObjPool.Entry<R> r) {
		super.release(r);
	}

	@Override
	public synchronized JallanorObjPool.Entry<R> under() {
		return super.under();
	}
}
