package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockAnvil class: anvil; damage 0 to 2 shows how worn it is.
 */
public class BlockAnvil extends BlockFalling {

    /** How worn the anvil is. */
    public static final PropertyInteger DAMAGE = PropertyInteger.create("damage", 0, 2);

    public BlockAnvil(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, DAMAGE);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(DAMAGE, Math.min((meta & 15) >> 2, 2));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(DAMAGE) << 2;
    }

    @Override
    public int damageDropped(IBlockState state) {
        return state.getValue(DAMAGE);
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
