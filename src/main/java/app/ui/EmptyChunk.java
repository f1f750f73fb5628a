package app.ui;

import net.minecraft.block.state.IBlockState;

/**
 * The stand-in column a client world returns for chunks it has not received: all air, and
 * changes to it are dropped.
 */
public class EmptyChunk extends Chunk {

    public EmptyChunk(World world, int x, int z) {
        super(world, x, z);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public IBlockState setBlockState(BlockPos pos, IBlockState state) {
        return null;
    }
}
