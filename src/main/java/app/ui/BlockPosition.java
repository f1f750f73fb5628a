/*
 * Immutable integer coordinates of a block that serve as a hash key: the constructor packs the
 * coordinates into a hash once, hashCode returns it, and equals checks it before the coordinates.
 * The other fields can change; index starts at -1 and hasIndex reports whether it has since been
 * set to zero or more.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class BlockPosition {
    public final int posX;
    public final int posY;
    public final int posZ;
    /**
     * Pre-computed hashcode, packed from x, y and z
     */
    private final int hash;
    /**
     * An index of -1 means this position hasn't been assigned an index yet.
     */
    int index;
    float gScore;
    float hScore;
    float fScore;
    BlockPosition cameFrom;
    public boolean inOpenSet;

    public BlockPosition(int x, int y, int z) {
        this.index = -1;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.hash = computeHash(x, y, z);
    }

    /**
     * Packs y into the low 8 bits, x's low 15 bits from bit 8 and z's low bits from bit 24, and
     * adds extra bits for negative x and z; e.g. (1, 2, 3) gives 2 | 256 | 50331648 = 50331906.
     * Distinct positions can share a value.
     */
    public static int computeHash(int x, int y, int z) {
        return y & 255 | (x & 32767) << 8 | (z & 32767) << 24 | (x < 0 ? Integer.MIN_VALUE : 0) | (z < 0 ? '\u8000' : 0);
    }

    public float distanceTo(BlockPosition other) {
        return (float) MathUtil.sqrt(this.squaredDistanceTo(other));
    }

    public float squaredDistanceTo(BlockPosition other) {
        float dx = (float) (other.posX - this.posX);
        float dy = (float) (other.posY - this.posY);
        float dz = (float) (other.posZ - this.posZ);
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof BlockPosition)) {
            return false;
        } else {
            BlockPosition other = (BlockPosition) obj;
            // A hash mismatch rejects quickly; the coordinate checks settle positions whose hashes
            // collide.
            return this.hash != other.hash ? false : (this.posX != other.posX ? false : (this.posY != other.posY ? false : this.posZ == other.posZ));
        }
    }

    public int hashCode() {
        return this.hash;
    }

    public boolean hasIndex() {
        return this.index >= 0;
    }

    public String toString() {
        return GenUtil.builderToString(GenUtil.appendInt(GenUtil.appendString(GenUtil.appendInt(GenUtil.appendString(new StringBuilder(GenUtil.intToString(this.posX)), StringProvider.coordinateSeparator()), this.posY), StringProvider.coordinateSeparator()), this.posZ));
    }
}
