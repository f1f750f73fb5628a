package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockCactus class: cactus; grows upwards in sixteen stages.
 */
public class BlockCactus extends Block {

    /** The growth stage. */
    public static final PropertyInteger ce = PropertyInteger.create("age", 0, 15);

    public BlockCactus(Material material) {
        super(material);
        this.tickRandomly = true;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, ce);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(ce, Math.min(Math.max(meta, 0), 15));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(ce);
    }
}
