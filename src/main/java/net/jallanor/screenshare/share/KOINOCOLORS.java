package net.jallanor.screenshare.share;

/** The pixel formats that the share asks the server for: 64 colours, 256 colours, or full colour. */
public enum KOINOCOLORS {
	/** 2 bits a channel, rrggbb (JallanorM6). */
	M6(8, 6, 3, 4, 3, 2, 3, 0, JallanorM6.modes),
	/** 3-3-2: red in bits 0-2, green 3-5, blue 6-7 (JallanorM8). */
	M8(8, 8, 7, 0, 7, 3, 3, 6, JallanorM8.modes),
	/** 8 bits a channel, four bytes a pixel. */
	M24(32, 24, 255, 16, 255, 8, 255, 0, null);

	private final int bitsPerPixel, depth, redMax, redShift, greenMax, greenShift, blueMax, blueShift;
	private final int[] palette;

	KOINOCOLORS(int bitsPerPixel, int depth, int redMax, int redShift, int greenMax, int greenShift, int blueMax,
			int blueShift, int[] palette) {
		this.bitsPerPixel = bitsPerPixel;
		this.depth = depth;
		this.redMax = redMax;
		this.redShift = redShift;
		this.greenMax = greenMax;
		this.greenShift = greenShift;
		this.blueMax = blueMax;
		this.blueShift = blueShift;
		this.palette = palette;
	}

	/** Asks the server for this format. */
	public void setPeaceMode(JallanorMainProtocol protocol) {
		protocol.writePixelFormat(bitsPerPixel, depth, redMax, redShift, greenMax, greenShift, blueMax, blueShift);
	}

	/** Bytes a pixel. */
	public int JallanorTest() {
		return bitsPerPixel / 8;
	}

	/** The colour of each byte value, where a pixel is one byte. */
	public int[] boards() {
		return palette;
	}
}
