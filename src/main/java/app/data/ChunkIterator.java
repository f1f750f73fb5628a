/*
 * Walks chunk positions produced by an AxisLineIterator over the given bounds and returns the
 * world's chunk at each position. It implements the raw Iterator, so next() hands back a Cell
 * typed as Object, and hasNext simply follows the cursor.
 */
package app.data;

import java.util.Iterator;

import app.ui.Cell;
import app.ui.MutablePoint;
import app.ui.ChunkGrid;
import app.ui.BlockPos;

import app.bridge2.UnsupportedRemoveMessage;

public class ChunkIterator implements Iterator {
    private ChunkGrid world;
    private AxisLineIterator cursor;
    private MutablePoint chunkPos;

    public ChunkIterator(final ChunkGrid world, final BlockPos posMin, final BlockPos posMax, final int chunkSizeX, final int chunkSizeY) {
        this.chunkPos = new MutablePoint(0, 0, 0);
        this.world = world;
        this.cursor = new AxisLineIterator(posMin, posMax, chunkSizeX, chunkSizeY);
    }

    @Override
    public boolean hasNext() {
        return this.cursor.hasNext();
    }

    public Cell nextChunk() {
        final BlockPos position = this.cursor.nextPoint();
        // Chunk coordinates to block coordinates
        this.chunkPos.setPosition(position.getX() << 4, position.getY() << 4, position.getZ() << 4);
        // The shift above multiplies each coordinate by 16, so chunk (2, 0, -3) gives block
        // position (32, 0, -48). The same chunkPos object is overwritten and passed to getChunk on
        // every call.
        final Cell chunk = this.world.getChunk(this.chunkPos);
        return chunk;
    }

    @Override
    public void remove() {
        // Removal always throws a RuntimeException carrying the shared message.
        throw new RuntimeException(UnsupportedRemoveMessage.get());
    }

    @Override
    public Object next() {
        return this.nextChunk();
    }
}
