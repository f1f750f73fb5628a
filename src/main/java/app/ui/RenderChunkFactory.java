/*
 * Builds a new Cell from the given world, renderer, position and index on each call.
 */
package app.ui;

public class RenderChunkFactory implements ChunkFactory
{
    @Override
    public Cell create (final World world, final WorldRenderer worldRenderer, final BlockPos blockPos, final int cellIndex) {
        return new Cell(world, worldRenderer, blockPos, cellIndex);
    }
}
