/*
 * A mutable vector of four public floats. Most operations come in pairs: one writes a result
 * computed from its arguments into this vector, and the other updates this vector in place. Beyond
 * arithmetic, it offers clamping, flooring, linear interpolation, exact and tolerance-based
 * comparison, and a field-wise hash and clone.
 */
package app.ui;

import java.io.Serializable;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public abstract class Vector4f2 implements Serializable, Cloneable {
	static final long SERIAL_VERSION = 7068460319248845763L;
	public float x;
	public float y;
	public float z;
	public float w;

	public Vector4f2(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	/**
	 * Reads the first four elements; a shorter array throws ArrayIndexOutOfBoundsException, and
	 * extra elements are ignored.
	 */
	public Vector4f2(float[] values) {
		this.x = values[0];
		this.y = values[1];
		this.z = values[2];
		this.w = values[3];
	}

	public Vector4f2(Vector4f2 other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
		this.w = other.w;
	}

	/**
	 * Double components are narrowed to float and lose precision.
	 */
	public Vector4f2(Tuple4d source) {
		this.x = (float) source.x;
		this.y = (float) source.y;
		this.z = (float) source.z;
		this.w = (float) source.w;
	}

	public Vector4f2() {
		this.x = this.y = this.z = this.w = 0.0F;
	}

	public final void set(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	public final void setFromArray(float[] values) {
		this.x = values[0];
		this.y = values[1];
		this.z = values[2];
		this.w = values[3];
	}

	public final void setFromVector(Vector4f2 other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
		this.w = other.w;
	}

	public final void setFromDouble(Vector4d source) {
		this.x = (float) source.x;
		this.y = (float) source.y;
		this.z = (float) source.z;
		this.w = (float) source.w;
	}

	/**
	 * The target array needs at least four elements.
	 */
	public final void toArray(float[] target) {
		target[0] = this.x;
		target[1] = this.y;
		target[2] = this.z;
		target[3] = this.w;
	}

	public final void copyTo(Vector4f2 target) {
		target.x = this.x;
		target.y = this.y;
		target.z = this.z;
		target.w = this.w;
	}

	/**
	 * Each component depends only on the same components of the arguments, so this vector may also
	 * be passed as first or second; the other two-argument setters below share this property.
	 */
	public final void setToSum(Vector4f2 first, Vector4f2 second) {
		this.x = first.x + second.x;
		this.y = first.y + second.y;
		this.z = first.z + second.z;
		this.w = first.w + second.w;
	}

	public final void addInPlace(Vector4f2 other) {
		this.x += other.x;
		this.y += other.y;
		this.z += other.z;
		this.w += other.w;
	}

	public final void setToDifference(Vector4f2 first, Vector4f2 second) {
		this.x = first.x - second.x;
		this.y = first.y - second.y;
		this.z = first.z - second.z;
		this.w = first.w - second.w;
	}

	public final void subtractInPlace(Vector4f2 other) {
		this.x -= other.x;
		this.y -= other.y;
		this.z -= other.z;
		this.w -= other.w;
	}

	public final void setToNegation(Vector4f2 other) {
		this.x = -other.x;
		this.y = -other.y;
		this.z = -other.z;
		this.w = -other.w;
	}

	public final void negate() {
		this.x = -this.x;
		this.y = -this.y;
		this.z = -this.z;
		this.w = -this.w;
	}

	public final void setToScaled(float factor, Vector4f2 other) {
		this.x = factor * other.x;
		this.y = factor * other.y;
		this.z = factor * other.z;
		this.w = factor * other.w;
	}

	public final void scaleInPlace(float factor) {
		this.x *= factor;
		this.y *= factor;
		this.z *= factor;
		this.w *= factor;
	}

	/**
	 * Computes factor * scaled + offset per component: factor 2, scaled (1, 2, 3, 4) and offset
	 * (1, 1, 1, 1) give (3, 5, 7, 9).
	 */
	public final void setToScaledSum(float factor, Vector4f2 scaled, Vector4f2 offset) {
		this.x = factor * scaled.x + offset.x;
		this.y = factor * scaled.y + offset.y;
		this.z = factor * scaled.z + offset.z;
		this.w = factor * scaled.w + offset.w;
	}

	/**
	 * Same formula with this vector as the scaled term.
	 */
	public final void scaleAdd(float factor, Vector4f2 offset) {
		this.x = factor * this.x + offset.x;
		this.y = factor * this.y + offset.y;
		this.z = factor * this.z + offset.z;
		this.w = factor * this.w + offset.w;
	}

	/**
	 * Builds the prefix, the four components separated by StringProvider.separator(), then the
	 * suffix.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(StringProvider.prefix());
		builder = GenUtil.appendFloat(builder, this.x);
		builder = GenUtil.append(builder, StringProvider.separator());
		builder = GenUtil.appendFloat(builder, this.y);
		builder = GenUtil.append(builder, StringProvider.separator());
		builder = GenUtil.appendFloat(builder, this.z);
		builder = GenUtil.append(builder, StringProvider.separator());
		builder = GenUtil.appendFloat(builder, this.w);
		builder = GenUtil.append(builder, StringProvider.suffix());
		return GenUtil.toStringOf(builder);
	}

	/**
	 * Exact component-wise comparison; a null argument raises NullPointerException inside and
	 * yields false.
	 */
	public boolean equalsVector(Vector4f2 other) {
		try {
			return this.x != other.x
					? false
					: (this.y != other.y
							? false
							: (this.z != other.z ? false : this.w == other.w));
		} catch (NullPointerException e) {
			return false;
		}
	}

	/**
	 * A non-vector object fails the cast and yields false, and null passes the cast but fails on
	 * the field read, which also yields false. Because the comparison uses float equality, NaN
	 * components never match, while 0.0 matches -0.0.
	 */
	@Override
	public boolean equals(Object obj) {
		try {
			Vector4f2 other = (Vector4f2) obj;
			return this.x != other.x
					? false
					: (this.y != other.y
							? false
							: (this.z != other.z ? false : this.w == other.w));
		} catch (NullPointerException e) {
			return false;
		} catch (ClassCastException e) {
			return false;
		}
	}

	/**
	 * True when every component differs by at most epsilon: (1, 2, 3, 4) against (1.05, 2, 3, 4)
	 * passes with epsilon 0.1 but fails with 0.01. A difference that GenUtil.isNonFinite flags
	 * gives false, and a null argument is not caught here.
	 */
	public boolean nearlyEquals(Vector4f2 other, float epsilon) {
		float diff = this.x - other.x;
		if (GenUtil.isNonFinite(diff)) {
			return false;
		} else if ((diff < 0.0F ? -diff : diff) > epsilon) {
			return false;
		} else {
			diff = this.y - other.y;
			if (GenUtil.isNonFinite(diff)) {
				return false;
			} else if ((diff < 0.0F ? -diff : diff) > epsilon) {
				return false;
			} else {
				diff = this.z - other.z;
				if (GenUtil.isNonFinite(diff)) {
					return false;
				} else if ((diff < 0.0F ? -diff : diff) > epsilon) {
					return false;
				} else {
					diff = this.w - other.w;
					return GenUtil.isNonFinite(diff)
							? false
							: (diff < 0.0F ? -diff : diff) <= epsilon;
				}
			}
		}
	}

	/**
	 * Mixes MathUtil3.floorFloat of each component into a 64-bit hash with multiplier 31, then
	 * folds it to 32 bits by xoring in the high half.
	 */
	@Override
	public int hashCode() {
		long hash = 1L;
		hash = 31L * hash + (long) MathUtil3.floorFloat(this.x);
		hash = 31L * hash + (long) MathUtil3.floorFloat(this.y);
		hash = 31L * hash + (long) MathUtil3.floorFloat(this.z);
		hash = 31L * hash + (long) MathUtil3.floorFloat(this.w);
		return (int) (hash ^ hash >> 32);
	}

	/**
	 * Copies source clamped into [min, max], testing max first, so with min 5 and max 1 a value of
	 * 3 becomes 1 and a value of 0 becomes 5.
	 */
	public final void clamp(float min, float max, Vector4f2 source) {
		if (source.x > max) {
			this.x = max;
		} else if (source.x < min) {
			this.x = min;
		} else {
			this.x = source.x;
		}

		if (source.y > max) {
			this.y = max;
		} else if (source.y < min) {
			this.y = min;
		} else {
			this.y = source.y;
		}

		if (source.z > max) {
			this.z = max;
		} else if (source.z < min) {
			this.z = min;
		} else {
			this.z = source.z;
		}

		if (source.w > max) {
			this.w = max;
		} else if (source.w < min) {
			this.w = min;
		} else {
			this.w = source.w;
		}

	}

	/**
	 * Copies source, raising any component below min up to min; only a lower bound is applied.
	 */
	public final void maxWith(float min, Vector4f2 source) {
		if (source.x < min) {
			this.x = min;
		} else {
			this.x = source.x;
		}

		if (source.y < min) {
			this.y = min;
		} else {
			this.y = source.y;
		}

		if (source.z < min) {
			this.z = min;
		} else {
			this.z = source.z;
		}

		if (source.w < min) {
			this.w = min;
		} else {
			this.w = source.w;
		}

	}

	/**
	 * Copies source, lowering any component above max down to max.
	 */
	public final void minWith(float max, Vector4f2 source) {
		if (source.x > max) {
			this.x = max;
		} else {
			this.x = source.x;
		}

		if (source.y > max) {
			this.y = max;
		} else {
			this.y = source.y;
		}

		if (source.z > max) {
			this.z = max;
		} else {
			this.z = source.z;
		}

		if (source.w > max) {
			this.w = max;
		} else {
			this.w = source.w;
		}

	}

	public final void setToFloor(Vector4f2 source) {
		this.x = GenUtil.floor(source.x);
		this.y = GenUtil.floor(source.y);
		this.z = GenUtil.floor(source.z);
		this.w = GenUtil.floor(source.w);
	}

	/**
	 * In-place clamp with the same max-first order as clamp.
	 */
	public final void clampInPlace(float min, float max) {
		if (this.x > max) {
			this.x = max;
		} else if (this.x < min) {
			this.x = min;
		}

		if (this.y > max) {
			this.y = max;
		} else if (this.y < min) {
			this.y = min;
		}

		if (this.z > max) {
			this.z = max;
		} else if (this.z < min) {
			this.z = min;
		}

		if (this.w > max) {
			this.w = max;
		} else if (this.w < min) {
			this.w = min;
		}

	}

	public final void clampMin(float min) {
		if (this.x < min) {
			this.x = min;
		}

		if (this.y < min) {
			this.y = min;
		}

		if (this.z < min) {
			this.z = min;
		}

		if (this.w < min) {
			this.w = min;
		}

	}

	public final void clampMax(float max) {
		if (this.x > max) {
			this.x = max;
		}

		if (this.y > max) {
			this.y = max;
		}

		if (this.z > max) {
			this.z = max;
		}

		if (this.w > max) {
			this.w = max;
		}

	}

	public final void floorInPlace() {
		this.x = GenUtil.floor(this.x);
		this.y = GenUtil.floor(this.y);
		this.z = GenUtil.floor(this.z);
		this.w = GenUtil.floor(this.w);
	}

	/**
	 * Alpha 0 gives start and alpha 1 gives end; alpha 0.25 between 0 and 8 gives 2, and values
	 * outside [0, 1] extrapolate.
	 */
	public void setToLerp(Vector4f2 start, Vector4f2 end, float alpha) {
		this.x = (1.0F - alpha) * start.x + alpha * end.x;
		this.y = (1.0F - alpha) * start.y + alpha * end.y;
		this.z = (1.0F - alpha) * start.z + alpha * end.z;
		this.w = (1.0F - alpha) * start.w + alpha * end.w;
	}

	/**
	 * Moves this vector toward target by the fraction alpha, using the same weights.
	 */
	public void lerpInPlace(Vector4f2 target, float alpha) {
		this.x = (1.0F - alpha) * this.x + alpha * target.x;
		this.y = (1.0F - alpha) * this.y + alpha * target.y;
		this.z = (1.0F - alpha) * this.z + alpha * target.z;
		this.w = (1.0F - alpha) * this.w + alpha * target.w;
	}

	public final float getX() {
		return this.x;
	}

	public final void setX(float value) {
		this.x = value;
	}

	public final float getY() {
		return this.y;
	}

	public final void setY(float value) {
		this.y = value;
	}

	public final float getZ() {
		return this.z;
	}

	public final void setZ(float value) {
		this.z = value;
	}

	public final float getW() {
		return this.w;
	}

	public final void setW(float value) {
		this.w = value;
	}

	/**
	 * Object.clone copies the four floats, and since the class implements Cloneable the
	 * InternalError branch is not reached.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}
}
