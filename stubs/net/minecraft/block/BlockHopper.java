package net.minecraft.block;

import app.ui.BlockPos;
import app.ui.LivingEntity;
import app.ui.TileEntity;
import app.ui.World;
import app.ui.HopperTileEntity;
import app.ui.EnumFacing;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockHopper class: hopper facing down or sideways; disabled by redstone.
 */
public class BlockHopper extends Block implements ITileEntityProvider {

    /** The direction the hopper passes items to. */
    private static final PropertyDirection FACING = PropertyDirection.create("facing");
    /** Whether the hopper moves items (false while powered). */
    public static final PropertyBool eh = PropertyBool.create("enabled");

    public BlockHopper(Material material) {
        super(material);
        this.setDefaultState(this.getDefaultState().withProperty(FACING, EnumFacing.DOWN).withProperty(eh, true));
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, FACING, eh);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(FACING, p(meta)).withProperty(eh, w(meta));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(FACING).getIndex() | (state.getValue(eh) ? 0 : 8);
    }

    /** The direction saved in the metadata; up is read as down. */
    public static EnumFacing p(int meta) {
        EnumFacing facing = EnumFacing.byIndex(meta & 7);
        return facing == EnumFacing.UP ? EnumFacing.DOWN : facing;
    }

    /** Whether the metadata says the hopper is enabled. */
    public static boolean w(int meta) {
        return (meta & 8) != 8;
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
        return new HopperTileEntity();
    }

    /** Placed pointing into the block it was placed against (down when placed on top of one). */
    @Override
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        EnumFacing facing = side.getOpposite();
        return this.getStateFromMeta(meta).withProperty(FACING, facing == EnumFacing.UP ? EnumFacing.DOWN : facing).withProperty(eh, true);
    }
}
