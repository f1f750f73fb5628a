package net.minecraft.block;

import java.util.Random;

import app.ui.BlockPos;
import app.ui.EntityPlayer;
import app.ui.EnumFacing;
import app.ui.TileEntity;
import app.ui.World;
import app.ui.CommandBlockEntity;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockCommandBlock class: command block; runs its command on a rising redstone edge
 * (a tick after power reaches it); right-clicked, a creative player edits its command.
 */
public class BlockCommandBlock extends Block implements ITileEntityProvider {

    /** Whether redstone power reached the block. */
    public static final PropertyBool cj = PropertyBool.create("triggered");

    public BlockCommandBlock(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, cj);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(cj, (meta & 1) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(cj) ? 1 : 0;
    }

    @Override
    public void a(World world, BlockPos pos, IBlockState state, Block neighbor) {
        boolean powered = world.isBlockPowered(pos);
        if (powered != state.getValue(cj)) {
            world.setBlockState(pos, state.withProperty(cj, powered), 4);
            if (powered) {
                world.sendBlockEvent(pos, this, 1);
            }
        }
    }

    @Override
    public void b(World world, BlockPos pos, IBlockState state, Random rand) {
        TileEntity tile = world.getTileEntity(pos);
        if (tile instanceof CommandBlockEntity) {
            ((CommandBlockEntity) tile).getCommandLogic().invoke(world);
        }
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumFacing side, float hitX, float hitY, float hitZ) {
        TileEntity tile = world.getTileEntity(pos);
        return tile instanceof CommandBlockEntity && ((CommandBlockEntity) tile).getCommandLogic().attachTo(player);
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new CommandBlockEntity();
    }
}
