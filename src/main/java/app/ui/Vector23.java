package app.ui;

import java.io.Serializable;

import app.util.GenUtil;

/**
 * A double precision 2D Cartesian coordinate vector class. Convenience
 * methods for common geometric functions involving vectors are also provided.
 */
public class Vector23 extends Vector2 implements Serializable {
	static final long serialVersionUID4 = 8572646365302599857L;

	/**
	 * Constructor that takes x and y components.
	 * 
	 * @param x the x-component.
	 * @param y the y-component.
	 */
	public Vector23(double x, double y) {
		super(x, y);
	}

	/**
	 * Constructor that takes a set of two components.
	 * 
	 * @param v the double[] containing the x and y value of this vector.
	 */
	public Vector23(double[] v) {
		super(v);
	}

	/**
	 * Constructor that takes another vector.
	 * 
	 * @param v the vector whose x and y value will be used for initialization.
	 */
	public Vector23(Vector23 v) {
		super(v);
	}

	/**
	 * Constructor that takes another vector.
	 * 
	 * @param v the vector whose x and y value will be used for initialization.
	 */
	public Vector23(Vector22 v) {
		super(v);
	}

	/**
	 * Constructor that takes another vector.
	 * 
	 * @param v the vector whose x and y value will be used for initialization.
	 */
	public Vector23(Vector2 v) {
		super(v);
	}

	/**
	 * Constructor that takes another vector.
	 * 
	 * @param v the vector whose x and y value will be used for initialization.
	 */
	public Vector23(FloatTuple2 v) {
		super(v);
	}

	/**
	 * Default constructor that gives a vector with (x, y) set to zero.
	 */
	public Vector23() {

		super();
	}

	/**
	 * Return dot-product of this vector with another Vector23.
	 * 
	 * @param two the vector to compute dot product with.
	 * @return the dot product value.
	 */
	public final double dot(Vector23 two) {
		return this.x * two.x + this.y * two.y;
	}

	/**
	 * Return the length of this vector.
	 * 
	 * @return the length of this vector.
	 */
	public final double length() {
		return GenUtil.squareRoot(this.x * this.x + this.y * this.y);
	}

	/**
	 * Return the "length squared" of this vector. I.e. x * x + y * y.
	 * 
	 * @return x * x + y * y
	 */
	public final double lengthSquared() {
		return this.x * this.x + this.y * this.y;
	}

	/**
	 * Normalize the given vector and set this vector to it.
	 * 
	 * @param one the vector whose normalized values are set to this vector.
	 */
	public final void setNormalizedFrom(Vector23 one) {
		final double invertedLength = 1.0 / GenUtil.squareRoot(one.x * one.x + one.y * one.y);
		this.x = one.x * invertedLength;
		this.y = one.y * invertedLength;
	}

	/**
	 * Normalize this vector.
	 */
	public final void normalize() {
		final double invertedLength = 1.0 / GenUtil.squareRoot(this.x * this.x + this.y * this.y);
		this.x = this.x * invertedLength;
		this.y = this.y * invertedLength;
	}

	/**
	 * Return the angle between this vector and another in radians.
	 * 
	 * This method fails if either this or the incoming vector have length 0, as the
	 * return value will be NaN.
	 * 
	 * @param incoming the other vector.
	 * @return gives the angle between two vectors in radians.
	 */
	public final double angleTo(Vector23 incoming) {
		// The cosine is clamped to [-1, 1] because rounding can push it just outside, where acos
		// would return NaN; e.g. 1.0000000002 becomes 1, giving 0.
		double denominator = this.length() * incoming.length();
		double value = this.dot(incoming) / denominator;
		if (value < -1) {
			value = -1;
		}
		if (value > 1) {
			value = 1;
		}
		return GenUtil.acos(value);
	}
}
