package app.ui;

import com.google.common.collect.AbstractIterator;

import java.util.Iterator;

import app.util.GenUtil;

/**
 * Integer position of one block in the world, with neighbour and offset helpers and a packed
 * long form (26 bits x, 12 bits y, 26 bits z).
 */
public class BlockPos extends DirectionNormal {
    public static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;
    private static final long XZ_MASK = (1L << XZ_BITS) - 1L;
    private static final long Y_MASK = (1L << Y_BITS) - 1L;

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z) {
        super(x, y, z);
    }

    /**
     * The block the entity's feet are in.
     */
    public BlockPos(Entity entity) {
        this(entity.posX, entity.posY, entity.posZ);
    }

    public BlockPos(Vec3 vec) {
        this(vec.x, vec.y, vec.z);
    }

    public BlockPos(DirectionNormal pos) {
        this(pos.getX(), pos.getY(), pos.getZ());
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(this.getX() + dx, this.getY() + dy, this.getZ() + dz);
    }

    public BlockPos add(int dx, int dy, int dz) {
        return this.offset(dx, dy, dz);
    }

    public BlockPos add(DirectionNormal other) {
        return this.offset(other.getX(), other.getY(), other.getZ());
    }

    public BlockPos addDouble(double dx, double dy, double dz) {
        return dx == 0.0D && dy == 0.0D && dz == 0.0D ? this : new BlockPos((double) this.getX() + dx, (double) this.getY() + dy, (double) this.getZ() + dz);
    }

    public BlockPos subtract(DirectionNormal other) {
        return this.offset(-other.getX(), -other.getY(), -other.getZ());
    }

    public BlockPos up() {
        return this.up(1);
    }

    public BlockPos up(int n) {
        return this.shiftBy(EnumFacing.UP, n);
    }

    public BlockPos down() {
        return this.down(1);
    }

    public BlockPos down(int n) {
        return this.shiftBy(EnumFacing.DOWN, n);
    }

    public BlockPos north() {
        return this.north(1);
    }

    public BlockPos north(int n) {
        return this.shiftBy(EnumFacing.NORTH, n);
    }

    public BlockPos south() {
        return this.south(1);
    }

    public BlockPos south(int n) {
        return this.shiftBy(EnumFacing.SOUTH, n);
    }

    public BlockPos east() {
        return this.east(1);
    }

    public BlockPos east(int n) {
        return this.shiftBy(EnumFacing.EAST, n);
    }

    public BlockPos west() {
        return this.west(1);
    }

    public BlockPos west(int n) {
        return this.shiftBy(EnumFacing.WEST, n);
    }

    /**
     * n blocks higher (callers raise trunks and spawn heights with it).
     */
    public BlockPos moveNorth(int n) {
        return this.up(n);
    }

    /**
     * n blocks lower.
     */
    public BlockPos moveSouth(int n) {
        return this.down(n);
    }

    /**
     * n blocks to the north.
     */
    public BlockPos moveUp(int n) {
        return this.north(n);
    }

    /**
     * n blocks to the south.
     */
    public BlockPos moveDown(int n) {
        return this.south(n);
    }

    public BlockPos moveEast(int n) {
        return this.east(n);
    }

    public BlockPos moveWest(int n) {
        return this.west(n);
    }

    public BlockPos offset(EnumFacing facing) {
        return this.shiftBy(facing, 1);
    }

    public BlockPos offset(EnumFacing facing, int n) {
        return this.shiftBy(facing, n);
    }

    public BlockPos shift(EnumFacing facing) {
        return this.shiftBy(facing, 1);
    }

    public BlockPos shiftBy(EnumFacing facing, int n) {
        return n == 0 ? this : new BlockPos(this.getX() + facing.getOffsetX() * n, this.getY() + facing.getOffsetY() * n, this.getZ() + facing.getOffsetZ() * n);
    }

    public double distanceSq(DirectionNormal other) {
        return this.distanceSqrToPos(other);
    }

    public double distanceSq(double x, double y, double z) {
        return this.distanceSqrTo(x, y, z);
    }

    public double distanceSqTo(double x, double y, double z) {
        return this.distanceSqrTo(x, y, z);
    }

    public long asLong() {
        return ((long) this.getX() & XZ_MASK) << (Y_BITS + XZ_BITS) | ((long) this.getY() & Y_MASK) << XZ_BITS | (long) this.getZ() & XZ_MASK;
    }

    public static BlockPos fromLong(long packed) {
        int x = (int) (packed << (64 - XZ_BITS - Y_BITS - XZ_BITS) >> (64 - XZ_BITS));
        int y = (int) (packed << (64 - Y_BITS - XZ_BITS) >> (64 - Y_BITS));
        int z = (int) (packed << (64 - XZ_BITS) >> (64 - XZ_BITS));
        return new BlockPos(x, y, z);
    }

    /**
     * Every position in the box spanned by the two corners (both inclusive), each a new BlockPos.
     */
    public static Iterable getAllInBox(BlockPos from, BlockPos to) {
        final BlockPos min = new BlockPos(GenUtil.min(from.getX(), to.getX()), GenUtil.min(from.getY(), to.getY()), GenUtil.min(from.getZ(), to.getZ()));
        final BlockPos max = new BlockPos(GenUtil.max(from.getX(), to.getX()), GenUtil.max(from.getY(), to.getY()), GenUtil.max(from.getZ(), to.getZ()));
        return new Iterable() {
            @Override
            public Iterator iterator() {
                return new BoxIterator(min, max, false);
            }
        };
    }

    /**
     * Like getAllInBox, but yields one MutableBlockPos moved in place.
     */
    public static Iterable getAllInBoxMutable(BlockPos from, BlockPos to) {
        final BlockPos min = new BlockPos(GenUtil.min(from.getX(), to.getX()), GenUtil.min(from.getY(), to.getY()), GenUtil.min(from.getZ(), to.getZ()));
        final BlockPos max = new BlockPos(GenUtil.max(from.getX(), to.getX()), GenUtil.max(from.getY(), to.getY()), GenUtil.max(from.getZ(), to.getZ()));
        return new Iterable() {
            @Override
            public Iterator iterator() {
                return new BoxIterator(min, max, true);
            }
        };
    }

    /**
     * Walks a box x fastest, then y, then z.
     */
    private static class BoxIterator extends AbstractIterator {
        private final BlockPos min;
        private final BlockPos max;
        private final boolean mutable;
        private MutableBlockPos cursor;

        BoxIterator(BlockPos min, BlockPos max, boolean mutable) {
            this.min = min;
            this.max = max;
            this.mutable = mutable;
        }

        @Override
        protected Object computeNext() {
            if (this.cursor == null) {
                this.cursor = new MutableBlockPos(this.min.getX(), this.min.getY(), this.min.getZ());
            } else if (this.cursor.equals(this.max)) {
                return this.endOfData();
            } else {
                int x = this.cursor.getX();
                int y = this.cursor.getY();
                int z = this.cursor.getZ();
                if (x < this.max.getX()) {
                    ++x;
                } else if (y < this.max.getY()) {
                    x = this.min.getX();
                    ++y;
                } else {
                    x = this.min.getX();
                    y = this.min.getY();
                    ++z;
                }
                this.cursor.set(x, y, z);
            }
            return this.mutable ? this.cursor : new BlockPos(this.cursor);
        }
    }

    /**
     * Block position whose coordinates are changed in place, for loops that visit many blocks.
     */
    public static class MutableBlockPos extends BlockPos {
        private int mx;
        private int my;
        private int mz;

        public MutableBlockPos() {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(0, 0, 0);
            this.mx = x;
            this.my = y;
            this.mz = z;
        }

        @Override
        public int getX() {
            return this.mx;
        }

        @Override
        public int getY() {
            return this.my;
        }

        @Override
        public int getZ() {
            return this.mz;
        }

        public MutableBlockPos set(int x, int y, int z) {
            this.mx = x;
            this.my = y;
            this.mz = z;
            return this;
        }
    }
}
