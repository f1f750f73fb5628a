package app.ui;

import java.io.Serializable;

import app.util.GenUtil;

public class Vector4d2 extends Tuple4d implements Serializable
{
    /**
     * This is a plain static field, not serialVersionUID, so Java serialization does not use it as
     * the version.
     */
    static final long SERIAL_VERSION = 1733471895962736949L;

    public Vector4d2(double a, double b, double c, double d)
    {
        super(a, b, c, d);
    }

    public Vector4d2(double[] a)
    {
        super(a);
    }

    public Vector4d2(Vector4d2 v)
    {
        super(v);
    }

    public Vector4d2(Vector42 v)
    {
        super(v);
    }

    public Vector4d2(Vector4f2 v)
    {
        super(v);
    }

    public Vector4d2(Tuple4d t)
    {
        super(t);
    }

    /**
     * A 3-vector becomes a homogeneous point with w equal to 1.
     */
    public Vector4d2(Vector3 v)
    {
        super(v.x, v.y, v.z, 1.0D);
    }

    public Vector4d2()
    {
        super();
    }

    /**
     * Copies the 3-vector into the first three components
     * and sets the fourth component to one.
     *
     * @param v is 3-vector to be copied
     */
    public final void setFromVec3(Vector3 v)
    {
        this.x = v.x;
        this.y = v.y;
        this.z = v.z;
        this.w = 1.0D;
    }

    /**
     * This avoids the square root, so it is cheaper for comparing distances.
     */
    public final double distanceSquared(Vector4d2 other)
    {
        double dx = this.x - other.x;
        double dy = this.y - other.y;
        double dz = this.z - other.z;
        double dw = this.w - other.w;
        return dx * dx + dy * dy + dz * dz + dw * dw;
    }

    /**
     * Distance between two points in Euclidean space
     */
    public final double distance(Vector4d2 other)
    {
        double dx = this.x - other.x;
        double dy = this.y - other.y;
        double dz = this.z - other.z;
        double dw = this.w - other.w;
        return GenUtil.sqrt(dx * dx + dy * dy + dz * dz + dw * dw);
    }

    /**
     * Using the Manhattan distance norm, compute the distance
     * between this point and another tuple4d.
     * Manhattan Distance = |x1 - x2| + |y1 - y2| + |z1 - z2| + |w1 - w2|
     *
     * @param p is the other point in Euclidean space
     * @return the Manhattan distance from this point to the other point
     */
    public final double manhattanDistance(Vector4d2 p)
    {
        return GenUtil.abs(this.x - p.x) + GenUtil.abs(this.y - p.y) + GenUtil.abs(this.z - p.z) + GenUtil.abs(this.w - p.w);
    }

    /**
     * Using the Chebyshev distance norm, compute the distance
     * between this point and another tuple4d.
     * Chebyshev Distance = max(abs(x1 - x2) , abs(y1 - y2), abs(z1 - z2), abs(w1 - w2))
     *
     * @param p is the other point in Euclidean space
     * @return the Chebyshev distance from this point to the other point
     */
    public final double chebyshevDistance(Vector4d2 p)
    {
        double maxXY = GenUtil.max(GenUtil.abs(this.x - p.x), GenUtil.abs(this.y - p.y));
        double maxZW = GenUtil.max(GenUtil.abs(this.z - p.z), GenUtil.abs(this.w - p.w));
        return GenUtil.max(maxXY, maxZW);
    }

    /**
     * Sets this vector to the given 4-vector with its first three
     * components divided by its fourth component; the fourth
     * component of this vector is set to one.
     *
     * @param v1 is the 4-vector whose values are copied
     */
    public final void homogenize(Vector4d2 v1)
    {
        // A w of zero gives infinite or NaN components. For example, (2, 4, 6, 2) becomes (1, 2,
        // 3, 1).
        double inverseW = 1.0D / v1.w;
        this.x = v1.x * inverseW;
        this.y = v1.y * inverseW;
        this.z = v1.z * inverseW;
        this.w = 1.0D;
    }
}
