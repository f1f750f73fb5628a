package net.minecraft.block;

import app.ui.LivingEntity;
import app.ui.TileChest;
import app.ui.TileEntity;
import app.ui.Inventory;
import app.ui.BlockPos;
import app.ui.EnumFacing;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockChest class: chest facing a horizontal direction.
 */
public class BlockChest extends Block implements ITileEntityProvider {

    /** The direction the chest opens towards. */
    public static final PropertyDirection FACING = PropertyDirection.createHorizontal("facing");

    /** The chest kind: 0 plain, 1 trapped; chests only join chests of their kind. */
    public final int chestType;

    public BlockChest(Material material, int chestType) {
        super(material);
        this.chestType = chestType;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, FACING);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(FACING, EnumFacing.getHorizontal(meta & 3));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(FACING).getHorizontalIndex();
    }

    /** The state turned so that the chest does not open against a full block, where it can. */
    public IBlockState getStateForPlacement(World world, BlockPos pos, IBlockState state) {
        EnumFacing facing = state.getValue(FACING);
        for (int i = 0; i < 4; ++i) {
            Block front = world.getBlockState(pos.offset(facing)).getBlock();
            if (!front.isFullCube() || !front.getMaterial().cU()) {
                return state.withProperty(FACING, facing);
            }
            facing = EnumFacing.getHorizontal(facing.getHorizontalIndex() + 1 & 3);
        }
        return state;
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /** The inventory of the chest at the position (its own tile entity; neighbours are not joined). */
    public Inventory r(World world, BlockPos pos) {
        TileEntity tile = world.getTileEntity(pos);
        return tile instanceof Inventory ? (Inventory) tile : null;
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new TileChest(this.chestType);
    }

    /** Placed facing the entity that places it. */
    @Override
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getStateFromMeta(meta).withProperty(FACING, placer.getHorizontalFacing().getOpposite());
    }
}
