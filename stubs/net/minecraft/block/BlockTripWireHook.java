package net.minecraft.block;

import app.ui.EnumFacing;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockTripWireHook class: tripwire hook facing a horizontal direction; attached when a wire spans to another hook.
 */
public class BlockTripWireHook extends Block {

    /** The direction the hook faces. */
    private static final PropertyDirection FACING = PropertyDirection.createHorizontal("facing");
    /** Whether a wire is attached. */
    public static final PropertyBool iO = PropertyBool.create("attached");

    public BlockTripWireHook(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, FACING, iO);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(FACING, EnumFacing.getHorizontal(meta & 3)).withProperty(iO, (meta & 4) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(FACING).getHorizontalIndex() | (state.getValue(iO) ? 4 : 0);
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }
}
