package net.minecraft.block;

import app.ui.LivingEntity;
import app.ui.AABB;
import app.ui.BlockPos;
import app.ui.EnumFacing;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockTorch class: torch standing on the ground or on a wall; its facing points away from its support.
 */
public class BlockTorch extends Block {

    /** The direction away from the supporting block (never down). */
    public static final PropertyDirection bJ = PropertyDirection.create("facing");

    public BlockTorch(Material material) {
        super(material);
        this.setDefaultState(this.getDefaultState().withProperty(bJ, EnumFacing.UP));
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, bJ);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(bJ, meta >= 1 && meta <= 5 ? EnumFacing.byIndex(meta) : EnumFacing.UP);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(bJ).getIndex();
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public AABB a(World world, BlockPos pos, IBlockState state) {
        return null;
    }

    /** Placed leaning away from the block it was placed against (standing when placed below one). */
    @Override
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getDefaultState().withProperty(bJ, side == EnumFacing.DOWN ? EnumFacing.UP : side);
    }
}
