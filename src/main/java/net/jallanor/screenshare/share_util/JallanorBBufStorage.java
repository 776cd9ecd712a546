package net.jallanor.screenshare.share_util;

/**
 * Stack-like byte buffer storage with growable position and byte arrays.
 */

public class JallanorBBufStorage {

	public static final int JALLANOR_LEVEL = 20;
	public static final int JALLANOR_SIZE = 1048;

	private int k_HiLevel;
	private int k_LoLevel;
	private int k_level;
	private int[] k_pos;
	private byte[] k_buf;

	public JallanorBBufStorage() {
		this(JALLANOR_LEVEL, JALLANOR_SIZE);
	}

	public JallanorBBufStorage(int loLevel, int hiLevel) {
		k_HiLevel = hiLevel;
		k_level = 0;
		k_LoLevel = loLevel;
		k_pos = new int[loLevel];
		k_buf = new byte[hiLevel];
	}

	public byte[] getKbuf() {
		return k_buf;
	}

	public int getkPos() {
		return k_pos[k_level];
	}

	public int invite(int size) {
		// The second test catches int overflow when size is added to the byte capacity.
		if (size < 0 || (k_HiLevel + size) < 0) {
			throw new IllegalArgumentException("Count must by greater than 0");
		}

		// k_pos
		if (k_level + 1 == k_LoLevel) {
			// Level slots double when all are used, e.g. 20 become 40.
			k_LoLevel += k_LoLevel;
			int[] newPos = new int[k_LoLevel];
			System.arraycopy(k_pos, 0, newPos, 0, k_level + 1);
			k_pos = newPos;
		}
		int pos = k_pos[k_level];
		int newPos = pos + size;
		// Returns the offset stored at this level, stores that offset plus size in the next level's
		// slot and moves up one level.
		k_pos[++k_level] = newPos;

		// k_buf
		if (newPos > k_HiLevel) {
			// Grows to at least double, e.g. 1048 with newPos 1500 gives 2096.
			k_HiLevel = Math.max(k_HiLevel + k_HiLevel, newPos);
			byte[] newBuf = new byte[k_HiLevel];
			// Only bytes below pos are carried over.
			System.arraycopy(k_buf, 0, newBuf, 0, pos);
			k_buf = newBuf;
		}

		return pos;

	}

	public void release() {
		if (k_level < 1) {
			throw new IllegalStateException("");
		}
		k_level--;
	}

}
