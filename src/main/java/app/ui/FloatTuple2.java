/*
 * Mutable pair of float coordinates with in-place vector arithmetic. Overloads that take operands
 * write the result into this tuple. Overloads without them update the tuple from its own x and y.
 * The class is abstract, so concrete subclasses are what get built, compared, hashed, printed and
 * cloned. Fields are public and can also be read and written directly.
 */
package app.ui;

import java.io.Serializable;

import app.bridge2.FormatStrings;
import app.util.GenUtil;

public abstract class FloatTuple2 implements Serializable, Cloneable {
    static final long SERIAL_VERSION = 9011180388985266884L;
    public float x;
    public float y;

    public FloatTuple2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The array needs at least two elements; extra ones are ignored, and a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public FloatTuple2(float[] values) {
        x = values[0];
        y = values[1];
    }

    public FloatTuple2(FloatTuple2 other) {
        x = other.x;
        y = other.y;
    }

    /**
     * Each Vector2 component is cast to float, so wider values may be rounded.
     */
    public FloatTuple2(Vector2 other) {
        x = (float) other.x;
        y = (float) other.y;
    }

    public FloatTuple2() {
        x = 0.0F;
        y = 0.0F;
    }

    public final void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final void set(float[] values) {
        x = values[0];
        y = values[1];
    }

    public final void set(FloatTuple2 other) {
        x = other.x;
        y = other.y;
    }

    public final void set(Vector2 other) {
        x = (float) other.x;
        y = (float) other.y;
    }

    public final void get(float[] values) {
        values[0] = x;
        values[1] = y;
    }

    /**
     * Each component is read before it is written, so this tuple may also be passed as first or
     * second.
     */
    public final void add(FloatTuple2 first, FloatTuple2 second) {
        x = first.x + second.x;
        y = first.y + second.y;
    }

    public final void add(FloatTuple2 other) {
        x += other.x;
        y += other.y;
    }

    public final void sub(FloatTuple2 first, FloatTuple2 second) {
        x = first.x - second.x;
        y = first.y - second.y;
    }

    public final void sub(FloatTuple2 other) {
        x -= other.x;
        y -= other.y;
    }

    public final void negate(FloatTuple2 other) {
        x = -other.x;
        y = -other.y;
    }

    public final void negate() {
        x = -x;
        y = -y;
    }

    public final void scale(float factor, FloatTuple2 other) {
        x = factor * other.x;
        y = factor * other.y;
    }

    public final void scale(float factor) {
        x *= factor;
        y *= factor;
    }

    /**
     * Sets this to factor times scaled plus offset. For example, factor 2, scaled (1, 3) and
     * offset (10, 0) give (12, 6).
     */
    public final void scaleAdd(float factor, FloatTuple2 scaled, FloatTuple2 offset) {
        x = factor * scaled.x + offset.x;
        y = factor * scaled.y + offset.y;
    }

    public final void scaleAdd(float factor, FloatTuple2 offset) {
        x = factor * x + offset.x;
        y = factor * y + offset.y;
    }

    /**
     * Each component goes through MathUtil3.floorFloat and is mixed in with the usual
     * multiply-by-31 scheme in a long. The high 32 bits are then folded into the low 32 by XOR
     * before truncating to int.
     */
    @Override
    public int hashCode() {
        long hash = 1L;
        hash = 31L * hash + MathUtil3.floorFloat(x);
        hash = 31L * hash + MathUtil3.floorFloat(y);
        return (int) (hash ^ hash >> 32);
    }

    /**
     * Compares exactly with ==, so 0.0 equals -0.0, and a tuple holding NaN never equals anything,
     * itself included. A null argument throws inside the try and yields false.
     */
    public boolean equals(FloatTuple2 other) {
        try {
            if (x == other.x && y == other.y) {
                return true;
            }
            return false;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * A non-tuple argument fails the cast and gives false. Null passes the cast, then fails on
     * field access and also gives false. Tuples of different subclasses are equal when both
     * coordinates match.
     */
    @Override
    public boolean equals(Object object) {
        try {
            FloatTuple2 other = (FloatTuple2) object;
            if (x == other.x && y == other.y) {
                return true;
            }
            return false;
        } catch (NullPointerException e) {
            return false;
        } catch (ClassCastException e) {
            return false;
        }
    }

    /**
     * Each absolute component difference must be at most epsilon, and a NaN difference fails.
     * Example: (1, 2) against (1.05, 2) with epsilon 0.1 gives differences of about 0.05 and 0, so
     * the result is true. A negative epsilon always gives false.
     */
    public boolean epsilonEquals(FloatTuple2 other, float epsilon) {
        float diff = x - other.x;
        if (GenUtil.isNaN(diff)) {
            return false;
        }
        if ((diff < 0.0F ? -diff : diff) > epsilon) {
            return false;
        }
        diff = y - other.y;
        if (!GenUtil.isNaN(diff) && (diff < 0.0F ? -diff : diff) <= epsilon) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Builds the text from the FormatStrings opening mark, x, the separator, y and the closing
        // mark, in that order.
        return GenUtil.stringOf(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(new StringBuilder(FormatStrings.open()), x),
                FormatStrings.separator()), y), FormatStrings.close()));
    }

    /**
     * Max is tested before min, so if min exceeds max, a value above max becomes max. Example:
     * clamp(0, 1, (1.5, -2)) sets this to (1, 0).
     */
    public final void clamp(float min, float max, FloatTuple2 other) {
        if (other.x > max) {
            x = max;
        } else if (other.x < min) {
            x = min;
        } else {
            x = other.x;
        }
        if (other.y > max) {
            y = max;
        } else if (other.y < min) {
            y = min;
        } else {
            y = other.y;
        }
    }

    public final void clampMin(float min, FloatTuple2 other) {
        if (other.x < min) {
            x = min;
        } else {
            x = other.x;
        }
        if (other.y < min) {
            y = min;
        } else {
            y = other.y;
        }
    }

    public final void clampMax(float max, FloatTuple2 other) {
        if (other.x > max) {
            x = max;
        } else {
            x = other.x;
        }
        if (other.y > max) {
            y = max;
        } else {
            y = other.y;
        }
    }

    public final void absolute(FloatTuple2 other) {
        x = GenUtil.abs(other.x);
        y = GenUtil.abs(other.y);
    }

    public final void clamp(float min, float max) {
        if (x > max) {
            x = max;
        } else if (x < min) {
            x = min;
        }
        if (y > max) {
            y = max;
        } else if (y < min) {
            y = min;
        }
    }

    public final void clampMin(float min) {
        if (x < min) {
            x = min;
        }
        if (y < min) {
            y = min;
        }
    }

    public final void clampMax(float max) {
        if (x > max) {
            x = max;
        }
        if (y > max) {
            y = max;
        }
    }

    public final void absolute() {
        x = GenUtil.abs(x);
        y = GenUtil.abs(y);
    }

    /**
     * Alpha 0 yields from and alpha 1 yields to, while values outside 0 to 1 extrapolate. Example:
     * from (0, 0) to (10, 4) at alpha 0.25 gives (2.5, 1).
     */
    public final void interpolate(FloatTuple2 from, FloatTuple2 to, float alpha) {
        x = (1.0F - alpha) * from.x + alpha * to.x;
        y = (1.0F - alpha) * from.y + alpha * to.y;
    }

    public final void interpolate(FloatTuple2 to, float alpha) {
        x = (1.0F - alpha) * x + alpha * to.x;
        y = (1.0F - alpha) * y + alpha * to.y;
    }

    /**
     * super.clone copies both fields into a new object of the same runtime class. The class
     * implements Cloneable, so the checked exception cannot occur and is turned into
     * InternalError.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    public final float getX() {
        return x;
    }

    public final void setX(float x) {
        this.x = x;
    }

    public final float getY() {
        return y;
    }

    public final void setY(float y) {
        this.y = y;
    }
}
