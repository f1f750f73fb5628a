package app.ui;

import net.minecraft.block.state.IBlockState;

/**
 * A dispenser as its behaviours see it: its world, the middle of its block, its facing bits and
 * its tile entity.
 */
public class BlockSource implements DispenseSource {
    private final World world;
    private final BlockPos pos;

    public BlockSource(World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
    }

    @Override
    public double getX() {
        return this.pos.getX() + 0.5D;
    }

    @Override
    public double getY() {
        return this.pos.getY() + 0.5D;
    }

    @Override
    public double getZ() {
        return this.pos.getZ() + 0.5D;
    }

    @Override
    public BlockPos getBlockPosition() {
        return this.pos;
    }

    @Override
    public int getMeta() {
        IBlockState state = this.world.getBlockState(this.pos);
        return state.getBlock().getMetaFromState(state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends TileEntity> T getTileEntity() {
        return (T) this.world.getTileEntity(this.pos);
    }

    @Override
    public World getWorld() {
        return this.world;
    }
}
