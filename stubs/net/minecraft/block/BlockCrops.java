package net.minecraft.block;

import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockCrops class: crop plant that grows in eight stages on farmland.
 */
public class BlockCrops extends BlockBush {

    /** The growth stage. */
    public static final PropertyInteger ce = PropertyInteger.create("age", 0, 7);

    public BlockCrops() {
        super();
        this.tickRandomly = true;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, ce);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(ce, Math.min(Math.max(meta, 0), 7));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(ce);
    }
}
