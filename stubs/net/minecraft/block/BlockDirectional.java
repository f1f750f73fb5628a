package net.minecraft.block;

import app.ui.BlockPos;
import app.ui.EnumFacing;
import app.ui.LivingEntity;
import app.ui.World;
import net.minecraft.block.state.IBlockState;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;

/**
 * Stand-in for the host game's BlockDirectional class: block that faces one of the four horizontal directions.
 */
public abstract class BlockDirectional extends Block {
    /** The direction the block faces. */
    public static final PropertyDirection FACING = PropertyDirection.createHorizontal("facing");

    protected BlockDirectional(Material material) {
        super(material);
    }

    /** Placed facing the entity that places it. */
    @Override
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getStateFromMeta(meta).withProperty(FACING, placer.getHorizontalFacing().getOpposite());
    }
}
