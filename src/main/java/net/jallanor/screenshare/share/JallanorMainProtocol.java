package net.jallanor.screenshare.share;

import java.io.IOException;

import net.jallanor.Blastsock.JBlastSock;

/**
 * One connection of the screen share to the agent's server: the main connection (handshake, pixel format, encodings,
 * update requests, pointer events and the server's notices) or the data connection (framebuffer updates). After the
 * plain header that names the connection, every message travels in the encrypted blocks of JBlastSock, fields
 * big-endian.
 */
public class JallanorMainProtocol {
	private static final String TAG = "JallanorMainProtocol";

	public JBlastSock k_bSock;

	/** Desktop width and height. */
	public int cVal2, cVal3;
	/** Whether the handshake is over and messages may be sent. */
	public boolean mVal2;

	/** Rectangles of the framebuffer update that is being read. */
	public int oValNR;
	/** The rectangle being read: x, y, width, height and its encoding. */
	public int wVal1, wVal2, wVal3, wVal4, wValu1;
	/** Source position of a copy-rectangle. */
	public int cRSX, cRSY;

	private long decodeStart;
	/** Time spent decoding the last rectangle, in milliseconds. */
	long lastDecodeMs;

	private final byte[] one = new byte[1];
	private final byte[] two = new byte[2];
	private final byte[] four = new byte[4];

	public JallanorMainProtocol(String addr, int port) throws IOException {
		k_bSock = new JBlastSock(addr, port);
	}

	private int readU8() throws IOException {
		k_bSock.readFully(one);
		return one[0] & 0xff;
	}

	private int readU16() throws IOException {
		k_bSock.readFully(two);
		return ((two[0] & 0xff) << 8) | (two[1] & 0xff);
	}

	private int readS32() throws IOException {
		k_bSock.readFully(four);
		return ((four[0] & 0xff) << 24) | ((four[1] & 0xff) << 16) | ((four[2] & 0xff) << 8) | (four[3] & 0xff);
	}

	private String readText() throws IOException {
		enterAll(new byte[3], 0, 3);
		int len = readS32();
		if (len < 0 || len > 1024 * 1024)
			throw new IOException("");
		byte[] text = new byte[len];
		enterAll(text, 0, len);
		return new String(text, "ISO-8859-1");
	}

	private static void put16(byte[] b, int off, int v) {
		b[off] = (byte) (v >> 8);
		b[off + 1] = (byte) v;
	}

	/** len bytes into buf from off. */
	public void enterAll(byte[] buf, int off, int len) throws IOException {
		if (off == 0 && len == buf.length) {
			k_bSock.readFully(buf);
			return;
		}
		byte[] part = new byte[len];
		k_bSock.readFully(part);
		System.arraycopy(part, 0, buf, off, len);
	}

	/** The key exchange: from here on the connection is encrypted. */
	public void k_CInit() {
		k_bSock.CryptInit(JBlastSock.CRYPTO_COMMAND.BLASTSOCK_CRYPT_CREATEAESKEY);
	}

	private String version;

	/** The server's protocol version. */
	public void k_rVMsg() throws IOException {
		byte[] b = new byte[12];
		k_bSock.readFully(b);
		version = new String(b, "ISO-8859-1");
		if (!version.startsWith("RFB "))
			throw new IOException("");
	}

	/** Answers with the same version. */
	public void k_wVMsg() {
		k_bSock.writeFully(version.getBytes());
	}

	/** Reads the security types that the server offers and picks one: with a user name the tunnelling type (16). */
	public int nSecom(int bitPref) throws IOException {
		int n = readU8();
		if (n == 0)
			throw new IOException("");
		int chosen = 0;
		for (int i = 0; i < n; i++) {
			int type = readU8();
			if ((type == 1 && (chosen == 0 || bitPref == 0)) || (type == 16 && (chosen == 0 || bitPref == 1)))
				chosen = type;
		}
		if (chosen == 0)
			throw new IOException("");
		k_bSock.writeFully(new byte[] { (byte) chosen });
		if (chosen == 1 && readS32() != 0)
			throw new IOException("");
		return chosen;
	}

	/** The tunnelling type: no tunnel and no authentication are taken. */
	public void setTunes() throws IOException {
		int tunnels = readS32();
		enterAll(new byte[16 * tunnels], 0, 16 * tunnels);
		if (tunnels > 0)
			k_bSock.writeFully(new byte[4]);
		int auths = readS32();
		enterAll(new byte[16 * auths], 0, 16 * auths);
		if (auths > 0)
			k_bSock.writeFully(new byte[] { 0, 0, 0, 1 });
		if (readS32() != 0)
			throw new IOException("");
	}

	/** Shares the desktop with other viewers. */
	public void k_wCInit() {
		k_bSock.writeFully(new byte[] { 1 });
	}

	/** The desktop's size, pixel format and name. */
	public void k_rSInit() throws IOException {
		cVal2 = readU16();
		cVal3 = readU16();
		enterAll(new byte[16], 0, 16);
		int nameLen = readS32();
		if (nameLen < 0 || nameLen > 1024 * 1024)
			throw new IOException("");
		enterAll(new byte[nameLen], 0, nameLen);
		mVal2 = true;
		JallanorAVCLog.i(TAG, "desktop " + cVal2 + "x" + cVal3);
	}

	/** SetPixelFormat: true colour with the given channel maxima and shifts, little-endian. */
	void writePixelFormat(int bitsPerPixel, int depth, int max, int redShift, int greenMax, int greenShift,
			int blueMax, int blueShift) {
		byte[] b = new byte[20];
		b[4] = (byte) bitsPerPixel;
		b[5] = (byte) depth;
		b[7] = 1;
		put16(b, 8, max);
		put16(b, 10, greenMax);
		put16(b, 12, blueMax);
		b[14] = (byte) redShift;
		b[15] = (byte) greenShift;
		b[16] = (byte) blueShift;
		k_bSock.writeFully(b);
	}

	/** SetEncodings: the first n of encodings. */
	public void checkSetOns(int[] encodings, int n) {
		byte[] b = new byte[4 + 4 * n];
		b[0] = 2;
		put16(b, 2, n);
		for (int i = 0; i < n; i++) {
			int e = encodings[i];
			b[4 + 4 * i] = (byte) (e >> 24);
			b[5 + 4 * i] = (byte) (e >> 16);
			b[6 + 4 * i] = (byte) (e >> 8);
			b[7 + 4 * i] = (byte) e;
		}
		k_bSock.writeFully(b);
	}

	/** FramebufferUpdateRequest for a region. */
	void k_wFBUReq(int x, int y, int w, int h, boolean incremental) {
		byte[] b = new byte[10];
		b[0] = 3;
		b[1] = (byte) (incremental ? 1 : 0);
		put16(b, 2, x);
		put16(b, 4, y);
		put16(b, 6, w);
		put16(b, 8, h);
		k_bSock.writeFully(b);
	}

	/** PointerEvent: the button mask and the desktop position. */
	public void weVeProc(int x, int y, int metaState, int buttons) {
		byte[] b = new byte[6];
		b[0] = 5;
		b[1] = (byte) buttons;
		put16(b, 2, x);
		put16(b, 4, y);
		k_bSock.writeFully(b);
	}

	/** The type of the next message from the server. */
	public int checkHostMSG() throws IOException {
		return readU8();
	}

	/** The header of a framebuffer update. */
	public void uploadFB() throws IOException {
		readU8();
		oValNR = readU16();
	}

	/** The header of one of its rectangles. */
	public void uploadFBR() throws IOException {
		wVal1 = readU16();
		wVal2 = readU16();
		wVal3 = readU16();
		wVal4 = readU16();
		wValu1 = readS32();
	}

	/** The source of a copy-rectangle. */
	public void checkRC() {
		try {
			cRSX = readU16();
			cRSY = readU16();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The desktop changed its size. */
	public void setFFSize(int w, int h) {
		cVal2 = w;
		cVal3 = h;
	}

	public void timerStarting() {
		decodeStart = System.currentTimeMillis();
	}

	public void endDelayMPS() {
		lastDecodeMs = System.currentTimeMillis() - decodeStart;
	}

	/** Text that the server put on its clipboard. */
	public String checkSText() throws IOException {
		return readText();
	}

	/** A chat text from the agent. */
	public String checkCT() throws IOException {
		return readText();
	}

	/** The agent ended the share. */
	public void readNFPServerEnd() {
		KNOScreenShareData.getInstance().setDisconnectedByPeer(true);
	}

	/** The client side is done: nothing more is sent. */
	public void doneClientPro() {
		mVal2 = false;
	}

	public void end() {
		mVal2 = false;
		k_bSock.close();
	}
}
