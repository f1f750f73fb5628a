package net.minecraft.block;

import app.ui.TileEntity;
import app.ui.World;
import app.ui.BrewingStandEntity;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockBrewingStand class: brewing stand with three bottle places.
 */
public class BlockBrewingStand extends Block implements ITileEntityProvider {

    /** Whether each of the three places holds a bottle. */
    public static final PropertyBool[] HAS_BOTTLE = { PropertyBool.create("has_bottle_0"), PropertyBool.create("has_bottle_1"), PropertyBool.create("has_bottle_2") };

    public BlockBrewingStand(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, HAS_BOTTLE);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(HAS_BOTTLE[0], (meta & 1) > 0).withProperty(HAS_BOTTLE[1], (meta & 2) > 0).withProperty(HAS_BOTTLE[2], (meta & 4) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return (state.getValue(HAS_BOTTLE[0]) ? 1 : 0) | (state.getValue(HAS_BOTTLE[1]) ? 2 : 0) | (state.getValue(HAS_BOTTLE[2]) ? 4 : 0);
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new BrewingStandEntity();
    }
}
