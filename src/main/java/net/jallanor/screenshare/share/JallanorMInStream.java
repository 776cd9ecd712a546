package net.jallanor.screenshare.share;

public class JallanorMInStream extends JallanorInStream {

	/**
	 * finish is an absolute end index, not a length. byteBuf is kept by reference, not copied.
	 */
	public JallanorMInStream(byte[] byteBuf, int idx, int bufSize)
	{
		this.byteBuf = byteBuf;
		ref = idx;
		finish = idx + bufSize;
	}

	@Override
	protected int faceOut(int value, int source)
	{
		// the checked exception is thrown without being declared
		throw JallanorMInStream.<RuntimeException>sneakyThrow(new Exception(""));
	}

	// current read position in the buffer
	@Override
	public int pos() { return ref; }

	/**
	 * T is inferred as RuntimeException, so a checked exception escapes undeclared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
