package net.minecraft.block;

import app.ui.TileEntity;
import app.ui.BlockPos;
import app.ui.ChatLines;
import app.ui.EntityPlayer;
import app.ui.EnumFacing;
import app.ui.ItemStack;
import app.ui.SkullTileEntity;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockSkull class: mob head placed on the ground or a wall.
 */
public class BlockSkull extends Block implements ITileEntityProvider {

    /** The direction away from the supporting block. */
    public static final PropertyDirection bJ = PropertyDirection.create("facing");

    public BlockSkull(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, bJ);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(bJ, EnumFacing.byIndex(meta & 7));
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(bJ).getIndex();
    }

    @Override
    public boolean aV() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    /**
     * Whether a dispenser may place this skull here to finish a wither. This stand-in builds no
     * wither, so it places none.
     */
    public boolean b(World world, BlockPos pos, ItemStack stack) {
        return false;
    }

    /** Checks for a finished wither pattern below the skull; this stand-in builds no wither. */
    public void a(World world, BlockPos pos, SkullTileEntity skull) {
    }

    /** Harvested, the head drops its item of the kind its block entity held. */
    @Override
    public void a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity tileEntity) {
        player.addStat(ChatLines.blockEntries[getIdFromBlock(this)]);
        if (tileEntity instanceof SkullTileEntity) {
            a(world, pos, new ItemStack(this.getItemDropped(state, world.rand, 0), 1, ((SkullTileEntity) tileEntity).getSkullType()));
        }
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new SkullTileEntity();
    }
}
