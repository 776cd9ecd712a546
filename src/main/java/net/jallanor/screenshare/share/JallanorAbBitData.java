package net.jallanor.screenshare.share;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import java.util.Arrays;

/**
 * The shared desktop's pixels on this side: pixels holds those of the part of the desktop that the bitmap shows
 * (offX, offY on, bitmapW by bitmapH); bufwidthCap and bufheightCap are the whole desktop's size.
 */
abstract class JallanorAbBitData {
	final JallanorMainProtocol kMain;
	final JallanorBoard board;
	int bufwidthCap, bufheightCap;
	int bitmapW, bitmapH;
	int offX, offY;
	int[] pixels;
	Bitmap bitmap;
	/** Whether the reader waits for the server's next message. */
	volatile boolean waiting;

	JallanorAbBitData(JallanorMainProtocol p, JallanorBoard b, int w, int h) {
		kMain = p;
		board = b;
		bufwidthCap = p.cVal2;
		bufheightCap = p.cVal3;
		bitmapW = w;
		bitmapH = h;
		pixels = new int[w * h];
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	}

	/** The index of a desktop position in pixels. */
	int position(int x, int y) {
		return (y - offY) * bitmapW + (x - offX);
	}

	/** Whether the rectangle lies in the pixels held here, so that it is drawn. */
	boolean trueGrap(int x, int y, int w, int h, int margin) {
		return x - margin >= offX && y - margin >= offY && x + w + margin <= offX + bitmapW
				&& y + h + margin <= offY + bitmapH;
	}

	/** Copies the rectangle of pixels into the bitmap. */
	synchronized void reFData(int x, int y, int w, int h) {
		bitmap.setPixels(pixels, position(x, y), bitmapW, x - offX, y - offY, w, h);
	}

	/** Fills a rectangle with the paint's colour. */
	void setOds(int x, int y, int w, int h, Paint paint) {
		int x0 = Math.max(x, offX), y0 = Math.max(y, offY);
		int x1 = Math.min(x + w, offX + bitmapW), y1 = Math.min(y + h, offY + bitmapH);
		if (x0 >= x1 || y0 >= y1)
			return;
		int c = paint.getColor();
		for (int row = y0; row < y1; row++) {
			int p = position(x0, row);
			Arrays.fill(pixels, p, p + x1 - x0, c);
		}
		reFData(x0, y0, x1 - x0, y1 - y0);
	}

	/** Copies the pixels of src to dst (a copy-rectangle). */
	void setOrs(Rect src, Rect dst, Paint paint) {
		int w = src.width(), h = src.height();
		int[] rows = new int[w * h];
		for (int j = 0; j < h; j++)
			System.arraycopy(pixels, position(src.left, src.top + j), rows, j * w, w);
		for (int j = 0; j < h; j++)
			System.arraycopy(rows, j * w, pixels, position(dst.left, dst.top + j), w);
		reFData(dst.left, dst.top, w, h);
	}

	/** Shows the bitmap in the view at the place of its part of the desktop (on the UI thread). */
	synchronized void reloadDisplay(ImageView view) {
		if (view.getDrawable() == null) {
			view.setScaleType(ImageView.ScaleType.MATRIX);
			view.setImageBitmap(bitmap);
		}
		Matrix m = new Matrix();
		m.setTranslate(offX + (view.getWidth() - bufwidthCap) / 2f, offY + (view.getHeight() - bufheightCap) / 2f);
		view.setImageMatrix(m);
		view.invalidate();
	}

	/** The pointer moved: redraw around it. */
	void repaintMPos(int margin) {
		board.postInvalidate();
	}

	/** Asks the server for the pixels held here: only the changes when incremental. */
	void uploadMaxVal(boolean incremental) {
		kMain.k_wFBUReq(offX, offY, bitmapW, bitmapH, incremental);
	}

	/** Before the reader blocks for the next message. */
	void equalScAction() {
		waiting = true;
	}

	/** A message came. */
	synchronized void endWait() {
		waiting = false;
	}

	/** The view scrolled to this desktop position. */
	void evalScAction(int x, int y) {
	}
}
