/*
 * Holds a fixed index and owning block position together with a mutable level and offset, of which
 * only the level is bounded.
 */
package app.ui;

public class BoundedLevel {

    private final int index;

    private final BlockPos owner;

    private int level;

    private int offset;

    public BoundedLevel(int index, BlockPos owner) {
        this.index = index;
        this.owner = owner;
    }

    public BlockPos getOwner() {
        return this.owner;
    }

    public void setLevel(int level) {
        // Caps from above only: 15 is stored as 10, while negative values pass through unchanged.
        if (level > 10) {
            level = 10;
        }
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return this.offset;
    }
}
