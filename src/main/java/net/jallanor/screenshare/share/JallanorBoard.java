/*
 * Implements an Android image view that shows and controls a remote desktop over two protocol
 * connections to the same host. The main connection carries authentication, pointer input and
 * session control messages, and the data connection carries framebuffer updates. initJallanorBoard
 * starts a worker thread that calls connAuthDoing and then goPtotoInit. That thread then runs
 * jallanorEProc on the main connection while a second thread runs showProto on the data
 * connection. showProto decodes each rectangle into the pixel store in kM_bitData and posts
 * redraws to the UI thread, and the shared running flag stops both loops. Touches become clamped
 * desktop pointer events, and the view scrolls to keep the pointer in sight.
 */
package net.jallanor.screenshare.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ImageView;

import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import net.jallanor.Blastsock.ByteUtils;
import net.jallanor.screenshare.R;

/**
 * The actual component that does all the work.
 */
public class JallanorBoard extends ImageView {
	
	private static final String TAG = "JallanorBoard";
	
	/**
	 * Compile-time switch for the extra debug log lines in the connection threads; the guarded
	 * calls run only while it is true.
	 */
	private static final boolean K_DEBUG_AB = true;


	/**
	 * Connection settings given to initJallanorBoard; most methods read it, so none of them may
	 * run before that call.
	 */
	JallanorConnBean connCurr;
	boolean dVal1010;
	
	/* Protocol information */
	/** RFB protocol main object. */
	public JallanorMainProtocol kMain;
	/** RFB protocol data one. */
	public JallanorMainProtocol kMain2;

	/**
	 * Compressed payload of the current ZRLE rectangle, allocated afresh for each rectangle and
	 * handed to zrleInStream as its input.
	 */
	private byte[] zrleData;
	
	/**
	 * Created on the first ZRLE rectangle and then reused; zrleMain calls restart on it after
	 * every rectangle.
	 */
	private JallanorZlibInStream zrleInStream;
    /**
     * Decoded pixels of one ZRLE tile, row by row with a stride equal to the tile width; it only
     * ever grows.
     */
    private int[] pixelBuf;
	
	/**
	 * Holds the compressed bytes of one zlib rectangle; it grows to the largest length seen and is
	 * never shrunk.
	 */
	private byte[] zlibBuf;
	/**
	 * Created once and kept, so inflate state carries over from one zlib rectangle to the next
	 * instead of starting afresh each time.
	 */
	private Inflater zlibInflater;
	/* Cursor location */
	int kmX, kmY;

	/* AB information */
	JallanorAbBitData kM_bitData;
	/**
	 * Source of the magnification; while it is null, getMag returns 1.0 and the panning checks
	 * treat panning as allowed.
	 */
	JallanorAbScale km_S;

	/** Coding Value 1. */
	static final int JALLANOR_C_1 = 4;
	/** Coding Value 2. */
	static final int JALLANOR_C_2 = 1;
	/** Coding Value 3. */
	static final int JALLANOR_C_3 = 0;
	/** Coding Value 4. */
	static final int JALLANOR_C_4 = 2;
	/** Mouse Value 1. */
	private static final int JALLANOR_M_1 = 0;
	
	/** Mouse Value 2. */
	static final int JALLANOR_M_2 = 1;
	/** Mouse Value 3. */
	static final int JALLANOR_M_3 = 2;
	/** Mouse Value 4. */
	static final int JALLANOR_M_4 = 4;
	/** Mouse Value 5. */
	static final int JALLANOR_M_5 = 8;
	/** Mouse Value 6. */
	static final int JALLANOR_M_6 = 16;

	/**
	 * Command codes sent low byte first at the start of each connection's header: the first one on
	 * the main connection, the second on the data connection.
	 */
	private static final short P2P_C_SERVERNUM = 0x26C;
	private static final short P2P_C_SERVERNUM2 = 0x26D;
	int m_finalBtnOff;

	/**
	 * When modLeft or keyOffset lies in 0..9, setOns adds a value derived from it to the encoding
	 * list; -1 leaves it out.
	 */
	private int modLeft = -1;
	private int keyOffset = -1;

	boolean m_cbIsOff = false;
	/**
	 * Colour mode waiting to be applied; null means nothing is pending. initJallanorBoard replaces
	 * the starting value, and applyPendingColors consumes it.
	 */
	private KOINOCOLORS pendingColors = KOINOCOLORS.M6;
	private KOINOCOLORS defaultColors = null;
	/**
	 * A value of 1 means each pixel is a palette index mapped through palette; other values make
	 * the decoders read multi-byte blue-green-red pixels.
	 */
	private int bytesPerPixel = 0;
	private int[] palette = null;
	
	/**
	 * Bound to the looper of the thread that constructs the view; redraws and UI callbacks are
	 * posted through it from the network threads.
	 */
	public Handler nVal2 = new Handler();

	private boolean m_uCR = false;
    
	/**
	 * -1 until setOns first runs, which then sets it to 9 and puts it first in the encoding list.
	 */
	private int pixelEncoding = -1; 
	/**
	 * Last encoding list sent and its length, kept so setOns sends a new list only when the
	 * contents change.
	 */
	private int[]  lastSetOns = new int[20];
	private int lastSetOnsCount = 0;
	
	/** Used to indicate whether this applet should be still running */
	private boolean running = true;

	/** Used to indicate whether we need to display the notification info */
	private boolean display_pc_info = true;
    /**
     * When false, reDraw posts nothing, so decoded pixels pile up unseen until useSload turns
     * redrawing back on.
     */
    private boolean canRedraw = true;  
	/**
	 * Set only at the end of a successful connAuthDoing; onFinally closes the connections only
	 * when it is true.
	 */
	private Boolean connected = false;
	
	private boolean extraKeysOn = false;
	private boolean extraKeysAll = true;

    /**
     * Top-left corner of the visible area in desktop pixels; the scroll, pan and
     * coordinate-mapping methods read and update it.
     */
    int abXpos = 0, abYpos = 0;

    private Context context;
    private KNOScreenShareSDKEvent mKNOScreenShareSDKEvent = null;
    
    
	/*******************************************************
	 * Hextile Encoding
	 *******************************************************/
	
	private int bgColor,fgColor;

	/**
	 * Row buffer for raw rectangles; it grows to the widest row needed and is then reused.
	 */
	byte[] decodeBuf = new byte[128];

	/** Parent constructor */
	public JallanorBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Kept so the timeout and the end-of-session paths can cast it to Activity and finish it.
		this.context = context;
		rPaintH = new Paint();
		rPaintH.setStyle(Paint.Style.FILL);
		m_ScrollRun = new ScrollRunner();
		
		// Takes the event listener from the shared screen-share singleton;
		// setKNOScreenShareSDKEvent can replace it later.
		mKNOScreenShareSDKEvent = KNOScreenShareData.getInstance().getKNOScreenShareSDKEvent();
	}

	/** Called to release the resources associated with this object */
	public void onFinally() {
		// Dropping the bitmap store first means any later redraw runnable finds it null and does
		// nothing.
		kM_bitData = null;

		if (connected) {
			kMain.end();
			kMain2.end();
		}
	}

	/** Closes both protocol connections. */
	public void stop() {
		// Exceptions are swallowed, so closing can be called whatever state the connections are
		// in.
		try {
			if (kMain != null)
				kMain.end();
			if (kMain2 != null)
				kMain2.end();
		} catch (Exception e) {
		}
	}

	public void notUseSload() {
        // Stops redraw posts while decoding goes on; the bitmap still receives every update.
        canRedraw = false;
    }

	public void useSload() {
        canRedraw = true;
    }
	
	/** Reloads the display from the bitmap data. */
	private Runnable reDraw = new Runnable() {
		// Runs on the handler's thread and hands the view to the bitmap store, which reloads the
		// displayed image.
		public void run() {
			if (display_pc_info) {
				display_pc_info = false;
			}
            if (kM_bitData != null) {
                kM_bitData.reloadDisplay(JallanorBoard.this);
            }
		}
	};

	/** Posts a redraw to the UI thread if redrawing is enabled. */
	private void reDraw() {
		// Each call posts a separate runnable, so a burst of decoded rectangles can queue several
		// reloads.
		if (canRedraw)
			nVal2.post(reDraw);
	}

	public int getPicW() {
		// Needs kM_bitData, so it may be called only after goPtotoInit has built it.
		return kM_bitData.bufwidthCap;
	}

	public int getPicH() {
		return kM_bitData.bufheightCap;
	}

	public int getXpos() {
		// Half the amount by which the bitmap is wider than the view; for example, a bitmap 2048
		// wide in a 1080-wide view gives 484.
		return (kM_bitData.bufwidthCap - getWidth())/ 2;
	}

	public int getYpos() {
		return (kM_bitData.bufheightCap - getHeight())/ 2;
	}

	float getMag() {
		// With no scale source, the magnification is 1, so shown sizes equal view sizes.
		if (km_S == null)
			return 1.0f;
		return km_S.getDval();
	}

	public int getShowW() {
		// View width in desktop pixels, rounded to the nearest pixel; for example, 1080 / 1.5 + .5
		// truncates to 720.
		return (int) ((double) getWidth() / getMag() + .5);
	}

	public int getShowH() {
		return (int) ((double) getHeight() / getMag() + .5);
	}
	class ScrollRunner implements Runnable {
		/**
		 * Reposts itself every delayMs milliseconds, so it repeats until its callbacks are removed
		 * from nVal2.
		 */
		int delayMs = 100;
		int buttonState = 0;
		public void run () {
			// Sends a press with the stored button mask at the current pointer, then a release
			// with no buttons, producing one click per run.
			kMain.weVeProc(kmX, kmY, 0, buttonState);
			kMain.weVeProc(kmX, kmY, 0, 0);
			nVal2.postDelayed(this, delayMs);
		}
	}

	// Moves the pointer to the middle of the view when it is outside the visible area
	private void panToMouse() {
		// Works only when the setting returned by get_fP_wrap is on and panning is allowed (no
		// scale source, or isCanP is true).
		if (connCurr.get_fP_wrap() && (km_S == null || km_S.isCanP())) {
			int scrollx = this.abXpos;
			int scrolly = this.abYpos;
			int w = getShowW();
			int h = getShowH();
			if (kmX < scrollx || kmX >= scrollx + w
					|| kmY < scrolly || kmY >= scrolly + h) {
				// For example, with the visible area at (100, 50) and 720 by 400 shown, a pointer
				// at (900, 60) is moved to (460, 250).
				km_wM(scrollx + w / 2, scrolly + h / 2);
			}
		}
	}

	/** Moves the remote pointer to the given desktop position. */
	void km_wM(int x, int y) {
		// Repaints the cursor area at the old position, moves, then repaints at the new one, so no
		// stale cursor image stays behind.
		kM_bitData.repaintMPos(0);
		kmX = x;
		kmY = y;
		kM_bitData.repaintMPos(0);
		kMain.weVeProc(x, y, 0, 0);
	}

	MotionEvent settingTMag(MotionEvent e) {
		float m = getMag();
		// Removes the view's top offset before scaling, so the mapping works from the view's own
		// top edge.
		e.offsetLocation(0, (-1 * this.getTop()));
		// Turns view coordinates into desktop ones; with magnification 2 and abXpos 100, a touch
		// at x 300 maps to 100 + 150 = 250.
		e.setLocation(abXpos + e.getX() / m, abYpos + e.getY() / m);
		return e;
	}

	private void applyPendingColors() {
		// Sends the mode to the server on the main connection, then takes the bytes per pixel and
		// the palette that every decoder uses from the same mode.
		pendingColors.setPeaceMode(kMain);
		bytesPerPixel = pendingColors.JallanorTest();
		palette = pendingColors.boards();
		defaultColors = pendingColors;
		// Clearing the pending mode tells the showProto loop that no colour change is waiting;
		// calling this method again while it is null would fail on the first line.
		pendingColors = null;
	}

	public boolean getKC(KOINOCOLORS type) {
		// True only once a mode has been applied and it equals the one asked about; a mode that is
		// still pending does not count.
		return defaultColors != null && defaultColors.equals(type);
	}

	void k_hRR(int x, int y, int w, int h, boolean repaint)
			throws IOException {

		// Reads the rectangle's bytes whether or not it is painted, so the data stream stays
		// aligned for the next rectangle.
		boolean isPaint = kM_bitData.trueGrap(x, y, w, h, 0);

		int c, row, p;

		int[] pixels = kM_bitData.pixels;

		// In 8-bit mode, each byte is a palette index, so a row is exactly w bytes.
		if (bytesPerPixel == 1) {
			// 8-bit color
			if (w > decodeBuf.length)
				decodeBuf = new byte[w];
			for (row = y; row < y + h; row++) {
				kMain2.enterAll(decodeBuf, 0, w);
				if (isPaint) {
					p = kM_bitData.position(x, row);
					for (int col = 0; col < w; col++) {
						c = palette[decodeBuf[col] & 0xff];
						pixels[p + col] = c;
					}
				}
			}
		} else {
			// 24-bit color
			int rawLen = w * 4;
			if (rawLen > decodeBuf.length)
				decodeBuf = new byte[rawLen];
			for (row = y; row < y + h; row++) {
				kMain2.enterAll(decodeBuf, 0, rawLen);
				if (isPaint) {
					p = kM_bitData.position(x, row);
					for (int col = 0; col < w; col++) {
						// Each pixel takes 4 bytes in blue, green, red order, and the fourth byte
						// is ignored; bytes 0x10 0x20 0x30 give 0x302010.
						c = ((decodeBuf[col * 4 + 2] & 0xff) << 16)
								| ((decodeBuf[col * 4 + 1] & 0xff) << 8)
								| (decodeBuf[col * 4] & 0xff);
						pixels[p + col] = c;
					}
				}
			}
		}

		// Not painted: the bytes were consumed above, so the method can return without touching
		// the bitmap.
		if (!isPaint) {
			return;
		}

		kM_bitData.reFData(x, y, w, h);

		// Hextile passes false because hextileMain posts one redraw for each row of tiles.
		if (repaint)
			reDraw();

	}

	private Paint rPaintH;

    /*******************************************************
     * ColorRre Encoding ***** Sub Rectangle Encoding *** RRE Encoding
     * *******************************************************/

    private void colorRreMain(int x, int y, int w, int h) throws IOException {
        boolean isPaint = kM_bitData.trueGrap(x, y, w, h, 0);
        // Reads the sub-rectangle count and refuses negative counts or payloads above 64 MiB
        // before allocating anything.
        int nSubrects = kMain2.k_bSock.readInt();
        if (nSubrects < 0
                || (long) nSubrects * (bytesPerPixel + 8) > 64 * 1024 * 1024)
            throw new IOException("");
        // The background pixel comes first and fills the whole rectangle before any sub-rectangle
        // is drawn.
        kMain2.enterAll(pixelScratch, 0, bytesPerPixel);
        int pixel = 0x0;
        if (bytesPerPixel == 1) {
            pixel = palette[pixelScratch[0] & 0xff];
        } else {
            pixel = Color.rgb(pixelScratch[2] & 0xff, pixelScratch[1] & 0xff,
                    pixelScratch[0] & 0xff);
        }
        rPaintH.setColor(pixel);
        if (isPaint) {
            kM_bitData.setOds(x, y, w, h, rPaintH);
        }
        // Each record holds a pixel followed by one byte each for x, y, width and height; with
        // 4-byte pixels, 3 records take 3 * 8 = 24 bytes.
        int sz = nSubrects * (bytesPerPixel + 4);
        if (sz > rowBuf.length)
            rowBuf = new byte[sz];
        kMain2.enterAll(rowBuf, 0, sz);

        // Returns only after the whole payload has been read, so skipped rectangles leave the
        // stream aligned.
        if (!isPaint)
            return;

        int p = 0;
        for (int j = 0; j < nSubrects; j++) {
            if (bytesPerPixel == 1) {
                pixel = palette[rowBuf[p++] & 0xff];
            } else {
                pixel = Color.rgb(rowBuf[p + 2] & 0xff, rowBuf[p + 1] & 0xff,
                        rowBuf[p] & 0xff);
                p += 4;
            }
            // Offsets are relative to the rectangle, so a record with x byte 5 at rectangle x 100
            // paints from column 105.
            int sx = x + (rowBuf[p++] & 0xff);
            int sy = y + (rowBuf[p++] & 0xff);
            int sw = (rowBuf[p++] & 0xff);
            int sh = (rowBuf[p++] & 0xff);
            rPaintH.setColor(pixel);
            kM_bitData.setOds(sx, sy, sw, sh, rPaintH);
        }
        reDraw();
    }

    private void decodePaletteRle(int width, int height, int[] palette)
            throws Exception {

        int len = 0;
        byte b;
        int pix = 0;

        int i = 0;
        int numpix = width * height;

        // Shares pixelBuf with the other ZRLE decoders and grows it only when a tile has more
        // pixels than it can hold.
        if (pixelBuf == null || numpix > pixelBuf.length)
            pixelBuf = new int[numpix];

        while (i < numpix) {
            len = 1;

            b = (byte) zrleInStream.uExamM3();
            // The high bit marks a run: the following bytes add to the length, and a 255 means
            // another length byte follows. Without the bit, the entry is a single pixel.
            if ((b & 0x80) != 0) {
                int b2;
                do {
                    b2 = zrleInStream.uExamM3();
                    len += b2;
                } while (b2 == 255);

                // A run longer than the pixels left in the tile is refused instead of writing past
                // the tile.
                if (len > numpix - i) {
                    throw new Exception("");
                }
            }

            // The low seven bits index the tile palette; in 8-bit mode the entry found is itself
            // an index into the connection's palette.
            pix = palette[b & 0x7f];
            if (bytesPerPixel == 1) {
                while (len-- > 0) {
                    pixelBuf[i++] = this.palette[pix & 0xFF];
                }
            } else {
                while (len-- > 0) {
                    pixelBuf[i++] = pix;
                }
            }
        }
    }

    private void decodePackedPalette(int width, int height, int[] palette,
            int palSize) {

        // Bits per index follow the palette size: 2 entries use 1 bit, 3 to 4 use 2, 5 to 16 use
        // 4, and more use 8.
        int bppp = 8;
        if (palSize > 16) {
            bppp = 8;
        } else if (palSize > 4) {
            bppp = 4;
        } else if (palSize > 2) {
            bppp = 2;
        } else {
            bppp = 1;
        }

        int ptr = 0;
        byte b = 0;

        int numpix = width * height;

        if (pixelBuf == null || numpix > pixelBuf.length)
            pixelBuf = new int[numpix];

        for (int i = 0; i < height; i++) {
            // b2bits starts at zero on every row, so each row begins on a fresh byte and any
            // leftover bits in the last byte are dropped.
            int eol = ptr + width;
            int b2bits = 0;
            while (ptr < eol) {
                if (b2bits == 0) {
                    b = (byte) zrleInStream.uExamM3();
                    b2bits = 8;
                }
                b2bits -= bppp;

                // Indexes are taken from the high bits first; with 4 bits and byte 0xA3, the first
                // index is 0xA and the second 3.
                int index = (b >> b2bits) & ((1 << bppp) - 1) & 127;
                if (bytesPerPixel == 1) {
                    if (index >= palette.length)
                        continue;
                    pixelBuf[ptr++] = this.palette[palette[index] & 0xff];
                } else {
                    pixelBuf[ptr++] = palette[index];
                }
            }
        }
    }

    private int readPixel(JallanorInStream is) {
        int pix;
        // ZRLE pixels in full-colour mode are 3 bytes, low byte first, with no fourth byte; in
        // 8-bit mode a single byte is returned unmapped.
        if (bytesPerPixel == 1) {
            pix = is.uExamM3();
        } else {
            int p1 = is.uExamM3();
            int p2 = is.uExamM3();
            int p3 = is.uExamM3();
            pix = ((p3 & 0xFF) << 16) | ((p2 & 0xFF) << 8) | (p1 & 0xFF);
        }
        return pix;
    }

    private void readPixels(JallanorInStream is, int[] dst, int count) {

        int i = 0;

        // The 8-bit branch stores raw indexes; callers map them through the connection palette
        // later.
        if (bytesPerPixel == 1) {
            if (count > readBuf.length)
                readBuf = new byte[count];
            is.enterDataB(readBuf, 0, count);
            for (i = 0; i < count; i++)
                dst[i] = (readBuf[i] & 0xff);
        } else {
            // Full-colour pixels take 3 bytes each here, so a 16-entry tile palette reads 48
            // bytes.
            int len = count * 3;
            if (len > readBuf.length)
                readBuf = new byte[len];
            is.enterDataB(readBuf, 0, len);
            for (i = 0; i < count; i++) {
                int p = i * 3;
                int p1 = (readBuf[p + 2] & 0xff) << 16;
                int p2 = (readBuf[p + 1] & 0xff) << 8;
                int p3 = (readBuf[p] & 0xff);
                dst[i] = p1 | p2 | p3;
            }
        }
    }

    private void decodeRle(int width, int height) throws Exception {

        int len = 0;
        int pix = 0;

        int i = 0;

        int numpix = width * height;

        if (pixelBuf == null || numpix > pixelBuf.length)
            pixelBuf = new int[numpix];
        // Every pixel is followed by a length: 1 plus each length byte, going on while a byte is
        // 255. For example, bytes 255 then 10 give a run of 266.
        while (i < numpix) {
            len = 1;

            pix = readPixel(zrleInStream);

            int b2;
            do {
                b2 = zrleInStream.uExamM3();
                len += b2;
            } while (b2 == 255);

            // Same guard as in decodePaletteRle: a run may not overrun the tile.
            if (len > numpix - i) {
                throw new Exception("");
            }

            if (bytesPerPixel == 1) {
                while (len-- > 0) {
                    pixelBuf[i++] = palette[pix & 0xFF];
                }
            } else {
                while (len-- > 0) {
                    pixelBuf[i++] = pix;
                }
            }
        }
    }

    private void readZrlePalette(int[] palette, int size) {
        readPixels(zrleInStream, palette, size);
    }

    private void readRawTile(int width, int height) {
        // A raw tile is width times height packed pixels read straight into pixelBuf.
        int numpix = width * height;
        if (pixelBuf == null || numpix > pixelBuf.length)
            pixelBuf = new int[numpix];
        readPixels(zrleInStream, pixelBuf, numpix);
    }

    int[] zrleTile = new int[128];

    byte[] zlibRowBuf = new byte[128];
    byte[] readBuf = new byte[128];

    private void blitTile(int x, int y, int w, int h) {

        // pixelBuf holds the tile with stride w, so each row is one array copy into the bitmap at
        // that row's position.
        int[] pixels = kM_bitData.pixels;

        int idx = 0;
        for (int j = 0; j < h; j++) {
            System.arraycopy(pixelBuf, idx, pixels, kM_bitData.position(x, y + j), w);
            idx += w;
        }

        // Marks the copied area as changed; zrleMain posts the redraw once after all tiles.
        kM_bitData.reFData(x, y, w, h);
    }

    private void zlibMain(int x, int y, int w, int h) throws IOException,
            DataFormatException {
        boolean isPaint = kM_bitData.trueGrap(x, y, w, h, 0);

        // The compressed length is a 4-byte integer read ahead of the data and capped at 64 MiB.
        byte[] scratch = new byte[4];
        kMain2.k_bSock.readFully(scratch);
        int nBytes = ByteUtils.toIntNotReverse(scratch, 0);
        if (nBytes < 0 || nBytes > 64 * 1024 * 1024)
            throw new IOException("");
        if (zlibBuf == null || zlibBuf.length < nBytes)
            zlibBuf = new byte[nBytes];
        kMain2.enterAll(zlibBuf, 0, nBytes);

        if (zlibInflater == null)
            zlibInflater = new Inflater();
        // The whole payload is given to the inflater at once, and the rows below are drawn from it
        // one at a time.
        zlibInflater.setInput(zlibBuf, 0, nBytes);

        int[] pixels = kM_bitData.pixels;

        // 8-bit rows are w bytes of palette indexes; full-colour rows are 4 bytes per pixel in
        // blue, green, red order, with the fourth byte ignored.
        if (bytesPerPixel == 1) {
            if (w > zlibRowBuf.length)
                zlibRowBuf = new byte[w];
            for (int j = y; j < y + h; j++) {
                zlibInflater.inflate(zlibRowBuf, 0, w);
                if (isPaint) {
                    int p = kM_bitData.position(x, j);
                    for (int i = 0; i < w; i++) {
                        pixels[p + i] = palette[zlibRowBuf[i] & 0xff];
                    }
                }
            }
        } else {
            int rowLen = w * 4;
            if (rowLen > zlibRowBuf.length)
                zlibRowBuf = new byte[rowLen];
            for (int j = y; j < y + h; j++) {
                zlibInflater.inflate(zlibRowBuf, 0, rowLen);
                if (isPaint) {
                    int p = kM_bitData.position(x, j);
                    for (int i = 0; i < w; i++) {
                        int p3 = (zlibRowBuf[i * 4 + 2] & 0xff) << 16;
                        int p2 = (zlibRowBuf[i * 4 + 1] & 0xff) << 8;
                        int p1 = (zlibRowBuf[i * 4] & 0xff);
                        pixels[p + i] = p3 | p2 | p1;
                    }
                }
            }
        }

        // Inflation has already consumed the payload, so skipping paint here keeps both the stream
        // and the inflater in step.
        if (!isPaint) {
            return;
        }

        kM_bitData.reFData(x, y, w, h);

        reDraw();
    }

    private void zrleMain(int x, int y, int w, int h) throws Exception {
        if (zrleInStream == null)
            zrleInStream = new JallanorZlibInStream();
        byte[] scratch = new byte[4];
        kMain2.k_bSock.readFully(scratch);
        // The same 4-byte length prefix and 64 MiB cap as in zlibMain come before the ZRLE data.
        int nBytes = ByteUtils.toIntNotReverse(scratch, 0);
        if (nBytes < 0 || nBytes > 64 * 1024 * 1024)
            throw new Exception("");
        zrleData = new byte[nBytes];
        kMain2.enterAll(zrleData, 0, nBytes);
        JallanorMInStream is = new JallanorMInStream(zrleData, 0, nBytes);
        // Sets the buffered payload as the input under the zlib layer, so every uExamM3 call below
        // reads decompressed bytes.
        zrleInStream.setLayers(is, nBytes);
        int tx, ty, tw, th;

        boolean isPaint = kM_bitData.trueGrap(x, y, w, h, 0);

        // The rectangle is cut into 64 by 64 tiles, and the last ones are smaller; a width of 150
        // gives tiles 64, 64 and 22 wide.
        for (ty = y; ty < y + h; ty += 64) {

            th = Math.min(y + h - ty, 64);

            for (tx = x; tx < x + w; tx += 64) {

                tw = Math.min(x + w - tx, 64);

                // The high bit of the tile header chooses run-length coding, and the low seven
                // bits give the palette size, 0 to 127.
                int header = zrleInStream.uExamM3();
                boolean isRle = ((header & 128) != 0);
                int paletteSize = header & 127;

                // The palette is read even when it is empty, so a zero size reads nothing and
                // keeps the stream in place.
                readZrlePalette(zrleTile, paletteSize);

                // A one-entry palette means the whole tile is that colour, so it is filled with a
                // paint and no pixel data follows.
                if (paletteSize == 1) {
                    int bg = zrleTile[0];
                    int c = 0;
                    if (bytesPerPixel == 1) {
                        c = palette[bg & 0xff];
                    } else {
                        // Full-colour tile pixels have no alpha byte, so full opacity is added
                        // before filling.
                        c = (0xff000000 | bg);
                    }
                    zrlePaint.setColor(c);
                    zrlePaint.setStyle(Paint.Style.FILL);
                    if (isPaint) {
                        kM_bitData.setOds(tx, ty, tw, th, zrlePaint);
                    }
                    continue;
                }

                // Four layouts: raw pixels, packed palette indexes, plain runs, or palette runs,
                // chosen by the run bit and by whether the palette is empty.
                if (!isRle) {
                    if (paletteSize == 0) {
                        readRawTile(tw, th);
                    } else {
                        decodePackedPalette(tw, th, zrleTile, paletteSize);
                    }
                } else {
                    if (paletteSize == 0) {
                        decodeRle(tw, th);
                    } else {
                        decodePaletteRle(tw, th, zrleTile);
                    }
                }
                if (isPaint)
                    blitTile(tx, ty, tw, th);
            }
        }
        // Resets the stream once the rectangle is done, so the next ZRLE rectangle starts from its
        // own payload.
        zrleInStream.restart();
        reDraw();
    }

	/**
	 * This method should be called from a worker thread to connect/authorize
	 * to the server. Once this method has completed successfully, the caller
	 * should proceed to setting up the display and calling showProto.
	 * 
	 * @param name user name
	 * @param pw password
	 * 
	 * @see #goPtotoInit(int, int)
	 * @see #showProto(Context, Dialog, Runnable)
	 */
	void connAuthDoing(String name, String pw) throws Exception {
		JallanorAVCLog.i(TAG, "Connecting to AP2P " + connCurr.get_addr_wrap() + ", port "
				+ connCurr.get_port_wrap() + "...");                         
		JallanorAVCLog.e("Halvor", "Connecting to AP2P " + connCurr.get_addr_wrap() + ", port "
				+ connCurr.get_port_wrap() + "...");
		// First connection: the main channel for authentication, pointer events and server
		// messages.
		kMain = new JallanorMainProtocol(connCurr.get_addr_wrap(), connCurr.get_port_wrap());
		JallanorAVCLog.v(TAG, "Connected to server");

		long server_num = connCurr.getServerNum();
		// 52-byte header buffer; only the first 8 bytes are filled, and the rest stay zero.
		byte[] b2 = new byte[8+12+32];
		JallanorAVCLog.i(TAG,"server_num : "+server_num);
		JallanorAVCLog.e("Halvor","server_num : "+server_num);
		// Command code in bytes 0 and 1 and the server number in bytes 2 to 5, each low byte
		// first, then two zero bytes.
		b2[0] = (byte)P2P_C_SERVERNUM; b2[1] = (byte)(P2P_C_SERVERNUM>>8);
		b2[2] = (byte)(server_num & 0xFF); b2[3] = (byte)((server_num>>8) & 0xFF); b2[4] = (byte)((server_num>>16) & 0xFF); b2[5] = (byte)((server_num>>24) & 0xFF);
		b2[6] = 0; b2[7] = 0;
		
		kMain.k_bSock.write( b2 );

		// Second connection to the same address and port: the data channel, sent the same header
		// with the other command code.
		kMain2 = new JallanorMainProtocol(connCurr.get_addr_wrap(), connCurr
				.get_port_wrap());
		b2[0] = (byte) P2P_C_SERVERNUM2;	b2[1] = (byte) (P2P_C_SERVERNUM2 >> 8);
		b2[2] = (byte) (server_num & 0xFF);	b2[3] = (byte) ((server_num >> 8) & 0xFF);	b2[4] = (byte) ((server_num >> 16) & 0xFF);	b2[5] = (byte) ((server_num >> 24) & 0xFF);
		b2[6] = 0;	b2[7] = 0;
		kMain2.k_bSock.write( b2 );
		
		// Repeater negotiation runs only when it is turned on and an ID is set: 12 bytes are read
		// and discarded, then the ID is sent zero-padded to 250 bytes.
		if (connCurr.get_uR_wrap() && connCurr.get_rId_wrap() != null && connCurr.get_rId_wrap().length() > 0) {
			JallanorAVCLog.i(TAG, "Negotiating repeater/proxy connection");
			{
				byte[] buffer = new byte[12];
				kMain.k_bSock.read(buffer);
			}
		
			byte[] rfbRepeaterBuf = new byte[250];		
			System.arraycopy(connCurr.get_rId_wrap().getBytes(), 0, rfbRepeaterBuf, 0, connCurr.get_rId_wrap().length());
			kMain.k_bSock.write(rfbRepeaterBuf);
		}
		
		// Run the RFB initialization phase
		kMain.k_CInit();
		// Both connections go through their opening exchange, but the version and security steps
		// below run only on the main connection.
		kMain2.k_CInit();

		// Setup the variables
        kMain.k_rVMsg();
        kMain.k_wVMsg();
	
		// Now it's time to start the authorization exchange
		int bitPref = connCurr.get_uN_wrap().length() > 0 ? 1 : 0;
		// Preference 1 is sent only when a user name is set, so an empty name asks the server for
		// preference 0.
		JallanorAVCLog.i(TAG, "bitPref=" + bitPref);
		int secType = kMain.nSecom(bitPref);
		JallanorAVCLog.i(TAG, "secType is " + secType);
		
		// Now that we know what is going on, authenticate if needed
		if (secType == 16){
			// Security type 16 needs this extra setup call before the session can go on; other
			// types skip it.
			kMain.setTunes();
		}

		// Marks the protocol objects as live so onFinally closes them; on any earlier exception
		// the flag stays false.
		connected = true;
	}

	void goPtotoInit(int vw, int vh) throws IOException {
		
		// Client and server initialisation run on the main connection, and the reported desktop
		// size is copied to the data connection.
		kMain.k_wCInit();
		
		kMain.k_rSInit();
		JallanorAVCLog.e("Halvor", "Desktop size is " + kMain.cVal2 + " x " + kMain.cVal3);
		kMain2.cVal2 = kMain.cVal2;
		kMain2.cVal3 = kMain.cVal3;

		long fullSize = connCurr.get_fFull_wrap();
		// Treated as large when width times height times 7 exceeds 4096 * 4096; 1920 by 1080 gives
		// 14,515,200 (not large), and 2560 by 1440 gives 25,804,800 (large).
		boolean isLarge = (kMain.cVal2 * kMain.cVal3 * 7) > (4096 * 4096); 

		// Large desktops use the tiled bitmap unless a full buffer is requested
		boolean fBB = false;
		
		// Setting 0 picks a full buffer only for desktops that are not large, 1 always picks one,
		// and any other value keeps the tiled store.
		if (fullSize == 0) 
			fBB = !isLarge;
		else if (fullSize == 1) 
			fBB = true;

		if (!fBB) {
			kM_bitData = new JallanorLBitData(kMain, this, vw, vh, 16);
		} else {
			kM_bitData = new JallanorFBufBitData(kMain, this, 16);
		}
		
		// The pointer starts at the middle of the desktop, since the divisor is 2.
		kmX = kMain.cVal2 / JALLANOR_C_4;
		kmY = kMain.cVal3 / JALLANOR_C_4;
		
		// Needs pendingColors to be non-null, which initJallanorBoard ensures by setting it before
		// this runs.
		applyPendingColors();
	}

	void initJallanorBoard(JallanorConnBean conn, final Runnable onShow) {

		connCurr = conn;
		// valueOf throws IllegalArgumentException when the stored mode name matches no constant.
		pendingColors = KOINOCOLORS.valueOf(connCurr.get_cm_wrap());

		getResources().getString(R.string.jallanor_share);
		getResources().getString(R.string.jallanor_loading);

		// Connection timeout: unless the session has already ended, after 7 seconds it reports a
		// failed connect and closes the activity; showProto cancels it when the first rectangle
		// arrives.
		mConnectHander.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (KNOScreenShareData.getInstance().isScreenShareEnd())
					return;
				KNOScreenShareData.getInstance().setScreenShareEnd(true);
				if (mKNOScreenShareSDKEvent != null) {
					mKNOScreenShareSDKEvent.screenshareDidConnectFail(0);
				}
				((Activity) context).finish();
			}
		}, 7000);
		
		final Dialog progressDialog = new Dialog(getContext(),R.style.JallanorDialog);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.jallanor_progress);
		progressDialog.setCancelable(false);
		progressDialog.show();
		// Captured on the UI thread so the worker thread can size the tiled bitmap store from the
		// display.
		final Display display = progressDialog.getWindow().getWindowManager().getDefaultDisplay();

		// Network work cannot run on the UI thread, so connecting, initialising and reading the
		// main connection all happen on this thread.
		Thread t_obh = new Thread() {
			public void run() {
				try {
					if (K_DEBUG_AB)
						JallanorAVCLog.d(TAG, "t_obh");

					final String user = connCurr.get_uN_wrap();
					final String pass = connCurr.get_pw_wrap();
					try {
						// setting connAuthDoing
						connAuthDoing(user, pass);
					} catch (Exception e) {
						// if error, jallanorExit (the finally reports the failure)
						return;
					}

					// Initialize the decoders
					goPtotoInit(display.getWidth(), display.getHeight());

					// Make final initialization
					nVal2.post(new Runnable() {
						@Override
						public void run() {
							(new Thread() {
								// The data connection is read on a thread of its own, so
								// framebuffer decoding runs alongside the main-connection loop
								// started below.
								public void run() {
									try {
										if (K_DEBUG_AB)
											JallanorAVCLog.i(TAG,"initJallanorBoard showProto");
										showProto(getContext(), progressDialog, onShow);
									} catch (Throwable t) {
										try	{
											// Once running is false the session was ended on
											// purpose, so the error is neither logged nor
											// reported.
											if (!running)
												return;
											JallanorAVCLog
													.e(TAG, t.toString());
											if (progressDialog.isShowing()) {
												progressDialog.dismiss();
												mConnectHander.removeCallbacksAndMessages(null);
											}
											if (t instanceof OutOfMemoryError) {
												return;
											}
											if (t.getMessage() != null) {
												t.getMessage().indexOf("authentication");
											}
											JallanorAVCLog.e(TAG, t.toString());
											nVal2.post(new Runnable() {
												public void run() {
												}
											});
											return;
										} finally {
											// The end flag on the singleton makes the first thread
											// to get here report the outcome: disconnect by peer,
											// local disconnect, or failed connect if it never
											// connected.
											KNOScreenShareData noyesData = KNOScreenShareData.getInstance();
											if (!noyesData.isScreenShareEnd()) {
												noyesData.setScreenShareEnd(true);
												((Activity) context).finish();
												if (noyesData.isConnected()) {
													if (noyesData.isDisconnectedByPeer()) {
														if (mKNOScreenShareSDKEvent != null) {
															mKNOScreenShareSDKEvent.screenshareDidDisconnectByPartner(0);
														}
													} else {
														if (mKNOScreenShareSDKEvent != null) {
															mKNOScreenShareSDKEvent.screenshareDidDisconnect(0);
														}
													}
												} else {
													if (mKNOScreenShareSDKEvent != null) {
														mKNOScreenShareSDKEvent.screenshareDidConnectFail(0);
													}
												}
											}
										}
									}
									// Reached when showProto returns normally, and it reports the
									// end in the same way as the finally block above.
									KNOScreenShareData noyesData = KNOScreenShareData.getInstance();
									if (!noyesData.isScreenShareEnd()) {
										noyesData.setScreenShareEnd(true);
										((Activity) context).finish();
										if (noyesData.isConnected()) {
											if (noyesData.isDisconnectedByPeer()) {
												if (mKNOScreenShareSDKEvent != null) {
													mKNOScreenShareSDKEvent.screenshareDidDisconnectByPartner(0);
												}
											} else {
												if (mKNOScreenShareSDKEvent != null) {
													mKNOScreenShareSDKEvent.screenshareDidDisconnect(0);
												}
											}
										} else {
											if (mKNOScreenShareSDKEvent != null) {
												mKNOScreenShareSDKEvent.screenshareDidConnectFail(0);
											}
										}

									}
								}
							}).start();
						}
					});

					// Now polling the server
					if (K_DEBUG_AB)
						JallanorAVCLog.i(TAG, "initJallanorBoard jallanorEProc");
					// Blocks until the main connection ends; its finally block stops the data loop
					// through running.
					jallanorEProc(getContext());
				} catch (Throwable t) {
					// Also reached when connAuthDoing fails: that return still passes through the
					// finally block below, which reports the failed connect.
					if (!running)
						return;
					JallanorAVCLog.e(TAG, t.toString());
					t.printStackTrace();
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
						mConnectHander.removeCallbacksAndMessages(null);
					}
					if (t instanceof OutOfMemoryError) {
						return;
					}
					if (t.getMessage() != null) {
						t.getMessage().indexOf("authentication");
					}
					nVal2.post(new Runnable() {
						public void run() {
						}
					});
				} finally {
					KNOScreenShareData noyesData = KNOScreenShareData.getInstance();
					if (!noyesData.isScreenShareEnd()) {
						noyesData.setScreenShareEnd(true);
						((Activity) context).finish();
						if (noyesData.isConnected()) {
							if (noyesData.isDisconnectedByPeer()) {
								if (mKNOScreenShareSDKEvent != null) {
									mKNOScreenShareSDKEvent.screenshareDidDisconnectByPartner(0);
								}
							} else {
								if (mKNOScreenShareSDKEvent != null) {
									mKNOScreenShareSDKEvent.screenshareDidDisconnect(0);
								}
							}
						} else {
							if (mKNOScreenShareSDKEvent != null) {
								mKNOScreenShareSDKEvent.screenshareDidConnectFail(0);
							}
						}
					}
				}
			}
		};
		t_obh.start();
	}

	void event_TM() {
		boolean scrolled = false;

		// Does nothing while panning is blocked or the setting returned by get_fMo_wrap is off.
		if ((km_S != null) && !km_S.isCanP())
			return;

		if (!connCurr.get_fMo_wrap())
			return;

		// cursor leaves visible area.
		int w = getShowW();
		int picW = getPicW();
		int h = getShowH();
		int picH = getPicH();

		int paitX = kmX;
		int paitY = kmY;
		int scrollX = abXpos;
		int scrollY = abYpos;

		int nX = scrollX;
		// Keeps the pointer at least 5 pixels inside the shown area; with w 400, scrollX 0 and the
		// pointer at 398, nX becomes 3. The clamp stops the view from scrolling past the desktop
		// edge.
		if (paitX - scrollX >= w - 5) {
			nX = paitX - w + 5;
			if (nX + w > picW)
				nX = picW - w;
		} else if (paitX < scrollX + 5) {
			nX = paitX - 5;
			if (nX < 0)
				nX = 0;
		}
		if (nX != scrollX) {
			abXpos = nX;
			scrolled = true;
		}

		int nY = scrollY;
		if (paitY - scrollY >= h - 5) {
			nY = paitY - h + 5;
			if (nY + h > picH)
				nY = picH - h;
		} else if (paitY < scrollY + 5) {
			nY = paitY - 5;
			if (nY < 0)
				nY = 0;
		}
		if (nY != scrollY) {
			abYpos = nY;
			scrolled = true;
		}

		// Scrolls only when an axis actually changed, so small pointer moves inside the margin
		// cost nothing.
		if (scrolled) {
			k_sToAb();
		}
	}

	boolean event_p(int dx, int dy) {

		float mag = getMag();
		double dxMag = (double) dx / mag;
		double dyMag = (double) dy / mag;

		// Scaling the drag into desktop pixels first means a 100-pixel drag at magnification 2
		// moves the view 50 desktop pixels.
		if (abXpos + dxMag < 0)
			dxMag = -abXpos;
		if (abYpos + dyMag < 0)
			dyMag = -abYpos;

		// When the desktop is narrower than the shown area, it is centred with a negative origin,
		// and the nonzero delta makes the method report a move.
		if (getShowW() > kMain.cVal2) {
			abXpos = -(getShowW() - kMain.cVal2) / JALLANOR_C_4;
			dxMag = 1.1;
		} else if (abXpos + getShowW() + dxMag > getPicW()) {
			dxMag = getPicW() - getShowW() - abXpos;
		}

		if (getShowH() > kMain.cVal3) {
			abYpos = -(getShowH() - kMain.cVal3) / JALLANOR_C_4;
			dyMag = 1.1;
		} else if (abYpos + getShowH() + dyMag > getPicH()) {
			dyMag = getPicH() - getShowH() - abYpos;
		}

		// Compound assignment to an int field truncates the double toward zero.
		abXpos += dxMag;
		abYpos += dyMag;
		boolean res = (dxMag != 0 || dyMag != 0);
		if (res) {
			movingAb();
		}

		return res;
	}

	/**
	 * Converts the desktop origin into a view scroll offset that includes the centring term; with
	 * abXpos 100, a view 1080 wide, a bitmap 2048 wide and magnification 1, it scrolls to -384.
	 */
	void movingAb() {

		float m = getMag();
		scrollTo((int) ((abXpos + (getWidth() - getPicW()) / 2f) * m),
				(int) ((abYpos + (getHeight() - getPicH()) / 2f) * m));
	}

	/**
	 * Same clamping as event_p, but it applies the result through k_sToAb.
	 */
	boolean k_spin(int dx, int dy) {

		float mag = getMag();
		double dxMag = (double) dx / mag;
		double dyMag = (double) dy / mag;

		if (abYpos + dyMag < 0)
			dyMag = -abYpos;
		if (abXpos + dxMag < 0)
			dxMag = -abXpos;

		if (getShowW() > kMain.cVal2) {
			abXpos = -(getShowW() - kMain.cVal2) / JALLANOR_C_4;
			dxMag = 1.1;
		} else if (abXpos + getShowW() + dxMag > getPicW()) {
			dxMag = getPicW() - getShowW() - abXpos;
		}

		if (getShowH() > kMain.cVal3) {
			abYpos = -(getShowH() - kMain.cVal3) / JALLANOR_C_4;
			dyMag = 1.1;
		} else if (abYpos + getShowH() + dyMag > getPicH()) {
			dyMag = getPicH() - getShowH() - abYpos;
		}

		abXpos += dxMag;
		abYpos += dyMag;

		boolean res = (dxMag != 0 || dyMag != 0);
		if (res) {
			k_sToAb();
		}

		return res;
	}

	/**
	 * Touchpad-like handler used to send scroll events.
	 */
	private ScrollRunner m_ScrollRun;

	byte[] pixelScratch = new byte[4];

	/**
	 * Shared record buffer for the RRE and hextile decoders; it only grows.
	 */
	byte[] rowBuf = new byte[128];

	Paint hextilePaint = new Paint();

	byte[] bgPixelBuf = new byte[4];
	Paint zrlePaint = new Paint();
    void even_RR(int x, int y, int w, int h) throws IOException {
        k_hRR(x, y, w, h, true);
    }

	/** Reads messages from the main connection until the session ends. */
	public void jallanorEProc(Context context) throws IOException {
		try {
			// Reads the main connection until running turns false; each pass waits for the bitmap
			// store and then handles one server message.
			while (running) {
				kM_bitData.equalScAction();

					int msgType = kMain.checkHostMSG();
					kM_bitData.endWait();

					switch (msgType) {
					// Message 4 makes the bitmap store request a framebuffer update; the true
					// argument is the same one showProto passes when no colour change is pending.
					case 4:
						kM_bitData.uploadMaxVal(true);
						break;
					// Message 13 ends the session: it stops both loops and closes the data
					// connection, ignoring any error while closing.
					case 13:
						JallanorAVCLog.i(TAG, "recv JallanorMainProtocol.K_U7");
						kMain.readNFPServerEnd();
						running = false;
						try {
							kMain2.end();
						} catch (Exception e) {
						}
						break;
					case 2: {
						nVal2.post(new Runnable() {
							public void run() {
							}
						});
						break;
					}
					case 3: {
						String str = kMain.checkSText();
						if (str != null)
							str.length();
					}
						break;
					case 11: {
						String str = kMain.checkCT();
						if (str != null)
							str.length();
					}
						break;
					}
			}
		} catch (Exception e) {
			JallanorAVCLog.e(TAG, "jallanorEProc exception");
			throw e;
		} finally {

			JallanorAVCLog.e(TAG, "jallanorEProc end");
			// Always closes the main connection and stops the loops, whether the loop ended
			// normally or by an exception.
			kMain.end();
			mFinalProc();
			k_endConn();
		}
	}

	public void mFinalProc() {
		try {
			// Errors here are only printed, so the cleanup in the callers' finally blocks carries
			// on.
			kMain.doneClientPro();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	void k_sToAb() {

		// Converts the desktop origin into a view scroll offset, including the centring term and
		// the magnification.
		float m = getMag();
		scrollTo((int) ((abXpos + (getWidth() - getPicW()) / 2f) * m),
				(int) ((abYpos + (getHeight() - getPicH()) / 2f) * m));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Tells the bitmap store the new visible origin, then pulls the pointer back into view if
		// it was left outside.
		kM_bitData.evalScAction(abXpos, abYpos);
		panToMouse();
	}

    public boolean ptrEve(MotionEvent evt, boolean noContMode) {
        // m_cbIsOff decides whether touches act as the right button (mask 4) or the left one (mask
        // 1).
        final boolean isRightMouse = m_cbIsOff;
        return ptrEveChild(evt, noContMode, isRightMouse);
    }

    public boolean ptrEveChild(MotionEvent evt, boolean noContMode,boolean isRightMouse){
        int x = (int) evt.getX();
        int y = (int) evt.getY();
        int action = evt.getAction();
        int metaState = evt.getMetaState();
        return ptrEveMain(x, y, action, metaState, noContMode,isRightMouse);
    }

    boolean ptrEveMain(int x, int y, int action, int metaState,
            boolean noContMode, boolean isRightMouse) {
        
        // Ignores input until the main connection reports it is ready to take input.
        if (kMain == null || !kMain.mVal2)
            return false;
        
        // A press, or a move in the mode where touch-and-move counts as held, sets the button
        // mask; a release clears it, and other actions keep the previous mask.
        if (action == MotionEvent.ACTION_DOWN
                || (noContMode && action == MotionEvent.ACTION_MOVE)) {
            if (isRightMouse) {
                mouseButtons = 4;
            } else {
                mouseButtons = 1;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            mouseButtons = 0;
        }
        
        // The cursor area is repainted before and after the move, so the old cursor image is
        // cleared.
        kM_bitData.repaintMPos(JALLANOR_C_3);
        // Clamps to the desktop: with a width of 1920, x = -5 becomes 0 and x = 1920 becomes 1919.
        kmX = x;
        kmY = y;
        // Check bounds
        if (x < JALLANOR_C_3)
            kmX = JALLANOR_C_3;
        else if (x >= kMain.cVal2)
            kmX = kMain.cVal2 - 1;
        if (y < JALLANOR_C_3)
            kmY = JALLANOR_C_3;
        else if (y >= kMain.cVal3)
            kmY = kMain.cVal3 - 1;
        kM_bitData.repaintMPos(JALLANOR_C_3);
        
        try {
            // Send failures are printed and ignored, so the local cursor and scroll still follow
            // the touch.
            kMain.weVeProc(kmX, kmY, metaState,
                    mouseButtons);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Scrolls the view if the pointer has come near an edge.
        event_TM();
        return true;
    }

    public void setKC(KOINOCOLORS type) {
		// Only queues the mode when it differs from the applied one; showProto applies it after
		// the next server message.
		if (defaultColors == null || !defaultColors.equals(type))
			pendingColors = type;
	}

	public void k_endConn() {
		// Setting the flag ends both read loops at their next check; a read that is already
		// blocked must return first.
		running = false;
		JallanorAVCLog.d(TAG, "k_endConn() nVal3 : " + running);
	}

	private void setOns(boolean force) {
	    // Does nothing until the main connection is ready to take input.
	    if (kMain == null || !kMain.mVal2)
            return;
		// The first call picks encoding 9; a later call with force true returns here, so force
		// sends the list only the first time.
		if (pixelEncoding == -1)
			pixelEncoding = 9;
		else if (force)
			return;
		
		// With every option off, the list is [9, -224, -223] and has 3 entries; at most 9 entries
		// can be added, within the 20 slots.
		int[] newOns = new int[20];
		int i = 0;
		newOns[i++] = pixelEncoding;

		if (m_uCR) {
			newOns[i++] = 1;
		}

		if (modLeft >= 0 && modLeft <= 9)
			newOns[i++] = modLeft - 256;
		
		// Extra options
		if (keyOffset >= 0 && keyOffset <= 9)
			newOns[i++] = keyOffset - 32;
		if (extraKeysOn) {
			newOns[i++] = -240;
			newOns[i++] = -239;
			if (!extraKeysAll)
				newOns[i++] = -232;
		}
		newOns[i++] = -224;
		newOns[i++] = -223;
		boolean changed = false;
		// Sends only when the length or any entry differs from the last list sent.
		if (i != lastSetOnsCount) {
			changed = true;
		} else {
			for (int j = 0; j < i; j++) {
				if (newOns[j] != lastSetOns[j])
					changed = true;
			}
		}
		if (changed) {
			try {
				kMain.checkSetOns(newOns, i);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Recorded even when sending threw, so the same list is not retried.
			lastSetOns = newOns;
			lastSetOnsCount = i;
		}
	}

    /*******************************************************
     * Hextile Encoding
     *******************************************************/

    private void hextileMain(int x, int y, int w, int h) throws IOException {
        int tx, ty;
        int tw, th;

        // Reset colors
        bgColor = 0xff000000;
        // Background and foreground start as opaque black for each rectangle and carry from one
        // tile to the next within it.
        fgColor = 0xff000000;

        // Tiles are 16 by 16, with smaller ones at the right and bottom edges; a width of 40 gives
        // tiles 16, 16 and 8 wide.
        for (ty = y; ty < y + h; ty += 16) {

            th = 16;
            if (y + h - ty < 16)
                th = y + h - ty;

            for (tx = x; tx < x + w; tx += 16) {

                tw = 16;
                if (x + w - tx < 16)
                    tw = x + w - tx;

                hextileSubMain(tx, ty, tw, th);
            }

            // One redraw per row of tiles, so large rectangles show up as they are decoded.
            reDraw();

        }
    }

    private void hextileSubMain(int x, int y, int w, int h) throws IOException {

        byte[] b = new byte[1];
        // One subencoding byte per tile; its bits pick raw pixels, a new background, a new
        // foreground, sub-rectangles, and coloured sub-rectangles.
        kMain2.k_bSock.readFully(b);
        int subEncoding = b[0] & 0xff;

        // A raw tile carries its pixels directly, and none of the other flags apply to it.
        if ((subEncoding & JALLANOR_C_2) != 0) { 									// endRaw
            k_hRR(x, y, w, h, false);
            return;
        }

        // Whether painting is allowed is decided for each tile here, but the tile's bytes are
        // still read either way.
        boolean isPaint = kM_bitData.trueGrap(x, y, w, h, 0);        
        
        // Colours are read into the 4-byte bgPixelBuf, so larger pixel sizes are refused.
        if(bytesPerPixel > bgPixelBuf.length)
            throw new RuntimeException("");
        // Without this flag the background stays as it was in the previous tile.
        if ((subEncoding & JALLANOR_C_4) != 0) { 									// startBGSp
            kMain2.enterAll(bgPixelBuf, 0,bytesPerPixel);
            int c = 0;
            if (bytesPerPixel == 1) {
                c = palette[bgPixelBuf[0] & 0xff];
            } else {
                c = Color.rgb(bgPixelBuf[2] & 0xff,
                        bgPixelBuf[1] & 0xff, bgPixelBuf[0] & 0xff);
            }
            bgColor = c;
        }
        hextilePaint.setColor(bgColor);

        hextilePaint.setStyle(Paint.Style.FILL);
        if (isPaint)
            kM_bitData.setOds(x, y, w, h, hextilePaint);

        // The foreground is read into the same scratch buffer and kept for later tiles.
        if ((subEncoding & JALLANOR_C_1) != 0) { 									// startFGSp
            kMain2.enterAll(bgPixelBuf, 0, bytesPerPixel);
            int c = 0;
            if (bytesPerPixel == 1) {
                c = palette[bgPixelBuf[0] & 0xff];
            } else {
                c = Color.rgb(bgPixelBuf[2] & 0xff,
                        bgPixelBuf[1] & 0xff, bgPixelBuf[0] & 0xff);
            }
            fgColor = c;
        }
        // With no sub-rectangles, the tile is just the background fill.
        if ((subEncoding & 8) == 0) { 									// endAnSub
            return;
        }

        b = new byte[1];
        kMain2.k_bSock.readFully(b);
        int nSubrects = b[0] & 0xff;

        // Each sub-rectangle takes 2 bytes of position and size, plus a pixel when each one
        // carries its own colour.
        int bytes = nSubrects * JALLANOR_C_4;
        if ((subEncoding & 0x10) != 0) { 						// startAnSub
            bytes += nSubrects * bytesPerPixel;
        }
        if (rowBuf.length < bytes)
            rowBuf = new byte[bytes];
        kMain2.enterAll(rowBuf, 0, bytes);
        int count = 0;
        int cPixel = 0;
        if ((subEncoding & 0x10) == 0) { 						// endAnSub
            hextilePaint.setColor(fgColor);

            count = 0;
            for (int j = 0; j < nSubrects; j++) {
                // Position byte: high nibble x, low nibble y. Size byte: width-1 and height-1. For
                // example, 0x35 and 0x21 give offset (3, 5) and size 3 by 2.
                int pos = rowBuf[count++] & 0xff;
                int t = rowBuf[count++] & 0xff;
                int sx = x + (pos >> 4);
                int sy = y + (pos & 0xf);
                int sw = (t >> 4) + 1;
                int sh = (t & 0xf) + 1;
                if (isPaint)
                    kM_bitData.setOds(sx, sy, sw, sh, hextilePaint);
            }
        } else if (bytesPerPixel == 1) {
            // 8-bit color
            count = 0;
            for (int j = 0; j < nSubrects; j++) {
                int pos;
                // A coloured sub-rectangle also becomes the foreground for the tiles that follow.
                cPixel = palette[rowBuf[count++] & 0xff];
                fgColor = cPixel;
                pos = rowBuf[count++] & 0xff;
                int t = rowBuf[count++] & 0xff;
                int sx = x + (pos >> 4);
                int sy = y + (pos & 0xf);
                int sw = (t >> 4) + 1;
                int sh = (t & 0xf) + 1;
                hextilePaint.setColor(cPixel);
                if (isPaint)
                    kM_bitData.setOds(sx, sy, sw, sh, hextilePaint);
            }
        } else {
            // Full-color (24-bit)
            count = 0;
            for (int j = 0; j < nSubrects; j++) {
                cPixel = Color.rgb(rowBuf[count + 2] & 0xff,
                        rowBuf[count + 1] & 0xff, rowBuf[count] & 0xff);
                fgColor = cPixel;
                count += 4;
                int pos = rowBuf[count++] & 0xff;
                int t = rowBuf[count++] & 0xff;
                int sx = x + (pos >> 4);
                int sy = y + (pos & 0xf);
                int sw = (t >> 4) + 1;
                int sh = (t & 0xf) + 1;
                hextilePaint.setColor(cPixel);
                if (isPaint)
                    kM_bitData.setOds(sx, sy, sw, sh, hextilePaint);
            }
        }
    }

    /*******************************************************
     * RRE Encoding with 16-bit sub rectangle coordinates
     *******************************************************/

    private void p3EveMain(int x, int y, int w, int h) throws IOException {
        
        boolean isPaint = kM_bitData.trueGrap(x, y, w, h, 0);

        // Same guard as colorRreMain: negative counts and payloads above 64 MiB are refused.
        int nSubrects = kMain2.k_bSock.readInt();
        if (nSubrects < 0
                || (long) nSubrects * (bytesPerPixel + 8) > 64 * 1024 * 1024)
            throw new IOException("");

        kMain2.enterAll(pixelScratch, 0, bytesPerPixel);
        int pixel = 0x0;
        if (bytesPerPixel == 1) {
            pixel = palette[pixelScratch[0] & 0xff];
        } else {
            pixel = Color.rgb(pixelScratch[2] & 0xff, pixelScratch[1] & 0xff,
                    pixelScratch[0] & 0xff);
        }
        rPaintH.setColor(pixel);
        if (isPaint) {
            kM_bitData.setOds(x, y, w, h, rPaintH);
        }
        // Each record holds a pixel plus four 2-byte values; with 4-byte pixels, 2 records take 2
        // * 12 = 24 bytes.
        int sz = nSubrects * (bytesPerPixel + 8);
        if (sz > rowBuf.length)
            rowBuf = new byte[sz];
        kMain2.enterAll(rowBuf, 0, sz);

        if (!isPaint)
            return;

        int p = 0;
        for (int j = 0; j < nSubrects; j++) {
            if (bytesPerPixel == 1) {
                pixel = palette[rowBuf[p++] & 0xff];
            } else {
                pixel = Color.rgb(rowBuf[p + 2] & 0xff, rowBuf[p + 1] & 0xff,
                        rowBuf[p] & 0xff);
                p += 4;
            }
            // Coordinates are 2 bytes, high byte first, relative to the rectangle; bytes 0x01 0x02
            // give an offset of 258.
            int sx = x + ((rowBuf[p++] & 0xff) << 8) + (rowBuf[p++] & 0xff);
            int sy = y + ((rowBuf[p++] & 0xff) << 8) + (rowBuf[p++] & 0xff);
            int sw = ((rowBuf[p++] & 0xff) << 8) + (rowBuf[p++] & 0xff);
            int sh = ((rowBuf[p++] & 0xff) << 8) + (rowBuf[p++] & 0xff);
            rPaintH.setColor(pixel);
            kM_bitData.setOds(sx, sy, sw, sh, rPaintH);
        }
        reDraw();
    }

	/*******************************************************
	 * PC Encoding
	 *******************************************************/
	final Paint copyPaint = new Paint();
	
	private void pCEveMain(int x, int y, int w, int h) {
		
		// The source position is read before the paint check, so a skipped copy still uses up its
		// bytes.
		kMain2.checkRC();
        if (!kM_bitData.trueGrap(x, y, w, h, 0)) {
            return;
        }
        
		int sx = kMain2.cRSX;
		int sy = kMain2.cRSY;
		int sright = sx + w;
		int sbottom = sy + h;
		// The destination is the rectangle itself; for a source at (10, 20) and a rectangle at
		// (110, 20), the delta is (100, 0).
		int dx = x - kMain2.cRSX;
		int dy = y - kMain2.cRSY;
		kM_bitData.setOrs(new Rect(sx, sy, sright, sbottom), new Rect(sx + dx, sy
				+ dy, sright + dx, sbottom + dy), copyPaint);
		reDraw();
	}
	public void setKNOScreenShareSDKEvent(
			KNOScreenShareSDKEvent mScreenShareSDKEvent) {
		mKNOScreenShareSDKEvent = mScreenShareSDKEvent;
	}

	/**
	 * Holds only the connect timeout runnable, so removing all its callbacks cancels just that
	 * timeout.
	 */
	private Handler mConnectHander = new Handler();

	/** Reads framebuffer updates from the data connection until the session ends. */
	public void showProto(Context context, final Dialog progressDialog, Runnable onShow) throws Exception {
		
		// Used to report a successful connect only once, however many rectangles arrive.
		KNOScreenShareData noyesData = KNOScreenShareData.getInstance();
		try {
			// Requests the first framebuffer update; the argument is false, as it is after a
			// colour change.
			kM_bitData.uploadMaxVal(false);

			// Sends the encoding list, then posts the caller's onShow callback to the UI thread.
			setOns(true);
			nVal2.post(onShow);
			if (K_DEBUG_AB)
				JallanorAVCLog.i(TAG, "showProto nVal3 :" + running);
			while (running) {

				kM_bitData.equalScAction();

				// Reads the data connection; message 0 carries rectangles, 1 fails the session,
				// and any other type throws with its number.
				int msgType = kMain2.checkHostMSG();


				kM_bitData.endWait();

				switch (msgType) {
				case 0: {
                    // Reads the update header, which sets the rectangle count oValNR.
                    kMain2.uploadFB();
                    for (int i = 0; i < kMain2.oValNR; i++) {

                        kMain2.uploadFBR();
                        final int x = kMain2.wVal1;
                        final int y = kMain2.wVal2;
                        final int w = kMain2.wVal3;
                        final int h = kMain2.wVal4;

                        // Encoding -224 ends the rectangle loop at once, and -223 gives a new
                        // framebuffer size taken from w and h.
                        if (kMain2.wValu1 == -224) {
                            break;
                        } else if (kMain2.wValu1 == -223) {
                            kMain2.setFFSize(w, h);
                            break;
                        }

						// These encodings carry no pixel data and are skipped without starting the
						// timer.
						if (kMain2.wValu1 == -240
								|| kMain2.wValu1 == -239) {
							continue;
						}
						// This encoding carries the pointer position in x and y.
						if (kMain2.wValu1 == -232) {
							kmX = x;
							kmY = y;
							continue;
						}
						// Timing calls bracket each decoded rectangle, so skipped
						// pseudo-rectangles are not timed.
						kMain2.timerStarting();

						// 0 is raw, 1 is copy, 2 is RRE with 2-byte coordinates, 4 is RRE with
						// 1-byte coordinates, 5 is hextile, 6 is zlib and 9 is ZRLE; an unknown
						// encoding is only logged.
						switch (kMain2.wValu1) {

						case 0: 
							even_RR(x, y, w, h);
							break;

						case 1:
							pCEveMain(x, y, w, h);
							break;

						case 5:
							hextileMain(x, y, w, h);
							break;

						case 2:
							p3EveMain(x, y, w, h);
							break;

						case 4:
							colorRreMain(x, y, w, h);
							break;

						case 6:
							zlibMain(x, y, w, h);
							break;
						
						case 9:
                            zrleMain(x, y, w, h);
                            break;

						default:
							JallanorAVCLog.e(TAG, "Unknown RFB rectangle encoding "
										+ kMain2.wValu1 + " (0x"
										+ Integer.toHexString(kMain2.wValu1)
										+ ")");
						}

						kMain2.endDelayMPS();
	
						// The first decoded rectangle closes the progress dialog, cancels the
						// connect timeout and reports the connect as a success.
						if (progressDialog.isShowing())
						{
							progressDialog.dismiss();
							mConnectHander.removeCallbacksAndMessages(null);

							if(!noyesData.isConnected()) {
								noyesData.setConnected(true);
								if (mKNOScreenShareSDKEvent != null) {
									mKNOScreenShareSDKEvent.screenshareDidConnectSuccess(0);
								}
							}
						}
					}

				}
					break;
				case 1:
					throw new Exception("");
				default:
					if (K_DEBUG_AB)
						JallanorAVCLog.i(TAG, "switch default : ");
					throw new Exception("" + msgType);
				}

				// A colour change is applied between updates, never in the middle of one.
				int newCMap = pendingColors != null ? 1 : 0;
				if (newCMap != 0) {
					applyPendingColors();
				}
				// Requests the next update; the argument is false when the colour mode has just
				// changed.
				kM_bitData.uploadMaxVal(newCMap == 0);
			}
		} catch (Exception e) {
			JallanorAVCLog.e(TAG, "showProto exception");
			throw e;
		} finally {
			JallanorAVCLog.e(TAG, "showProto end");
			// Closes the data connection and stops both loops, whether the loop ended normally or
			// by an exception.
			kMain2.end();
			mFinalProc();
			k_endConn();
		}
	}

	/**
	 * Current button mask sent with pointer events: 1 or 4 while held, 0 once released.
	 */
	private int mouseButtons = 0;

}
