package app.ui;

/**
 * Makes the render chunk cells of the view grid.
 */
public interface ChunkFactory {
	Cell create(World world, WorldRenderer worldRenderer, BlockPos blockPos, int cellIndex);
}
