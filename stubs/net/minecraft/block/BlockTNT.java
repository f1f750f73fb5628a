package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockTNT class: TNT; primed when broken while set to explode.
 */
public class BlockTNT extends Block {

    /** Whether breaking the block sets it off. */
    public static final PropertyBool iE = PropertyBool.create("explode");

    public BlockTNT(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, iE);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(iE, (meta & 1) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(iE) ? 1 : 0;
    }
}
