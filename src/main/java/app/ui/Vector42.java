/*
 * Four-float vector that adds distance measures and conversion from three-component vectors, a
 * conversion that always sets w to 1.
 */
package app.ui;

import java.io.Serializable;

import app.util.GenUtil;

public class Vector42 extends Vector4f2 implements Serializable {
	static final long serialVersionUID7 = 4643134103185764459L;

	public Vector42(float x, float y, float z, float w) {
		super(x, y, z, w);
	}

	public Vector42(float[] v) {
		super(v);
	}

	public Vector42(Vector42 v1) {
		super(v1);
	}

	public Vector42(Vector4d2 v1) {
		super(v1);
	}

	public Vector42(Vector4f2 v1) {
		super(v1);
	}

	public Vector42(Vector4d v1) {
		super(v1);
	}

	public Vector42(final MutableVec3 v1) {
		super(v1.x, v1.y, v1.z, 1.0F);
	}

	public Vector42() {
		super();
	}

	public final void set(final MutableVec3 v1) {
		this.x = v1.x;
		this.y = v1.y;
		this.z = v1.z;
		this.w = 1f;
	}

	/**
	 * All four components, w included, enter every distance measure; distance is the square root
	 * of this same sum.
	 */
	public final float distanceSquared(final Vector42 v1) {
		var dx = x - v1.x;
		var dy = y - v1.y;
		var dz = z - v1.z;
		var dw = w - v1.w;
		return dx * dx + dy * dy + dz * dz + dw * dw;
	}

	public final float distance(final Vector42 v1) {
		var dx = x - v1.x;
		var dy = y - v1.y;
		var dz = z - v1.z;
		var dw = w - v1.w;
		return (float) GenUtil.sqrt(dx * dx + dy * dy + dz * dz + dw * dw);
	}

	public final float manhattanDistance(final Vector42 v1) {
		return GenUtil.abs(x - v1.x) + GenUtil.abs(y - v1.y) + GenUtil.abs(z - v1.z) + GenUtil.abs(w - v1.w);
	}

	/**
	 * Largest single-component difference: for (0, 0, 0, 1) and (3, -5, 1, 1) it gives 5, where
	 * manhattanDistance gives 9.
	 */
	public final float maxAbsDifference(final Vector42 v1) {
		var diff1 = GenUtil.max(GenUtil.abs(x - v1.x), GenUtil.abs(y - v1.y));
		var diff2 = GenUtil.max(GenUtil.abs(z - v1.z), GenUtil.abs(w - v1.w));
		return GenUtil.max(diff1, diff2);
	}

	/**
	 * Stores v1 divided by its own w, so (2, 4, 6, 2) becomes (1, 2, 3, 1); a w of zero gives
	 * infinite or NaN components under float division.
	 */
	public final void homogenize(Vector42 v1) {
		var a = 1.0F / v1.w;
		x = v1.x * a;
		y = v1.y * a;
		z = v1.z * a;
		w = 1.0F;
	}
}
