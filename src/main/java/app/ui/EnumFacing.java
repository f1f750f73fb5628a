package app.ui;

import java.util.Iterator;
import java.util.Random;

import app.util.GenUtil;

/**
 * The six directions a block face, a placement or a movement can point to. Index order is down,
 * up, north, south, west, east; the horizontal index runs south, west, north, east, turning
 * clockwise as seen from above.
 */
public enum EnumFacing {
    DOWN(0, 1, -1, Axis.Y, 0, -1, 0),
    UP(1, 0, -1, Axis.Y, 0, 1, 0),
    NORTH(2, 3, 2, Axis.Z, 0, 0, -1),
    SOUTH(3, 2, 0, Axis.Z, 0, 0, 1),
    WEST(4, 5, 1, Axis.X, -1, 0, 0),
    EAST(5, 4, 3, Axis.X, 1, 0, 0);

    public static final EnumFacing[] VALUES = new EnumFacing[6];
    private static final EnumFacing[] HORIZONTALS = new EnumFacing[4];

    private final int index;
    private final int opposite;
    private final int horizontalIndex;
    private final Axis axis;
    private final DirectionNormal directionVec;

    EnumFacing(int index, int opposite, int horizontalIndex, Axis axis, int x, int y, int z) {
        this.index = index;
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.axis = axis;
        this.directionVec = new DirectionNormal(x, y, z);
    }

    public int getIndex() {
        return this.index;
    }

    public int getHorizontalIndex() {
        return this.horizontalIndex;
    }

    public Axis getAxis() {
        return this.axis;
    }

    public EnumFacing getOpposite() {
        return VALUES[this.opposite];
    }

    /**
     * The next horizontal direction clockwise seen from above; up and down have none.
     */
    public EnumFacing rotateY() {
        switch (this) {
            case NORTH:
                return EAST;
            case EAST:
                return SOUTH;
            case SOUTH:
                return WEST;
            case WEST:
                return NORTH;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * The next horizontal direction counter-clockwise seen from above; up and down have none.
     */
    public EnumFacing rotateYCCW() {
        return this.rotateY().getOpposite();
    }

    public int getOffsetX() {
        return this.directionVec.getX();
    }

    public int getOffsetY() {
        return this.directionVec.getY();
    }

    public int getOffsetZ() {
        return this.directionVec.getZ();
    }

    public DirectionNormal getDirectionVec() {
        return this.directionVec;
    }

    /**
     * The lower-case constant name, as block state files and model files write it.
     */
    public String getName() {
        return GenUtil.normalizeKey(this.name());
    }

    @Override
    public String toString() {
        return this.getName();
    }

    /**
     * The direction with the given lower-case name, or null.
     */
    public static EnumFacing fromName(String name) {
        if (name != null)
            for (EnumFacing facing : VALUES)
                if (GenUtil.equals(facing.getName(), name))
                    return facing;
        return null;
    }

    /**
     * The direction with the given index; any int is folded into range.
     */
    public static EnumFacing byIndex(int index) {
        return VALUES[GenUtil.abs(index % VALUES.length)];
    }

    /**
     * The horizontal direction with the given horizontal index; any int is folded into range.
     */
    public static EnumFacing getHorizontal(int horizontalIndex) {
        return HORIZONTALS[GenUtil.abs(horizontalIndex % HORIZONTALS.length)];
    }

    /**
     * The horizontal direction an entity with the given yaw looks to.
     */
    public static EnumFacing fromAngle(double angle) {
        double value = angle * 4.0D / 360.0D + 0.5D;
        int i = (int) value;
        if (value < i)
            --i;
        return getHorizontal(i & 3);
    }

    public static EnumFacing random(Random rand) {
        return values()[GenUtil.nextInt(rand, values().length)];
    }

    static {
        for (EnumFacing facing : values()) {
            VALUES[facing.index] = facing;
            if (facing.axis.isHorizontal())
                HORIZONTALS[facing.horizontalIndex] = facing;
        }
    }

    /**
     * The three axes; X and Z are horizontal, Y vertical.
     */
    public enum Axis {
        X(false),
        Y(true),
        Z(false);

        private final boolean vertical;

        Axis(boolean vertical) {
            this.vertical = vertical;
        }

        public boolean isVertical() {
            return this.vertical;
        }

        public boolean isHorizontal() {
            return !this.vertical;
        }

        public String getName() {
            return GenUtil.normalizeKey(this.name());
        }

        /**
         * The axis with the given lower-case name, or null.
         */
        public static Axis fromName(String name) {
            if (name != null)
                for (Axis axis : values())
                    if (GenUtil.equals(axis.getName(), name))
                        return axis;
            return null;
        }
    }

    /**
     * The horizontal and the vertical directions as groups.
     */
    public enum Plane implements Iterable<EnumFacing> {
        HORIZONTAL,
        VERTICAL;

        public EnumFacing[] facings() {
            return this == HORIZONTAL ? new EnumFacing[] {NORTH, EAST, SOUTH, WEST} : new EnumFacing[] {UP, DOWN};
        }

        public EnumFacing random(Random rand) {
            EnumFacing[] facings = this.facings();
            return facings[GenUtil.nextInt(rand, facings.length)];
        }

        @Override
        public Iterator<EnumFacing> iterator() {
            return GenUtil.arrayIterator(this.facings());
        }
    }
}
