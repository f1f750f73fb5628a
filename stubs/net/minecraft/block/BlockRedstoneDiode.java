package net.minecraft.block;

import app.ui.EnumFacing;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockRedstoneDiode class: repeater or comparator facing a horizontal direction.
 */
public abstract class BlockRedstoneDiode extends BlockDirectional {

    public BlockRedstoneDiode(Material material) {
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

    /** Whether the block is a repeater or a comparator. */
    public static boolean j(Block block) {
        return block instanceof BlockRedstoneDiode;
    }

    /** Whether the block is this kind of diode (powered or not). */
    public boolean k(Block other) {
        return other != null && other.getClass() == this.getClass();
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
