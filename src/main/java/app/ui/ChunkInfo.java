package app.ui;

/**
 * A cell reached by the visibility walk: the face it was entered through, the faces already
 * crossed on the way, and how many steps from the viewer it lies.
 */
public class ChunkInfo {
    public final Cell cell;
    public final EnumFacing facing;
    public final int counter;
    /** Bit set of the EnumFacing indices crossed on the way here. */
    public int crossedFaces;

    public ChunkInfo(Cell cell, EnumFacing facing, int counter) {
        this.cell = cell;
        this.facing = facing;
        this.counter = counter;
    }

    public boolean hasCrossed(EnumFacing face) {
        return (this.crossedFaces & 1 << face.getIndex()) != 0;
    }
}
