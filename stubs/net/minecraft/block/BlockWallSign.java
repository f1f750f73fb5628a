package net.minecraft.block;

import app.ui.TileEntity;
import app.ui.World;
import app.ui.ShopEntity;
import app.ui.EnumFacing;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockWallSign class: sign on a wall.
 */
public class BlockWallSign extends Block implements ITileEntityProvider {

    /** The direction the sign faces. */
    public static final PropertyDirection bJ = PropertyDirection.createHorizontal("facing");

    public BlockWallSign(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, bJ);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(bJ, EnumFacing.getHorizontal(meta & 3));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(bJ).getHorizontalIndex();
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
