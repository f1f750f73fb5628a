package net.minecraft.block;

import app.ui.BlockPos;
import app.ui.EntityPlayer;
import app.ui.EnumFacing;
import app.ui.ItemStack;
import app.ui.NbtCompound;
import app.ui.TileEntity;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockJukebox class: jukebox; holds one record.
 */
public class BlockJukebox extends Block implements ITileEntityProvider {

    /** Whether a record is in the jukebox. */
    public static final PropertyBool ez = PropertyBool.create("has_record");

    public BlockJukebox(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, ez);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(ez, meta > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(ez) ? 1 : 0;
    }

    /** Puts a record into the jukebox. */
    public void a(World world, BlockPos pos, IBlockState state, ItemStack record) {
        if (!world.isRemote) {
            TileEntity tile = world.getTileEntity(pos);
            if (tile instanceof TileEntityJukebox) {
                ((TileEntityJukebox) tile).record = record.copy();
                world.setBlockState(pos, state.withProperty(ez, true), 2);
            }
        }
    }

    /** Right-clicked while it holds a record, the jukebox gives the record back and is empty. */
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (!state.getValue(ez)) {
            return false;
        }
        if (!world.isRemote) {
            this.dropRecord(world, pos);
            world.setBlockState(pos, state.withProperty(ez, false), 2);
        }
        return true;
    }

    /** Broken, the jukebox drops its record too. */
    @Override
    public void breakBlock(World world, BlockPos pos, IBlockState state) {
        this.dropRecord(world, pos);
        super.breakBlock(world, pos, state);
    }

    /** Drops the record the jukebox holds on top of it. */
    private void dropRecord(World world, BlockPos pos) {
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof TileEntityJukebox && ((TileEntityJukebox) tile).record != null) {
            a(world, pos.up(), ((TileEntityJukebox) tile).record);
            ((TileEntityJukebox) tile).record = null;
        }
    }

    /** The jukebox's tile entity: the record it holds, kept over a save under a key of its own. */
    public static class TileEntityJukebox extends TileEntity {
        private static final String RECORD_KEY = "TileEntityJukebox.record";

        private ItemStack record;

        @Override
        public void writeNbt(NbtCompound nbt) {
            super.writeNbt(nbt);
            if (this.record != null) {
                nbt.put(RECORD_KEY, this.record.writeToNBT(new NbtCompound()));
            }
        }

        @Override
        public void readNbt(NbtCompound nbt) {
            super.readNbt(nbt);
            this.record = nbt.hasTagType(RECORD_KEY, 10) ? ItemStack.loadItemStackFromNBT(nbt.getCompound(RECORD_KEY)) : null;
        }
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new TileEntityJukebox();
    }
}
