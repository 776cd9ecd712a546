package net.jallanor.screenshare.share;

/**
 * A buffered input of the screen-share stream: byteBuf holds the bytes from ref (the read index) to finish (the end
 * index). When fewer bytes are left than a read needs, faceOut refills the buffer and returns how many items of that
 * size it now holds.
 */
public abstract class JallanorInStream {
	protected byte[] byteBuf;
	protected int ref;
	protected int finish;

	protected abstract int faceOut(int itemSize, int nItems);

	public abstract int pos();

	/** Makes sure that itemSize bytes can be read; returns how many such items can. */
	public final int exam(int itemSize) {
		if (ref + itemSize > finish)
			return faceOut(itemSize, 1);
		return 1;
	}

	/** One unsigned byte. */
	public final int uExamM3() {
		exam(1);
		return byteBuf[ref++] & 0xff;
	}

	/** len bytes into buf from off. */
	public final void enterDataB(byte[] buf, int off, int len) {
		int end = off + len;
		while (off < end) {
			exam(1);
			int n = Math.min(finish - ref, end - off);
			System.arraycopy(byteBuf, ref, buf, off, n);
			ref += n;
			off += n;
		}
	}

	public byte[] getbyteBuf() {
		return byteBuf;
	}

	public int getref() {
		return ref;
	}

	public void setref(int ref) {
		this.ref = ref;
	}

	public int getfinish() {
		return finish;
	}
}
