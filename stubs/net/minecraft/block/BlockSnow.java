package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockSnow class: snow layer, 1 to 8 layers high.
 */
public class BlockSnow extends Block {

    /** How many layers high the snow is. */
    public static final PropertyInteger hC = PropertyInteger.create("layers", 1, 8);

    public BlockSnow(Material material) {
        super(material);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, hC);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(hC, (meta & 7) + 1);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(hC) - 1;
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
