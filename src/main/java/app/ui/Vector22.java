/*
 * Holds a two-float vector with dot product, length, normalisation and the angle between two
 * vectors, all computed on the x and y fields inherited from FloatTuple2. The many constructors
 * pass their argument to the matching FloatTuple2 constructor.
 */
package app.ui;

import java.io.Serializable;

import app.util.GenUtil;

public class Vector22 extends FloatTuple2 implements Serializable
{
    static final long serialVersionUID = -2168194326883512320L;
    
    public Vector22(final float x, final float y) {
        super(x, y);
    }
    
    public Vector22(final float[] values) {
        super(values);
    }
    
    public Vector22(final Vector22 other) {
        super(other);
    }
    
    public Vector22(final Vector23 other) {
        super(other);
    }
    
    public Vector22(final FloatTuple2 vector2f) {
        super(vector2f);
    }
    
    public Vector22(final Vector2 vector2) {
        super(vector2);
    }
    
    public Vector22() {
    }
    
    public final float dot(final Vector22 other) {
        return this.x * other.x + this.y * other.y;
    }
    
    public final float length() {
        return (float)GenUtil.sqrt(this.x * this.x + this.y * this.y);
    }
    
    /**
     * Avoids the square root, which makes it cheaper to use when only comparing lengths.
     */
    public final float lengthSquared() {
        return this.x * this.x + this.y * this.y;
    }
    
    /**
     * Writes the unit vector of other into this one and leaves other unchanged. The inverse length
     * is taken without a check, so other must have non-zero length.
     */
    public final void setNormalized(final Vector22 other) {
        final float invLength = (float)(1.0 / GenUtil.sqrt(other.x * other.x + other.y * other.y));
        this.x = other.x * invLength;
        this.y = other.y * invLength;
    }
    
    /**
     * Scales in place by the inverse length; this vector must have non-zero length for the same
     * reason.
     */
    public final void normalize() {
        final float invLength = (float)(1.0 / GenUtil.sqrt(this.x * this.x + this.y * this.y));
        this.x *= invLength;
        this.y *= invLength;
    }
    
    /**
     * Returns the angle in radians, from 0 to π. The cosine is clamped because float rounding can
     * push it just past ±1, for example to 1.0000001 for parallel vectors, where acos would return
     * NaN.
     */
    public final float angleTo(final Vector22 other) {
        double cosine = this.dot(other) / (this.length() * other.length());
        if (cosine < -1.0) {
            cosine = -1.0;
        }
        if (cosine > 1.0) {
            cosine = 1.0;
        }
        return (float)GenUtil.acos(cosine);
    }
}
