package app.ui;

import app.bridge2.LabelBridge;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Raw Comparable: compareTo casts, so comparing with another type throws ClassCastException.
 */
public class DirectionNormal implements Comparable {
    public static final DirectionNormal ORIGIN = new DirectionNormal(0, 0, 0);
    private final int x;
    private final int y;
    private final int z;

    public DirectionNormal(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public DirectionNormal(double x, double y, double z) {
        // Floors rather than truncates, so -0.5 becomes -1.
        this(MathUtil.floor(x), MathUtil.floor(y), MathUtil.floor(z));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DirectionNormal)) {
            return false;
        } else {
            DirectionNormal blockpos = (DirectionNormal) o;
            return this.getX() != blockpos.getX() ? false : (this.getY() != blockpos.getY() ? false : this.getZ() == blockpos.getZ());
        }
    }

    @Override
    public int hashCode() {
        // Example: (1,2,3) hashes to (2 + 93) * 31 + 1 = 2946.
        return (this.getY() + this.getZ() * 31) * 31 + this.getX();
    }

    /**
     * Compare this position with the given one, ordering by y, then z, then x. Returns the difference of the first
     * coordinate that differs, or 0 if they are equal.
     */
    public int compareWith(DirectionNormal pos) {
        return this.getY() == pos.getY() ? (this.getZ() == pos.getZ() ? this.getX() - pos.getX() : this.getZ() - pos.getZ()) : this.getY() - pos.getY();
    }

    /**
     * Get the X coordinate
     */
    public int getX() {
        return this.x;
    }

    /**
     * Get the Y coordinate
     */
    public int getY() {
        return this.y;
    }

    /**
     * Get the Z coordinate
     */
    public int getZ() {
        return this.z;
    }

    /**
     * Calculate the cross product of this and the given position
     */
    public DirectionNormal cross(DirectionNormal pos) {
        // Example: (1,0,0) cross (0,1,0) gives (0,0,1).
        return new DirectionNormal(this.getY() * pos.getZ() - this.getZ() * pos.getY(), this.getZ() * pos.getX() - this.getX() * pos.getZ(), this.getX() * pos.getY() - this.getY() * pos.getX());
    }

    /**
     * Calculate squared distance from this position to the given coordinates
     */
    public double distanceSqrTo(double x, double y, double z) {
        // Measured from the corner. distanceSqrToCenter adds 0.5 per axis.
        double d0 = (double) this.getX() - x;
        double d1 = (double) this.getY() - y;
        double d2 = (double) this.getZ() - z;
        return d0 * d0 + d1 * d1 + d2 * d2;
    }

    /**
     * Calculate squared distance from the center of this position to the given coordinates
     */
    public double distanceSqrToCenter(double x, double y, double z) {
        double d0 = (double) this.getX() + 0.5D - x;
        double d1 = (double) this.getY() + 0.5D - y;
        double d2 = (double) this.getZ() + 0.5D - z;
        return d0 * d0 + d1 * d1 + d2 * d2;
    }

    /**
     * Calculate squared distance from this position to the given position
     */
    public double distanceSqrToPos(DirectionNormal pos) {
        // Corner to corner.
        return this.distanceSqrTo((double) pos.getX(), (double) pos.getY(), (double) pos.getZ());
    }

    @Override
    public String toString() {
        return GenUtil.buildString(GenUtil.addValue(GenUtil.addValue(GenUtil.addValue(GenUtil.toStringHelper(this), StringProvider.xLabel(), this.getX()), StringProvider.yLabel(), this.getY()), LabelBridge.getLabel(), this.getZ()));
    }

    @Override
    public int compareTo(Object other) {
        return this.compareWith((DirectionNormal) other);
    }
}
