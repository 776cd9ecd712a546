package net.jallanor.screenshare.share;

/** The whole desktop in one bitmap. */
class JallanorFBufBitData extends JallanorAbBitData {

	JallanorFBufBitData(JallanorMainProtocol p, JallanorBoard b, int tile) {
		super(p, b, p.cVal2, p.cVal3);
	}
}
