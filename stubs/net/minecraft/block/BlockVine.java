package net.minecraft.block;

import app.ui.LivingEntity;
import app.ui.AABB;
import app.ui.BlockPos;
import app.ui.EnumFacing;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockVine class: vine hanging on the sides of its cell.
 */
public class BlockVine extends Block {

    /** Whether the vine hangs on the north, east, south and west side of its cell. */
    public static final PropertyBool db = PropertyBool.create("north");
    public static final PropertyBool dc = PropertyBool.create("east");
    public static final PropertyBool dd = PropertyBool.create("south");
    public static final PropertyBool de = PropertyBool.create("west");

    public BlockVine(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, db, dc, dd, de);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(dd, (meta & 1) > 0).withProperty(de, (meta & 2) > 0).withProperty(db, (meta & 4) > 0).withProperty(dc, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return (state.getValue(dd) ? 1 : 0) | (state.getValue(de) ? 2 : 0) | (state.getValue(db) ? 4 : 0) | (state.getValue(dc) ? 8 : 0);
    }

    /** Whether a vine can be placed against the given side: a solid full block behind it. */
    public boolean a(World world, BlockPos pos, EnumFacing side) {
        if (side == EnumFacing.UP || side == EnumFacing.DOWN) {
            return false;
        }
        Block behind = world.getBlockState(pos.offset(side.getOpposite())).getBlock();
        return behind.isFullCube() && behind.getMaterial().blocksMovement();
    }

    @Override
    public AABB a(World world, BlockPos pos, IBlockState state) {
        return null;
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /** Hangs on the block it was placed against. */
    @Override
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        IBlockState state = this.getDefaultState().withProperty(db, false).withProperty(dc, false).withProperty(dd, false).withProperty(de, false);
        EnumFacing on = side.getOpposite();
        return on == EnumFacing.NORTH ? state.withProperty(db, true) : on == EnumFacing.EAST ? state.withProperty(dc, true)
                : on == EnumFacing.SOUTH ? state.withProperty(dd, true) : on == EnumFacing.WEST ? state.withProperty(de, true) : state;
    }
}
