/*
 * Float 3D vector built on MutableVec3 that adds distance measures to another vector and loading
 * from a Vector4 divided by its w component.
 */
package app.ui;

import java.io.Serializable;

import app.util.GenUtil;

public class Vector3f4 extends MutableVec3 implements Serializable
{
    /**
     * A fixed serial version, so Java serialization does not derive one from the class structure.
     */
    static final long serialVersionUID = -8689337816398030143L;
    
    public Vector3f4(final float x, final float y, final float z)
    {
        super(x, y, z);
    }
    
    public Vector3f4(final float[] values)
    {
        super(values);
    }
    
    public Vector3f4(final Vector3f4 other)
    {
        super(other);
    }
    
    public Vector3f4(final Vector3d other)
    {
        super(other);
    }
    
    public Vector3f4(final MutableVec3 other)
    {
        super(other);
    }
    
    public Vector3f4(final Vector3 other)
    {
        super(other);
    }
    
    public Vector3f4()
    {
    }
    
    /**
     * Squared Euclidean distance with no square root; from (0,0,0) to (3,4,12) it is 169.
     */
    public final float distanceSquared(final Vector3f4 other)
    {
        final float dx = this.x - other.x;
        final float dy = this.y - other.y;
        final float dz = this.z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
    
    public final float distance(final Vector3f4 other)
    {
        final float dx = this.x - other.x;
        final float dy = this.y - other.y;
        final float dz = this.z - other.z;
        return (float)GenUtil.sqrt(dx * dx + dy * dy + dz * dz);
    }
    
    /**
     * Sum of the absolute axis differences; the same pair gives 3+4+12 = 19.
     */
    public final float manhattanDistance(final Vector3f4 other)
    {
        return GenUtil.abs(this.x - other.x) + GenUtil.abs(this.y - other.y) + GenUtil.abs(this.z - other.z);
    }
    
    /**
     * Largest single axis difference, 12 for that pair, where distance gives 13.
     */
    public final float absoluteDistance(final Vector3f4 other)
    {
        final float dx = GenUtil.abs(this.x - other.x);
        final float dy = GenUtil.abs(this.y - other.y);
        final float dz = GenUtil.abs(this.z - other.z);
        return GenUtil.max(GenUtil.max(dx, dy), dz);
    }
    
    public final void setNormalizedFrom(final Vector4 source)
    {
        // Dividing by w leaves homogeneous form: w 2 and (4,6,8) give (2,3,4), and w 0 yields
        // infinities or NaN under float rules.
        final float mul = 1.0f / source.w;
        this.x = source.x * mul;
        this.y = source.y * mul;
        this.z = source.z * mul;
    }
}
