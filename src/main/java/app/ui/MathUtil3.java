package app.ui;

import app.core.util.genUtil;

class MathUtil3 {
	/**
	 * Zero returns 0 directly; other values go through genUtil.
	 */
	static int floorFloat(final float value) {
		if (value == 0.0f) { return 0; }
		return genUtil.floatBits(value);
	}

	static long floorDouble(final double value) {
		if (value == 0.0) { return 0; }
		return genUtil.doubleBits(value);
	}

	private MathUtil3() {
	}
}
