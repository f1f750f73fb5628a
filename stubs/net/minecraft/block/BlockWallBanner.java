package net.minecraft.block;

import app.ui.BannerBlockEntity;
import app.ui.EnumFacing;
import app.ui.TileEntity;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's wall banner block: a banner hung on the side of a block, facing
 * away from it (saved as the facing's index, 2 to 5), whose block entity holds its colours and
 * patterns.
 */
public class BlockWallBanner extends Block implements ITileEntityProvider {

    /** The direction the banner faces. */
    public static final PropertyDirection FACING = PropertyDirection.createHorizontal("facing");

    public BlockWallBanner(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, FACING);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        EnumFacing facing = EnumFacing.byIndex(meta);
        return this.getDefaultState().withProperty(FACING, facing.getAxis().isHorizontal() ? facing : EnumFacing.NORTH);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(FACING).getIndex();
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
        return new BannerBlockEntity();
    }
}
