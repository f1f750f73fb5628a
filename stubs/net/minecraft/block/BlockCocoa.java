package net.minecraft.block;

import app.ui.DyeColor;
import app.ui.EnumFacing;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockCocoa class: cocoa pod on a jungle log: faces the log and grows in three stages.
 */
public class BlockCocoa extends Block {

    /** The side the pod faces. */
    public static final PropertyDirection bJ = PropertyDirection.createHorizontal("facing");
    /** The growth stage. */
    public static final PropertyInteger ce = PropertyInteger.create("age", 0, 2);

    public BlockCocoa(Material material) {
        super(material);
        this.tickRandomly = true;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, bJ, ce);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(bJ, EnumFacing.getHorizontal(meta)).withProperty(ce, Math.min((meta & 15) >> 2, 2));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(bJ).getHorizontalIndex() | state.getValue(ce) << 2;
    }

    /** The pod drops cocoa beans: the brown dye. */
    @Override
    public int damageDropped(IBlockState state) {
        return DyeColor.BROWN.getDyeDamage();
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
