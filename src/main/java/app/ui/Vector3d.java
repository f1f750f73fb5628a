package app.ui;

import java.io.Serializable;

import app.util.GenUtil;

/**
 A three-element vector, with each element represented as an
 IEEE double-precision floating point value.
*/
public class Vector3d extends app.ui.Vector3 implements Serializable {
	/**
	 * Fixed serialization id, so changing the fields breaks reading previously serialized vectors
	 * unless this value is kept consistent.
	 */
	static final long serialVersionUID = 5718062286069042927L;
	
    /** Creates a vector from the specified IEEE double-precision floating point values. */
    public Vector3d(double _x, double _y, double _z) {
        super(_x, _y, _z);
    }

    /** Creates a vector from the elements of <code>a</code>. */
    public Vector3d(double[] a) {
        super(a);
    }

    /** Creates a vector from the specified vector. */
    public Vector3d(Vector3d vector) {
        super(vector);
    }

    /** Creates a vector from the specified vector. */
    public Vector3d(Vector3f4 vector) {
        super(vector);
    }

    /** Creates a vector from the specified mutable vector. */
    public Vector3d(MutableVec3 vector) {
        super(vector);
    }

    /** Creates a vector from the specified vector. */
    public Vector3d(Vector3 vector) {
        super(vector);
    }

    /** Creates a vector with all the elements having the value of zero. */
    public Vector3d() {}

    /** Returns the squared distance from this vector to the specified vector. */
    public final double distanceSquared(Vector3d vector) {
        // Squared form skips the square root, so it suits comparisons; for (0,0,0) to (3,4,0) it
        // gives 25.
        double dx = x - vector.x;
        double dy = y - vector.y;
        double dz = z - vector.z;

        return dx * dx + dy * dy + dz * dz;
    }

    /** Returns the distance from this vector to the specified vector. */
    public final double distance(Vector3d vector) {
        double dx = x - vector.x;
        double dy = y - vector.y;
        double dz = z - vector.z;

        // Same sum as distanceSquared, then a square root; for (0,0,0) to (3,4,0) it gives 5.
        return GenUtil.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** Returns the Manhattan distance from this vector to the specified vector. */
    public final double manhattanDistance(Vector3d vector) {
        // For (0,0,0) to (3,-4,1) this is 3 + 4 + 1 = 8.
        return GenUtil.abs(x - vector.x) + GenUtil.abs(y - vector.y) + GenUtil.abs(z - vector.z);
    }

    /** Returns the largest absolute difference between the elements of this vector and the specified vector. */
    public final double absoluteDistance(Vector3d vector) {
        // Chebyshev distance: for (0,0,0) to (3,-4,1) this is max(3, 4, 1) = 4.
        double d0 = GenUtil.max(GenUtil.abs(x - vector.x), GenUtil.abs(y - vector.y));
        return GenUtil.max(d0, GenUtil.abs(z - vector.z));
    }

    /** Sets this vector to the x, y and z elements of the specified vector divided by its w element. */
    public final void setReciprocalFrom(Vector4d2 vector) {
        // One division then three multiplies; a w of zero yields infinities or NaN rather than an
        // exception, since this is double arithmetic. For (2,4,6,2) the result is (1,2,3).
        double d0 = 1.0D / vector.w;
        x = vector.x * d0;
        y = vector.y * d0;
        z = vector.z * d0;
    }
}
