package app.ui;

import app.util.GenUtil;

class MathUtil3 {
	/**
	 * Zero returns 0 directly; other values go through GenUtil.
	 */
	static int floorFloat(final float value) {
		if (value == 0.0f) { return 0; }
		return GenUtil.floatBits(value);
	}

	static long floorDouble(final double value) {
		if (value == 0.0) { return 0; }
		return GenUtil.doubleBits(value);
	}

	private MathUtil3() {
	}
}
