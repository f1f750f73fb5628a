package app.ui;

import java.io.Serializable;

/**
 * Abstract four-component double tuple (vecmath-style), base of the double 4D vectors and
 * points.
 */
public abstract class Tuple4d implements Serializable, Cloneable {

	public double x;

	public double y;

	public double z;

	public double w;

	public Tuple4d(double x, double y, double z, double w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}

	public Tuple4d(double[] values) {
		this.x = values[0];
		this.y = values[1];
		this.z = values[2];
		this.w = values[3];
	}

	public Tuple4d(Tuple4d other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
		this.w = other.w;
	}

	public Tuple4d(Vector4f2 other) {
		this.x = (double) other.x;
		this.y = (double) other.y;
		this.z = (double) other.z;
		this.w = (double) other.w;
	}

	public Tuple4d() {
		this.x = 0.0D;
		this.y = 0.0D;
		this.z = 0.0D;
		this.w = 0.0D;
	}
}
