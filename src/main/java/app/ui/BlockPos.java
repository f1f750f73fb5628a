package app.ui;

/**
 * Integer position of one block in the world.
 */
public class BlockPos extends DirectionNormal {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }
}
