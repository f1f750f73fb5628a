/*
 * Three-component float vector whose components are public fields changed in place. Methods named
 * set... write a result computed from given vectors into this one, while add, scale, negate, the
 * clamp methods, floor and lerp update this vector from its own values. Each method reads a
 * component before writing that same component, so passing this as an argument gives the expected
 * result. Equality is exact per component, while isNear compares within a tolerance.
 */
package app.ui;

import java.io.Serializable;

import app.util.GenUtil;
import app.bridge2.StringProvider;

public abstract class MutableVec3 implements Serializable, Cloneable {
    public MutableVec3(float xCoord, float yCoord, float zCoord) {
        this.x = xCoord;
        this.y = yCoord;
        this.z = zCoord;
    }
    
    /**
     * Reads indices 0 to 2; a shorter array throws ArrayIndexOutOfBoundsException, and extra
     * elements are ignored.
     */
    public MutableVec3(float[] coordArray) {
        this.x = coordArray[0];
        this.y = coordArray[1];
        this.z = coordArray[2];
    }
    
    public MutableVec3(MutableVec3 otherVec) {
        this.x = otherVec.x;
        this.y = otherVec.y;
        this.z = otherVec.z;
    }
    
    /**
     * Each double component of the Vector3 is narrowed to float, losing precision beyond float.
     */
    public MutableVec3(Vector3 otherGridVec) {
        this.x = (float)otherGridVec.x;
        this.y = (float)otherGridVec.y;
        this.z = (float)otherGridVec.z;
    }
    
    public MutableVec3() {
        this.x = 0.0F;
        this.y = 0.0F;
        this.z = 0.0F;
    }
    
    
    @Override
    public String toString() {
        // Built as vectorPrefix, x, separator, y, separator, z, vectorSuffix, all taken from
        // StringProvider.
        StringBuilder strb = new StringBuilder(StringProvider.vectorPrefix());
        GenUtil.appendFloat(strb, this.x);
        GenUtil.append(strb, StringProvider.vectorSeparator());
        GenUtil.appendFloat(strb, this.y);
        GenUtil.append(strb, StringProvider.vectorSeparator());
        GenUtil.appendFloat(strb, this.z);
        GenUtil.append(strb, StringProvider.vectorSuffix());
        return GenUtil.asString(strb);
    }
    
    
    public final void set(float xCoord, float yCoord, float zCoord) {
        this.x = xCoord;
        this.y = yCoord;
        this.z = zCoord;
    }
    
    public final void setFromArray(float[] coordArray) {
        this.x = coordArray[0];
        this.y = coordArray[1];
        this.z = coordArray[2];
    }
    
    public final void setFrom(MutableVec3 otherVec) {
        this.x = otherVec.x;
        this.y = otherVec.y;
        this.z = otherVec.z;
    }
    
    public final void setFromGrid(Vector3 otherGridVec) {
        this.x = (float)otherGridVec.x;
        this.y = (float)otherGridVec.y;
        this.z = (float)otherGridVec.z;
    }
    
    public final void copyToArray(float[] coordArray) {
        coordArray[0] = this.x;
        coordArray[1] = this.y;
        coordArray[2] = this.z;
    }
    
    public final void copyTo(MutableVec3 otherVec) {
        otherVec.x = this.x;
        otherVec.y = this.y;
        otherVec.z = this.z;
    }
    
    
    public final void setSum(MutableVec3 vec1, MutableVec3 vec2) {
        this.x = vec1.x + vec2.x;
        this.y = vec1.y + vec2.y;
        this.z = vec1.z + vec2.z;
    }
    
    public final void add(MutableVec3 vecAdd) {
        this.x += vecAdd.x;
        this.y += vecAdd.y;
        this.z += vecAdd.z;
    }
    
    public final void setDifference(MutableVec3 vec1, MutableVec3 vec2) {
        this.x = vec1.x - vec2.x;
        this.y = vec1.y - vec2.y;
        this.z = vec1.z - vec2.z;
    }
    
    public final void subtract(MutableVec3 vecSubtract) {
        this.x -= vecSubtract.x;
        this.y -= vecSubtract.y;
        this.z -= vecSubtract.z;
    }
    
    public final void setNegated(MutableVec3 otherVec) {
        this.x = -otherVec.x;
        this.y = -otherVec.y;
        this.z = -otherVec.z;
    }
    
    public final void negate() {
        this.x = -this.x;
        this.y = -this.y;
        this.z = -this.z;
    }
    
    public final void setScaled(float mult, MutableVec3 otherVec) {
        this.x = mult * otherVec.x;
        this.y = mult * otherVec.y;
        this.z = mult * otherVec.z;
    }
    
    public final void scale(float mult) {
        this.x *= mult;
        this.y *= mult;
        this.z *= mult;
    }
    
    /**
     * Computes mult * vec1 + vec2; e.g. mult 2, vec1 (1, 2, 3) and vec2 (1, 1, 1) give (3, 5, 7).
     */
    public final void setScaledAdd(float mult, MutableVec3 vec1, MutableVec3 vec2) {
        this.x = (mult * vec1.x) + vec2.x;
        this.y = (mult * vec1.y) + vec2.y;
        this.z = (mult * vec1.z) + vec2.z;
    }
    
    /**
     * Scales this vector first, then adds; e.g. this (1, 2, 3), mult 2 and vecToAdd (1, 1, 1) give
     * (3, 5, 7).
     */
    public final void scaleAndAdd(float mult, MutableVec3 vecToAdd) {
        this.x = (mult * this.x) + vecToAdd.x;
        this.y = (mult * this.y) + vecToAdd.y;
        this.z = (mult * this.z) + vecToAdd.z;
    }
    
    
    /**
     * Exact float comparison. A null argument throws NullPointerException inside the try and
     * yields false, and a NaN component never matches, even against the same vector.
     */
    public boolean isEqualTo(MutableVec3 otherVec) {
        try {
            if ((this.x == otherVec.x) && (this.y == otherVec.y) && (this.z == otherVec.z)) {
                return true;
            }
            return false;
        } catch(NullPointerException npe) {
            return false;
        }
    }
    
    /**
     * Null fails at the field access and any non-MutableVec3 fails the cast, both yielding false.
     * Instances of different subclasses with the same components are equal, and 0.0 equals -0.0.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            MutableVec3 otherVec = (MutableVec3)obj;
            if ((this.x == otherVec.x) && (this.y == otherVec.y) && (this.z == otherVec.z)) {
                return true;
            }
            return false;
        } catch(NullPointerException npe) {
            return false;
        } catch(ClassCastException cce) {
            return false;
        }
    }
    
    /**
     * Checks each axis in turn and returns false at the first absolute difference above tolerance;
     * a difference equal to tolerance passes. A NaN difference, as from a NaN component or two
     * same-signed infinities, fails. E.g. (1, 2, 3) against (1.05, 2, 3) with tolerance 0.1 is
     * near.
     */
    public boolean isNear(MutableVec3 otherVec, float tolerance) {
        float diff = this.x - otherVec.x;
        
        if(GenUtil.isNaN(diff)) {
            return false;
        }
        
        if(diff < 0.0F) {
            diff = -diff;
        }
        if(diff > tolerance) {
            return false;
        }
        
        diff = this.y - otherVec.y;
        
        if(GenUtil.isNaN(diff)) {
            return false;
        }
        
        if(diff < 0.0F) {
            diff = -diff;
        }
        if(diff > tolerance) {
            return false;
        }
        
        diff = this.z - otherVec.z;
        
        if(GenUtil.isNaN(diff)) {
            return false;
        }
        
        if(diff < 0.0F) {
            diff = -diff;
        }
        if(diff > tolerance) {
            return false;
        }
        
        return true;
    }
    
    /**
     * Mixes the MathUtil3.floorFloat value of each component using the multiply-by-31 scheme in a
     * long, then folds the high 32 bits into the low ones. Vectors with identical components hash
     * alike, and components that floorFloat maps to the same value also collide.
     */
    @Override
    public int hashCode() {
        long hashCode = 1L;
        
        hashCode = 31L * hashCode + MathUtil3.floorFloat(this.x);
        hashCode = 31L * hashCode + MathUtil3.floorFloat(this.y);
        hashCode = 31L * hashCode + MathUtil3.floorFloat(this.z);
        
        return (int)(hashCode ^ (hashCode >> 32));
    }
    
    /**
     * Clamps each srcVec component into [minCoord, maxCoord], testing the maximum first. If
     * minCoord exceeds maxCoord, e.g. min 5 and max 1, a source value 3 becomes 1 and 0 becomes 5.
     * A NaN component fails both tests and is copied as NaN.
     */
    public final void setClamped(float minCoord, float maxCoord, MutableVec3 srcVec) {
        if(srcVec.x > maxCoord) {
            this.x = maxCoord;
        } else if(srcVec.x < minCoord) {
            this.x = minCoord;
        } else {
            this.x = srcVec.x;
        }
        
        if(srcVec.y > maxCoord) {
            this.y = maxCoord;
        } else if(srcVec.y < minCoord) {
            this.y = minCoord;
        } else {
            this.y = srcVec.y;
        }
        
        if(srcVec.z > maxCoord) {
            this.z = maxCoord;
        } else if(srcVec.z < minCoord) {
            this.z = minCoord;
        } else {
            this.z = srcVec.z;
        }
    }
    
    /**
     * Per-component maximum of srcVec and minCoord; e.g. minCoord 0 turns (-2, 3, 1) into (0, 3,
     * 1).
     */
    public final void setMax(float minCoord, MutableVec3 srcVec) {
        if(srcVec.x < minCoord) {
            this.x = minCoord;
        } else {
            this.x = srcVec.x;
        }
        
        if(srcVec.y < minCoord) {
            this.y = minCoord;
        } else {
            this.y = srcVec.y;
        }
        
        if(srcVec.z < minCoord) {
            this.z = minCoord;
        } else {
            this.z = srcVec.z;
        }
    }
    
    /**
     * Per-component minimum of srcVec and maxCoord, the mirror of setMax.
     */
    public final void setMin(float maxCoord, MutableVec3 srcVec) {
        if(srcVec.x > maxCoord) {
            this.x = maxCoord;
        } else {
            this.x = srcVec.x;
        }
        
        if(srcVec.y > maxCoord) {
            this.y = maxCoord;
        } else {
            this.y = srcVec.y;
        }
        
        if(srcVec.z > maxCoord) {
            this.z = maxCoord;
        } else {
            this.z = srcVec.z;
        }
    }
    
    public final void setFloored(MutableVec3 srcVec) {
        this.x = GenUtil.floor(srcVec.x);
        this.y = GenUtil.floor(srcVec.y);
        this.z = GenUtil.floor(srcVec.z);
    }
    
    /**
     * In-place form of setClamped, with the same upper-bound-first order.
     */
    public final void clampRange(float minCoord, float maxCoord) {
        if(this.x > maxCoord) {
            this.x = maxCoord;
        } else if(this.x < minCoord) {
            this.x = minCoord;
        }
        
        if(this.y > maxCoord) {
            this.y = maxCoord;
        } else if(this.y < minCoord) {
            this.y = minCoord;
        }
        
        if(this.z > maxCoord) {
            this.z = maxCoord;
        } else if(this.z < minCoord) {
            this.z = minCoord;
        }
    }
    
    public final void clampMin(float minCoord) {
        if(this.x < minCoord) {
            this.x = minCoord;
        }
        
        if(this.y < minCoord) {
            this.y = minCoord;
        }
        
        if(this.z < minCoord) {
            this.z = minCoord;
        }
    }
    
    public final void clampMax(float maxCoord) {
        if(this.x > maxCoord) {
            this.x = maxCoord;
        }
        
        if(this.y > maxCoord) {
            this.y = maxCoord;
        }
        
        if(this.z > maxCoord) {
            this.z = maxCoord;
        }
    }
    
    public final void floor() {
        this.x = GenUtil.floor(this.x);
        this.y = GenUtil.floor(this.y);
        this.z = GenUtil.floor(this.z);
    }
    
    /**
     * Computes (1 - alpha) * from + alpha * to; alpha is not limited to 0..1, so values outside
     * that range extrapolate. E.g. from (0, 0, 0), to (10, 20, 30) and alpha 0.25 give (2.5, 5,
     * 7.5).
     */
    public final void setLerp(MutableVec3 from, MutableVec3 to, float alpha) {
        this.x = ((1.0F - alpha) * from.x) + (alpha * to.x);
        this.y = ((1.0F - alpha) * from.y) + (alpha * to.y);
        this.z = ((1.0F - alpha) * from.z) + (alpha * to.z);
    }
    
    public final void lerp(MutableVec3 to, float alpha) {
        this.x = ((1.0F - alpha) * this.x) + (alpha * to.x);
        this.y = ((1.0F - alpha) * this.y) + (alpha * to.y);
        this.z = ((1.0F - alpha) * this.z) + (alpha * to.z);
    }
    
    
    /**
     * Object.clone copies the three float fields into a new instance of the same runtime class.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch(CloneNotSupportedException cnse) {
            // this shouldn't ever happen as we implement Cloneable
            throw new InternalError();
        }
    }
    
    /**
     * Public, so callers can read and write components directly; the getters and setters below do
     * the same.
     */
    public float x;
    public float y;
    public float z;
    
    
    /**
     * A fixed serialization id keeps serialized vectors readable while the field layout stays the
     * same.
     */
    static final long serialVersionUID = 5019834619484343712L;
    
    
    public final float getX() {
        return this.x;
    }
    
    public final void setX(float xCoord) {
        this.x = xCoord;
    }
    
    public final float getY() {
        return this.y;
    }
    
    public final void setY(float yCoord) {
        this.y = yCoord;
    }
    
    public final float getZ() {
        return this.z;
    }
    
    public final void setZ(float zCoord) {
        this.z = zCoord;
    }
}
