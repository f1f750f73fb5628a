package app.ui;

import app.util.GenUtil;

/**
 * An axis-aligned box of whole block positions, both corners included: the extent of a structure
 * or of one of its pieces, or an area of blocks asked for.
 */
public class BoundingBox {
    public int minX;
    public int minY;
    public int minZ;
    public int maxX;
    public int maxY;
    public int maxZ;

    public BoundingBox() {
    }

    /** A box from the six values saved by toIntArray. */
    public BoundingBox(int[] coords) {
        if (coords.length == 6) {
            this.minX = coords[0];
            this.minY = coords[1];
            this.minZ = coords[2];
            this.maxX = coords[3];
            this.maxY = coords[4];
            this.maxZ = coords[5];
        }
    }

    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    /** The box spanned by two corners given in any order. */
    public BoundingBox(DirectionNormal first, DirectionNormal second) {
        this.minX = GenUtil.min(first.getX(), second.getX());
        this.minY = GenUtil.min(first.getY(), second.getY());
        this.minZ = GenUtil.min(first.getZ(), second.getZ());
        this.maxX = GenUtil.max(first.getX(), second.getX());
        this.maxY = GenUtil.max(first.getY(), second.getY());
        this.maxZ = GenUtil.max(first.getZ(), second.getZ());
    }

    /**
     * The box of a structure piece entered at (x, y, z) and reaching forward along facing:
     * width blocks across (shifted sideways by side), height blocks up from y + rise, length
     * blocks forward. Its corners match the local frame of StructurePiece: local x runs across
     * from the box's low side, local z runs forward from the entrance.
     */
    public static BoundingBox orient(int x, int y, int z, int side, int rise, int width, int height, int length, EnumFacing facing) {
        int minY = y + rise;
        int maxY = minY + height - 1;

        switch (facing) {
        case NORTH:
            return new BoundingBox(x + side, minY, z - length + 1, x + side + width - 1, maxY, z);
        case SOUTH:
            return new BoundingBox(x + side, minY, z, x + side + width - 1, maxY, z + length - 1);
        case WEST:
            return new BoundingBox(x - length + 1, minY, z + side, x, maxY, z + side + width - 1);
        default:
            return new BoundingBox(x, minY, z + side, x + length - 1, maxY, z + side + width - 1);
        }
    }

    /** A box holding nothing, that grows to what expandTo adds to it. */
    public static BoundingBox createNew() {
        return new BoundingBox(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public boolean intersectsWith(BoundingBox other) {
        return this.maxX >= other.minX && this.minX <= other.maxX && this.maxZ >= other.minZ && this.minZ <= other.maxZ && this.maxY >= other.minY && this.minY <= other.maxY;
    }

    /** Grows this box to hold the other one too. */
    public void expandTo(BoundingBox other) {
        this.minX = GenUtil.min(this.minX, other.minX);
        this.minY = GenUtil.min(this.minY, other.minY);
        this.minZ = GenUtil.min(this.minZ, other.minZ);
        this.maxX = GenUtil.max(this.maxX, other.maxX);
        this.maxY = GenUtil.max(this.maxY, other.maxY);
        this.maxZ = GenUtil.max(this.maxZ, other.maxZ);
    }

    public void offset(int x, int y, int z) {
        this.minX += x;
        this.minY += y;
        this.minZ += z;
        this.maxX += x;
        this.maxY += y;
        this.maxZ += z;
    }

    public boolean isVecInside(DirectionNormal pos) {
        return pos.getX() >= this.minX && pos.getX() <= this.maxX && pos.getZ() >= this.minZ && pos.getZ() <= this.maxZ && pos.getY() >= this.minY && pos.getY() <= this.maxY;
    }

    /** How far the far corner lies from the near one. */
    public DirectionNormal getSize() {
        return new DirectionNormal(this.maxX - this.minX, this.maxY - this.minY, this.maxZ - this.minZ);
    }

    public int getXSize() {
        return this.maxX - this.minX + 1;
    }

    public int getYSize() {
        return this.maxY - this.minY + 1;
    }

    public int getZSize() {
        return this.maxZ - this.minZ + 1;
    }

    public DirectionNormal getCenter() {
        return new DirectionNormal(this.minX + (this.maxX - this.minX + 1) / 2, this.minY + (this.maxY - this.minY + 1) / 2, this.minZ + (this.maxZ - this.minZ + 1) / 2);
    }

    public int[] toIntArray() {
        return new int[] {this.minX, this.minY, this.minZ, this.maxX, this.maxY, this.maxZ};
    }

    public NbtIntArrayTag toNbt() {
        return new NbtIntArrayTag(this.toIntArray());
    }
}
