package net.jallanor.screenshare.share;

/**
 * A large desktop: the bitmap holds only a window of the view's size around the visible part, its corner on a multiple
 * of tile. When the view scrolls out of the window, the window moves and its pixels are asked for again.
 */
class JallanorLBitData extends JallanorAbBitData {
	private final int tile;
	private int pendingX = -1, pendingY = -1;

	JallanorLBitData(JallanorMainProtocol p, JallanorBoard b, int viewW, int viewH, int tile) {
		super(p, b, Math.min(p.cVal2, viewW + 2 * tile), Math.min(p.cVal3, viewH + 2 * tile));
		this.tile = tile;
	}

	@Override
	synchronized void evalScAction(int x, int y) {
		int nx = Math.max(0, Math.min(bufwidthCap - bitmapW, x - x % tile - tile));
		int ny = Math.max(0, Math.min(bufheightCap - bitmapH, y - y % tile - tile));
		if (x >= offX && y >= offY && x + board.getShowW() <= offX + bitmapW && y + board.getShowH() <= offY + bitmapH)
			return;
		pendingX = nx;
		pendingY = ny;
		if (waiting)
			moveWindow();
	}

	@Override
	synchronized void equalScAction() {
		if (pendingX >= 0)
			moveWindow();
		super.equalScAction();
	}

	private void moveWindow() {
		offX = pendingX;
		offY = pendingY;
		pendingX = pendingY = -1;
		uploadMaxVal(false);
	}
}
