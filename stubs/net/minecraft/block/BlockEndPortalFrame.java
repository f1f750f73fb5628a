package net.minecraft.block;

import app.ui.BlockPos;
import app.ui.LivingEntity;
import app.ui.World;
import app.ui.EnumFacing;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockEndPortalFrame class: end portal frame; may hold an eye.
 */
public class BlockEndPortalFrame extends Block {

    /** The direction the frame faces. */
    public static final PropertyDirection bJ = PropertyDirection.createHorizontal("facing");
    /** Whether an eye sits in the frame. */
    public static final PropertyBool cV = PropertyBool.create("eye");

    public BlockEndPortalFrame(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, bJ, cV);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(bJ, EnumFacing.getHorizontal(meta & 3)).withProperty(cV, (meta & 4) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(bJ).getHorizontalIndex() | (state.getValue(cV) ? 4 : 0);
    }

    /** Placed empty, facing the entity that places it. */
    @Override
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getDefaultState().withProperty(bJ, placer.getHorizontalFacing().getOpposite()).withProperty(cV, false);
    }
}
