/*
 * Adds a closed range to a setting. It rejects a bad range or an out-of-range default at
 * construction, clamps values into the range, and carries an optional lookup key that serves as a
 * second name.
 */
package app.ui;

import app.bridge2.TextSourceHolderGale;
import app.bridge2.TextSourceHolderJade;
import app.bridge2.TextSourceHolderKelp;

public class RangedSetting extends AbstractSetting {
	private final double minValue, maxValue;
	private String lookupKey;

	public RangedSetting(Attribute2 parent, String name, double bv, double min, double max) {
		super(parent, name, bv);
		this.minValue = min;
		this.maxValue = max;

		// The checks run in this order, so min > max is reported first. A default equal to either
		// bound passes.
		if (min > max) {
			throw new IllegalArgumentException(TextSourceHolderJade.readJade());
		} else if (bv < min) {
			throw new IllegalArgumentException(TextSourceHolderKelp.readKelp());
		} else if (bv > max) {
			throw new IllegalArgumentException(TextSourceHolderGale.readGale());
		}
	}

	public RangedSetting setLookupKey(String name) {
		this.lookupKey = name;
		return this;
	}

	public String getLookupKey() {
		return lookupKey;
	}

	@Override
	public double sanitizeValue(double val) {
		// For a range of 0 to 1, a value of 1.5 becomes 1 and a value of -2 becomes 0.
		val = MathUtil.clamp(val, this.minValue, this.maxValue);
		return val;
	}
}
