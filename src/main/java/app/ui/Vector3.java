package app.ui;

import java.io.Serializable;

/**
 * Abstract three-component double tuple (vecmath-style), base of the double 3D vectors and
 * points.
 */
public abstract class Vector3 implements Serializable, Cloneable {

	public double x;

	public double y;

	public double z;

	public Vector3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector3(double[] values) {
		this.x = values[0];
		this.y = values[1];
		this.z = values[2];
	}

	public Vector3(Vector3 other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
	}

	/** Widens the three floats of a float triple. */
	public Vector3(MutableVec3 other) {
		this.x = other.x;
		this.y = other.y;
		this.z = other.z;
	}

	public Vector3() {
		this.x = 0.0D;
		this.y = 0.0D;
		this.z = 0.0D;
	}
}
