/*
 * A three-component double vector that adds cross product, normalization, dot product, length and
 * angle to the x, y and z fields it inherits from Vector3. cross, setNormalized and normalize
 * write into this instance; dot, lengthSquared, length and angleTo only read.
 */
package app.ui;

import java.io.Serializable;

import app.util.GenUtil;

public class Vector32 extends Vector3 implements Serializable {
    static final long serialVersionUID = 3761969948420550442L;

    public Vector32(double x, double y, double z) {
        super(x, y, z);
    }

    public Vector32(double[] values) {
        super(values);
    }

    public Vector32(Vector32 other) {
        super(other);
    }

    public Vector32(Vector3f4 other) {
        super(other);
    }

    public Vector32(MutableVec3 other) {
        super(other);
    }

    public Vector32(Vector3 other) {
        super(other);
    }

    public Vector32() {

    }

    /**
     * The new x and y are computed before any field changes, and z is written first because its
     * formula reads no z. This keeps the result right even when this is one of the operands. For
     * example, (1,0,0) crossed with (0,1,0) gives (0,0,1).
     */
    public final void cross(Vector32 first, Vector32 second) {
        double newX = first.y * second.z - first.z * second.y;
        double newY = second.x * first.z - second.z * first.x;
        this.z = first.x * second.y - first.y * second.x;
        this.x = newX;
        this.y = newY;
    }

    public final void setNormalized(Vector32 other) {
        // Copies the other vector scaled to unit length: (3,0,4) has length 5 and becomes (0.6, 0,
        // 0.8).
        double scale = 1.0 / GenUtil.sqrt(other.x * other.x + other.y * other.y + other.z * other.z);
        this.x = other.x * scale;
        this.y = other.y * scale;
        this.z = other.z * scale;
    }

    public final void normalize() {
        // Scales in place by one over the length; a vector of length 2 has each component halved.
        double scale = 1.0 / GenUtil.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
        this.x *= scale;
        this.y *= scale;
        this.z *= scale;
    }

    public final double dot(Vector32 other) {
        return this.x * other.x + this.y * other.y + this.z * other.z;
    }

    /**
     * Avoids the square root, which makes it cheaper when only comparing magnitudes.
     */
    public final double lengthSquared() {
        return this.x * this.x + this.y * this.y + this.z * this.z;
    }

    public final double length() {
        return GenUtil.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    public final double angleTo(Vector32 other) {
        // The cosine is clamped to the range -1 to 1, because rounding can push it slightly
        // outside, where acos is undefined. For (1,0,0) and (0,1,0) the dot product is 0, so the
        // result is acos(0), a right angle.
        double cosine = this.dot(other) / (this.length() * other.length());
        if (cosine < -1.0) {
            cosine = -1.0;
        }
        if (cosine > 1.0) {
            cosine = 1.0;
        }
        return GenUtil.acos(cosine);
    }
}
