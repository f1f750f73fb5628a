package net.minecraft.block;

import app.ui.TileEntity;
import app.ui.World;
import app.ui.ShopEntity;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockStandingSign class: sign on a post, turned in sixteen steps.
 */
public class BlockStandingSign extends Block implements ITileEntityProvider {

    /** The turn of the sign in sixteenths of a circle. */
    public static final PropertyInteger bN = PropertyInteger.create("rotation", 0, 15);

    public BlockStandingSign(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, bN);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(bN, meta & 15);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(bN);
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
        return new ShopEntity();
    }
}
