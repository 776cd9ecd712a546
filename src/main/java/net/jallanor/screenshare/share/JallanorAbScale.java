package net.jallanor.screenshare.share;

/** The board's zoom: its magnification and whether the view may pan. */
class JallanorAbScale {
	private final float dval;
	private final boolean canP;

	JallanorAbScale(float dval, boolean canP) {
		this.dval = dval;
		this.canP = canP;
	}

	float getDval() {
		return dval;
	}

	boolean isCanP() {
		return canP;
	}
}
