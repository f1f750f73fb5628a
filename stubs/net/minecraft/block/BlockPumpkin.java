package net.minecraft.block;

import app.ui.BlockPos;
import app.ui.EnumFacing;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockPumpkin class: pumpkin or lit pumpkin facing a horizontal direction.
 */
public class BlockPumpkin extends BlockDirectional {

    public BlockPumpkin(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, FACING);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(FACING, EnumFacing.getHorizontal(meta));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(FACING).getHorizontalIndex();
    }

    /** Whether a dispenser may place the pumpkin here: a replaceable cell on a solid top. */
    public boolean N(World world, BlockPos pos) {
        Block below = world.getBlockState(pos.down()).getBlock();
        return world.getBlockState(pos).getBlock().getMaterial().cT() && below.getMaterial().cU() && below.isFullCube();
    }
}
