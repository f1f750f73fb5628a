/*
 * Abstract mutable vector of four int components, used through subclasses. Every operation writes
 * into this instance in place: the set forms compute the result from other vectors, and the plain
 * forms update the current values. All arithmetic wraps on int overflow. equals and hashCode look
 * only at the four components, so vectors of different subclasses with equal values are equal and
 * hash alike.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

import java.io.Serializable;

public abstract class Vector4i
    implements Serializable, Cloneable
{

    
    /**
     * Serialization checks this value when an instance is read back.
     */
    static final long serialVersionUID = 8064614250942616720L;
    /**
     * These fields are public, so any code holding a vector can change it between calls.
     */
    public int x, y, z, w;

    
    public Vector4i(int x, int y, int z, int w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /**
     * Reads indices 0 to 3: a shorter array throws ArrayIndexOutOfBoundsException, and extra
     * elements are ignored.
     */
    public Vector4i(int[] v) {
        this.x = v[0];
        this.y = v[1];
        this.z = v[2];
        this.w = v[3];
    }

    public Vector4i(Vector4i v1) {
        this.x = v1.x;
        this.y = v1.y;
        this.z = v1.z;
        this.w = v1.w;
    }

    public Vector4i() {
        this.x = 0;
        this.y = 0;
        this.z = 0;
        this.w = 0;
    }

    public final void set(int x, int y, int z, int w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

        
    public final void setFromArray(int[] v) {
        this.x = v[0];
        this.y = v[1];
        this.z = v[2];
        this.w = v[3];
    }

    public final void set(Vector4i v1) {
        this.x = v1.x;
        this.y = v1.y;
        this.z = v1.z;
        this.w = v1.w;
    }

            
    /**
     * The target array must have at least four slots; it is written in place and only indices 0 to
     * 3 change.
     */
    public final void copyToArray(int v[]) {
        v[0] = this.x;
        v[1] = this.y;
        v[2] = this.z;
        v[3] = this.w;
    }

        
    public final void copyTo(Vector4i v1) {
        v1.x = this.x;
        v1.y = this.y;
        v1.z = this.z;
        v1.w = this.w;
    }

    
    /**
     * This also works when v1 or v2 is this vector, because each component is read before it is
     * written.
     */
    public final void setSum(Vector4i v1, Vector4i v2) {
        this.x = v1.x + v2.x;
        this.y = v1.y + v2.y;
        this.z = v1.z + v2.z;
        this.w = v1.w + v2.w;
    }

    
    public final void add(Vector4i v1) {
        this.x += v1.x;
        this.y += v1.y;
        this.z += v1.z;
        this.w += v1.w;
    }

    public final void setDifference(Vector4i v1, Vector4i v2) {
        this.x = v1.x - v2.x;
        this.y = v1.y - v2.y;
        this.z = v1.z - v2.z;
        this.w = v1.w - v2.w;
    }

    
    public final void subtract(Vector4i v1) {
        this.x -= v1.x;
        this.y -= v1.y;
        this.z -= v1.z;
        this.w -= v1.w;
    }

        
    public final void setNegated(Vector4i v1) {
        this.x = -v1.x;
        this.y = -v1.y;
        this.z = -v1.z;
        this.w = -v1.w;
    }

    public final void negate() {
        this.x = -this.x;
        this.y = -this.y;
        this.z = -this.z;
        this.w = -this.w;
    }

    
    /**
     * There is no overflow check: setScaled(2, (2000000000,0,0,0)) leaves x at -294967296 after
     * wrapping.
     */
    public final void setScaled(int s, Vector4i v1) {
        this.x = s*v1.x;
        this.y = s*v1.y;
        this.z = s*v1.z;
        this.w = s*v1.w;
    }

    
    public final void scale(int s) {
        this.x *= s;
        this.y *= s;
        this.z *= s;
        this.w *= s;
    }

            
    /**
     * Example: s=2, v1=(1,2,3,4) and v2=(10,10,10,10) give (12,14,16,18).
     */
    public final void setScaledAdd(int s, Vector4i v1, Vector4i v2) {
        this.x = s*v1.x + v2.x;
        this.y = s*v1.y + v2.y;
        this.z = s*v1.z + v2.z;
        this.w = s*v1.w + v2.w;
    }

        
    /**
     * Scales this vector first, then adds v1: with this=(1,1,1,1), s=3 and v1=(0,1,2,3), the
     * result is (3,4,5,6).
     */
    public final void scaleAdd(int s, Vector4i v1) {
        this.x = s*this.x + v1.x;
        this.y = s*this.y + v1.y;
        this.z = s*this.z + v1.z;
        this.w = s*this.w + v1.w;
    }

    
    /**
     * The delimiters come from StringProvider; only the component order x, y, z, w is fixed here.
     */
    public String toString() {
    	
		StringBuilder sbuff;
		sbuff = new StringBuilder(StringProvider.open());
		sbuff.append(this.x).append(StringProvider.separator());
		sbuff.append(this.y).append(StringProvider.separator());
		sbuff.append(this.z).append(StringProvider.separator());
		sbuff.append(this.w).append(StringProvider.close());
		return GenUtil.build(sbuff);

    }

    
    /**
     * A null argument ends in the NullPointerException branch and any non-Vector4i ends in the
     * ClassCastException branch; both return false.
     */
    public boolean equals(Object t1) {
        try {
            Vector4i v2 = (Vector4i) t1;
            return  (this.x == v2.x) &&
                    (this.y == v2.y) &&
                    (this.z == v2.z) &&
                    (this.w == v2.w);
        }
        catch (NullPointerException e2) {
            return false;
        }
        catch (ClassCastException e1) {
            return false;
        }
    }

    
    /**
     * Combines the components in long arithmetic, then folds the high word into the low one.
     * Example: for (1,0,0,0), bits goes 32, 992, 30752, 953312; the upper half is 0, so the hash
     * is 953312.
     */
    public int hashCode() {
        long bits = 1L;
        bits = 31L * bits + (long) x;
        bits = 31L * bits + (long) y;
        bits = 31L * bits + (long) z;
        bits = 31L * bits + (long) w;
        return (int) (bits ^ (bits >> 32));
    }

        
    /**
     * max is tested before min, so when min is above max the result depends on the value: with min
     * 5 and max 3, a value of 4 becomes 3 and a value of 2 becomes 5.
     */
    public final void setClamped(int min, int max, Vector4i v1) {
        if (v1.x > max) {
            x = max;
        } else if (v1.x < min) {
            x = min;
        } else
            x = v1.x;
        if (v1.y > max) {
            y = max;
        } else if (v1.y < min) {
            y = min;
        } else
            y = v1.y;
        if (v1.z > max) {
            z = max;
        } else if (v1.z < min) {
            z = min;
        } else
            z = v1.z;
        if (v1.w > max) {
            w = max;
        } else if (v1.w < min) {
            w = min;
        } else
            w = v1.w;
    }

        
    public final void setMinClamped(int min, Vector4i v1) {
        if (v1.x < min) {
            x = min;
        } else
            x = v1.x;
        if (v1.y < min) {
            y = min;
        } else
            y = v1.y;
        if (v1.z < min) {
            z = min;
        } else
            z = v1.z;
        if (v1.w < min) {
            w = min;
        } else
            w = v1.w;
    }

        
    public final void setMaxClamped(int max, Vector4i v1) {
        if (v1.x > max) {
            x = max;
        } else
            x = v1.x;
        if (v1.y > max) {
            y = max;
        } else
            y = v1.y;
        if (v1.z > max) {
            z = max;
        } else
            z = v1.z;
        if (v1.w > max) {
            w = max;
        } else
            w = v1.w;
    }

        
    /**
     * Writes v1's components through GenUtil.floor into this vector; v1 itself is not assigned.
     */
    public final void setFloored(Vector4i v1) {
        x = GenUtil.floor(v1.x);
        y = GenUtil.floor(v1.y);
        z = GenUtil.floor(v1.z);
        w = GenUtil.floor(v1.w);
    }

        
    /**
     * Uses the same max-before-min order as setClamped, applied to this vector's own components.
     */
    public final void clamp(int min, int max) {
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
        if (z > max) {
            z = max;
        } else if (z < min) {
            z = min;
        }
        if (w > max) {
            w = max;
        } else if (w < min) {
            w = min;
        }
    }

        
    public final void clampMin(int min) {
        if (x < min) {
            x = min;
        }
        if (y < min) {
            y = min;
        }
        if (z < min) {
            z = min;
        }
        if (w < min) {
            w = min;
        }
    }

        
    public final void clampMax(int max) {
        if (x > max) {
            x = max;
        }
        if (y > max) {
            y = max;
        }
        if (z > max) {
            z = max;
        }
        if (w > max) {
            w = max;
        }
    }

        
    public final void floor() {
        x = GenUtil.floor(x);
        y = GenUtil.floor(y);
        z = GenUtil.floor(z);
        w = GenUtil.floor(w);
    }

    
    /**
     * Object.clone copies field by field; since every field is an int, changing the copy leaves
     * the original as it was. The InternalError cannot be reached while the class implements
     * Cloneable.
     */
    public Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    public final int getX() {
        return x;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final int getY() {
        return y;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final int getZ() {
        return z;
    }

    public final void setZ(int z) {
        this.z = z;
    }

    public final int getW() {
        return w;
    }

    public final void setW(int w) {
        this.w = w;
    }

}
