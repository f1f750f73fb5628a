/*
 * Mutable block coordinate that overrides the BlockPos getters with its own fields and caches its
 * one-step neighbours as further MutablePoints. setPosition marks the point dirty, and the next
 * shift call moves the cached neighbours to match before returning one, so neighbours handed out
 * earlier move with this point. Each neighbour is created with one less depth, and at depth zero
 * shift falls back to the base class offset. getAllInBoxMutable walks a box by repositioning one
 * shared instance, so callers that keep a point must take copyPos.
 */
package app.ui;

import com.google.common.collect.AbstractIterator;

import java.util.Iterator;

import app.util.GenUtil;

/**
 * Block position whose coordinates can be changed in place. Neighbours returned
 * by {@link #shift(EnumFacing)} are cached and reused down to a fixed depth.
 */
public class MutablePoint extends BlockPos {
    private int posX;

    private int posY;

    private int posZ;

    /**
     * Remaining caching levels: neighbours get depth - 1, and a point at 0 or below never caches;
     * the three-argument constructors start at 0.
     */
    private int depth;

    /**
     * Lazily allocated and indexed by EnumFacing.getIndex(); a slot is filled on the first shift
     * in that direction.
     */
    private MutablePoint[] neighbors;

    /**
     * Set by setPosition and cleared by refreshNeighbors; while set, cached neighbours still hold
     * positions from before the move.
     */
    private boolean dirty;

    public MutablePoint(int x, int y, int z) {
        this(x, y, z, 0);
    }

    public MutablePoint(double x, double y, double z) {
        this(MathUtil.floor(x), MathUtil.floor(y), MathUtil.floor(z));
    }

    public MutablePoint(int x, int y, int z, int maxDepth) {
        // The base object is fixed at the origin; the real coordinates are held in posX, posY and
        // posZ and read through the overridden getters.
        super(0, 0, 0);
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.depth = maxDepth;
    }

    @Override
    public int getX() {
        return this.posX;
    }

    @Override
    public int getY() {
        return this.posY;
    }

    @Override
    public int getZ() {
        return this.posZ;
    }

    public void setPosition(int x, int y, int z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.dirty = true;
    }

    public void setPositionDouble(double x, double y, double z) {
        this.setPosition(MathUtil.floor(x), MathUtil.floor(y), MathUtil.floor(z));
    }

    @Override
    public BlockPos shift(EnumFacing facing) {
        if (depth <= 0) {
            // Caching depth exhausted; fall back to a plain offset
            return super.shiftBy(facing, 1);
        } else {
            if (this.neighbors == null) {
                this.neighbors = new MutablePoint[EnumFacing.VALUES.length];
            }
            // Refresh before reading the slot so a cached neighbour is never returned at its old
            // offset.
            if (this.dirty) {
                this.refreshNeighbors();
            }
            int i = facing.getIndex();
            MutablePoint neighbor = this.neighbors[i];

            if (neighbor == null) {
                int k = this.posX + facing.getOffsetX();
                int j = this.posY + facing.getOffsetY();
                int l = this.posZ + facing.getOffsetZ();
                // Example: at (5,64,5) with depth 3, a facing with offsets (0,1,0) gives a new
                // point (5,65,5) with depth 2, stored for reuse.
                neighbor = new MutablePoint(k, j, l, this.depth - 1);
                this.neighbors[i] = neighbor;
            }
            return neighbor;
        }
    }

    /**
     * Returns a BlockPos offset in the given direction by the given distance.
     */
    @Override
    public BlockPos shiftBy(EnumFacing facing, int manhattan) {
        // Only a distance of exactly 1 goes through the neighbour cache.
        return manhattan == 1 ? this.shift(facing) : super.shiftBy(facing, manhattan);
    }

    private void refreshNeighbors() {
        for (int i = 0; i < 6; ++i) {
            MutablePoint neighbor = this.neighbors[i];

            if (neighbor != null) {
                EnumFacing side = EnumFacing.VALUES[i];
                int j = this.posX + side.getOffsetX();
                int k = this.posY + side.getOffsetY();
                int l = this.posZ + side.getOffsetZ();
                // setPosition also marks the neighbour dirty, so its own cached neighbours are
                // refreshed lazily on its next shift.
                neighbor.setPosition(j, k, l);
            }
        }

        this.dirty = false;
    }

    public static Iterable getAllInBoxMutable(BlockPos start, BlockPos end) {
        // Corners are normalised so start and end may be given in any order.
        final BlockPos min = new BlockPos(GenUtil.min(start.getX(), end.getX()),
                GenUtil.min(start.getY(), end.getY()), GenUtil.min(start.getZ(), end.getZ()));
        final BlockPos max = new BlockPos(GenUtil.max(start.getX(), end.getX()),
                GenUtil.max(start.getY(), end.getY()), GenUtil.max(start.getZ(), end.getZ()));
        return new Iterable() {
            @Override
            public Iterator iterator() {
                return new AbstractIterator() {
                    private MutablePoint current = null;

                    protected MutablePoint nextPoint() {
                        if (this.current == null) {
                            // The first call creates the single instance that every later step
                            // repositions, with depth 3 so three levels of neighbours can be
                            // cached.
                            this.current = new MutablePoint(min.getX(), min.getY(), min.getZ(), 3);
                            return this.current;
                        } else if (this.current.equals(max)) {
                            return (MutablePoint) this.endOfData();
                        } else {
                            int i = this.current.getX();
                            int j = this.current.getY();
                            int k = this.current.getZ();

                            // X advances fastest, then Y, then Z; e.g. min (0,0,0) and max (1,1,0)
                            // yield (0,0,0), (1,0,0), (0,1,0), (1,1,0).
                            if (i < max.getX()) {
                                ++i;
                            } else if (j < max.getY()) {
                                i = min.getX();
                                ++j;
                            } else if (k < max.getZ()) {
                                i = min.getX();
                                j = min.getY();
                                ++k;
                            }

                            this.current.setPosition(i, j, k);
                            return this.current;
                        }
                    }

                    protected Object computeNext() {
                        return nextPoint();
                    }
                };
            }
        };
    }

    /**
     * A new BlockPos with the current coordinates, so later setPosition calls on this point do not
     * change it.
     */
    public BlockPos copyPos() {
        return new BlockPos(this.getX(), this.getY(), this.getZ());
    }
}
