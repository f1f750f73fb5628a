package net.minecraft.block;

import app.ui.EnumFacing;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockStem class: pumpkin or melon stem: grows in eight stages, then bends towards its fruit.
 */
public class BlockStem extends BlockBush {

    /** The growth stage. */
    public static final PropertyInteger ce = PropertyInteger.create("age", 0, 7);
    /** Where the stem bends: up while growing, else towards the fruit. */
    public static final PropertyDirection bJ = PropertyDirection.create("facing");

    public BlockStem() {
        super();
        this.tickRandomly = true;
        this.setDefaultState(this.getDefaultState().withProperty(bJ, EnumFacing.UP));
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, ce, bJ);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(ce, meta & 7);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(ce);
    }
}
