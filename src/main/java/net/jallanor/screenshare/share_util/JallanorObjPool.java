/*
 * Pools reusable entries on a singly linked free list: under pops the head, creating one through
 * objStorage when the list is empty, and release pushes an entry back as the new head.
 */
package net.jallanor.screenshare.share_util;

/**
 * JallanorObjPool<br>
 * 
 * @param <R>
 *            the type of body
 */
public abstract class JallanorObjPool<R> {

	private Entry<R> nValEntry = null;

	abstract protected R objStorage();

	public void release(Entry<R> r) {
		r.nValList = nValEntry;
		nValEntry = r;
	}

	public Entry<R> under() {
		if (nValEntry == null) {
			nValEntry = new Entry<R>(objStorage(), null);
		}
		Entry<R> ret = nValEntry;
		nValEntry = ret.nValList;
		// Clears the link so an entry that has been handed out holds no reference into the free
		// list.
		ret.nValList = null;
		return ret;
	}

	public static class Entry<S> {
		S nVal1;
		Entry<S> nValList;

		Entry(S t, Entry<S> nt) {
			nVal1 = t;
			nValList = nt;
		}

		public S get() {
			return nVal1;
		}
	}
}
