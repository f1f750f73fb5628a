/*
 * Holds a mutable pair of doubles and offers in-place arithmetic on it. Every operation writes its
 * result into this object's x and y instead of returning a new object. Set-style methods take all
 * their inputs from arguments, while the others fold an argument into the current values. Equality
 * is an exact component comparison, isWithin gives a per-component tolerance test, and clamping,
 * flooring and interpolation complete the operations. The class is abstract, so it is used through
 * subclasses.
 */
package app.ui;

import java.io.Serializable;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public abstract class Vector2 implements Serializable, Cloneable
{
    static final long SERIAL_VERSION = 6205762482756093838L;
    public double x;
    public double y;

    public Vector2(double valueX, double valueY)
    {
        this.x = valueX;
        this.y = valueY;
    }

    /**
     * Reads the first two elements. The array needs at least two, and any further elements are
     * ignored.
     */
    public Vector2(double[] array)
    {
        this.x = array[0];
        this.y = array[1];
    }

    public Vector2(Vector2 other)
    {
        this.x = other.x;
        this.y = other.y;
    }

    public Vector2(FloatTuple2 other)
    {
        this.x = other.x;
        this.y = other.y;
    }

    public Vector2()
    {
        this.x = 0.0;
        this.y = 0.0;
    }

    public final void set(double valueX, double valueY)
    {
        this.x = valueX;
        this.y = valueY;
    }

    public final void setFromArray(double array[])
    {
        this.x = array[0];
        this.y = array[1];
    }

    public final void copyFrom(Vector2 other)
    {
        this.x = other.x;
        this.y = other.y;
    }

    public final void copyFromOther(FloatTuple2 other)
    {
        this.x = other.x;
        this.y = other.y;
    }

    public final void toArray(double array[])
    {
        array[0] = this.x;
        array[1] = this.y;
    }

    /**
     * Each component is computed from its own inputs before being stored, so this may be passed as
     * an argument: setSum(this, this) doubles the vector.
     */
    public final void setSum(Vector2 valA, Vector2 valB)
    {
        this.x = valA.x + valB.x;
        this.y = valA.y + valB.y;
    }

    public final void add(Vector2 other)
    {
        this.x += other.x;
        this.y += other.y;
    }

    public final void setDifference(Vector2 valA, Vector2 valB)
    {
        this.x = valA.x - valB.x;
        this.y = valA.y - valB.y;
    }

    public final void subtract(Vector2 other)
    {
        this.x -= other.x;
        this.y -= other.y;
    }

    public final void setNegated(Vector2 other)
    {
        this.x = -other.x;
        this.y = -other.y;
    }

    public final void negate()
    {
        this.x = -this.x;
        this.y = -this.y;
    }

    public final void setScaled(double scalar, Vector2 other)
    {
        this.x = scalar * other.x;
        this.y = scalar * other.y;
    }

    public final void scale(double scalar)
    {
        this.x *= scalar;
        this.y *= scalar;
    }

    /**
     * Computes this = scalar * val1 + val2, so 2, (1,2), (3,3) gives (5,7).
     */
    public final void setScaledPlus(double scalar, Vector2 val1, Vector2 val2)
    {
        this.x = scalar * val1.x + val2.x;
        this.y = scalar * val1.y + val2.y;
    }

    /**
     * Computes this = scalar * this + other, scaling first and then adding, so (3,4) with 2 and
     * (1,1) gives (7,9).
     */
    public final void scaleAdd(double scalar, Vector2 other)
    {
        this.x = scalar * this.x + other.x;
        this.y = scalar * this.y + other.y;
    }

    /**
     * Folds a MathUtil3.floorDouble value for each component into a 31-multiplier hash, then mixes
     * the upper 32 bits into the lower before truncating to int.
     */
    public int hashCode()
    {
        long bits = 1L;
        bits = 31L * bits + MathUtil3.floorDouble(this.x);
        bits = 31L * bits + MathUtil3.floorDouble(this.y);
        return (int) (bits ^ bits >> 32);
    }

    /**
     * Exact comparison. A null argument throws inside the try and returns false.
     */
    public boolean isEqualTo(Vector2 v2)
    {
        try
        {
            return this.x == v2.x && this.y == v2.y;
        }
        catch (NullPointerException e2)
        {
            return false;
        }
    }

    /**
     * A non-Vector2 fails the cast and returns false. Null passes the cast but fails on field
     * access, which also returns false. Two different subclasses with equal components are equal.
     */
    public boolean equals(Object obj)
    {
        try
        {
            Vector2 other = (Vector2) obj;
            return this.x == other.x && this.y == other.y;
        }
        catch (NullPointerException e2)
        {
            return false;
        }
        catch (ClassCastException e1)
        {
            return false;
        }
    }


    /**
     * True when both components differ by at most epsilon. A NaN difference in either component
     * returns false, and x is checked before y.
     */
    public boolean isWithin(Vector2 v2, double epsilon)
    {
        double diff = this.x - v2.x;

        if (GenUtil.isNaN(diff))
        {
            return false;
        }

        if ((diff < 0 ? -diff : diff) > epsilon)
        {
            return false;
        }

        diff = this.y - v2.y;

        if (GenUtil.isNaN(diff))
        {
            return false;
        }

        if ((diff < 0 ? -diff : diff) > epsilon)
        {
            return false;
        }

        return true;
    }

    public String toString()
    {
        StringBuilder buf = new StringBuilder(StringProvider.openingText());

        GenUtil.appendDouble(buf, this.x);

        GenUtil.appendString(buf, StringProvider.separatorText());

        {
            GenUtil.appendDouble(buf, this.y);
        }

        GenUtil.appendString(buf, StringProvider.closingText());

        return GenUtil.builderToString(buf);
    }

    /**
     * Copies t into this, bounding each component to [min, max], so (5,-3) with 0..4 gives (4,0).
     */
    public final void setClamped(double min, double max, Vector2 t)
    {
        if (t.x > max)
        {
            this.x = max;
        }
        else if (t.x < min)
        {
            this.x = min;
        }
        else
        {
            this.x = t.x;
        }
        if (t.y > max)
        {
            this.y = max;
        }
        else if (t.y < min)
        {
            this.y = min;
        }
        else
        {
            this.y = t.y;
        }
    }

    /**
     * Copies t, raising any component below min to min. Larger values pass through unchanged.
     */
    public final void setMax(double min, Vector2 t)
    {
        if (t.x < min)
        {
            this.x = min;
        }
        else
        {
            this.x = t.x;
        }
        if (t.y < min)
        {
            this.y = min;
        }
        else
        {
            this.y = t.y;
        }
    }

    /**
     * Copies t, lowering any component above max to max.
     */
    public final void setMin(double max, Vector2 t)
    {
        if (t.x > max)
        {
            this.x = max;
        }
        else
        {
            this.x = t.x;
        }
        if (t.y > max)
        {
            this.y = max;
        }
        else
        {
            this.y = t.y;
        }
    }

    public final void setFloored(Vector2 t)
    {
        this.x = GenUtil.floor(t.x);
        this.y = GenUtil.floor(t.y);
    }

    public final void clampInPlace(double min, double max)
    {
        if (this.x > max)
        {
            this.x = max;
        }
        else if (this.x < min)
        {
            this.x = min;
        }
        if (this.y > max)
        {
            this.y = max;
        }
        else if (this.y < min)
        {
            this.y = min;
        }
    }

    public final void clampMin(double min)
    {
        if (this.x < min)
        {
            this.x = min;
        }
        if (this.y < min)
        {
            this.y = min;
        }
    }

    public final void clampMax(double max)
    {
        if (this.x > max)
        {
            this.x = max;
        }
        if (this.y > max)
        {
            this.y = max;
        }
    }

    public final void floorInPlace()
    {
        this.x = GenUtil.floor(this.x);
        this.y = GenUtil.floor(this.y);
    }

    /**
     * Linear interpolation: s = 0 gives t1, s = 1 gives t2, and values outside 0..1 extrapolate.
     * (0,0) to (8,4) at 0.25 gives (2,1).
     */
    public final void setLerp(Vector2 t1, Vector2 t2, double s)
    {
        this.x = (1 - s) * t1.x + s * t2.x;
        this.y = (1 - s) * t1.y + s * t2.y;
    }

    public final void lerpTo(Vector2 other, double s)
    {
        this.x = (1 - s) * this.x + s * other.x;
        this.y = (1 - s) * this.y + s * other.y;
    }

    /**
     * A field-by-field copy. Since x and y are primitives, the clone changes independently of the
     * original. CloneNotSupportedException cannot occur for a Cloneable class and is turned into
     * InternalError.
     */
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError();
        }
    }

    public final double getX()
    {
        return this.x;
    }

    public final void setX(double valueX)
    {
        this.x = valueX;
    }

    public final double getY()
    {
        return this.y;
    }

    public final void setY(double valueY)
    {
        this.y = valueY;
    }
}
