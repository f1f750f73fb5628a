package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;

import app.ui.Blocks2;
import app.ui.BlockPos;
import app.ui.EnumFacing;
import app.ui.ItemStack;
import app.ui.LivingEntity;
import app.ui.MovingPiston;
import app.ui.TileEntity;
import app.ui.World;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockPistonBase class: piston, sticky or not, placed facing the
 * player who places it (up or down too). Powered, it pushes the row of blocks before it (up to
 * twelve; blocks that never break, obsidian, blocks with a tile entity and working pistons stay
 * put) one block on as moving blocks carried by MovingPiston, its head sliding out behind them;
 * unpowered, it takes its head back, and the sticky one pulls the block before the head with it.
 * Both moves are block events, so each client plays them in its own world.
 */
public class BlockPistonBase extends Block {
    /** The direction the piston pushes. */
    public static final PropertyDirection FACING = PropertyDirection.create("facing");
    /** Whether the head is out. */
    public static final PropertyBool EXTENDED = PropertyBool.create("extended");
    /** The longest row a piston pushes. */
    private static final int MAX_PUSHED = 12;

    private final boolean sticky;

    public BlockPistonBase(Material material, boolean sticky) {
        super(material);
        this.sticky = sticky;
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, FACING, EXTENDED);
    }

    /** The facing is saved as its index, the head being out as 8. */
    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(FACING, EnumFacing.byIndex(meta & 7)).withProperty(EXTENDED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(FACING).getIndex() | (state.getValue(EXTENDED) ? 8 : 0);
    }

    /** Placed facing the placer: up when it looks down steeply, down when it looks up, else against its heading. */
    @Override
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        EnumFacing facing = placer.rotationPitch > 45.0F ? EnumFacing.UP : placer.rotationPitch < -45.0F ? EnumFacing.DOWN : placer.getHorizontalFacing().getOpposite();
        return this.getDefaultState().withProperty(FACING, facing).withProperty(EXTENDED, false);
    }

    /** Placed where power already reaches, it pushes at once. */
    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, IBlockState state, LivingEntity placer, ItemStack stack) {
        this.a(world, pos, state, this);
    }

    /** A neighbour changed: power coming queues the push, power gone queues the return. */
    @Override
    public void a(World world, BlockPos pos, IBlockState state, Block neighbor) {
        if (!world.isRemote && world.isBlockPowered(pos) != state.getValue(EXTENDED)) {
            world.addBlockEvent(pos, this, state.getValue(EXTENDED) ? 1 : 0, 0);
        }
    }

    /** Event 0 pushes, event 1 takes the head back; true when the piston moved. */
    @Override
    public boolean a(World world, BlockPos pos, IBlockState state, int eventId, int eventParam) {
        if (state.getBlock() != this || state.getValue(EXTENDED) == (eventId == 0)) {
            return false;
        }
        EnumFacing facing = state.getValue(FACING);
        BlockPos head = pos.shift(facing);
        if (eventId == 0) {
            List<BlockPos> row = new ArrayList<>();
            BlockPos free = head;
            IBlockState at = world.getBlockState(free);
            while (!at.getBlock().getMaterial().cT() && at.getBlock().getMaterial().blocksMovement()) {
                if (row.size() == MAX_PUSHED || !movable(world, free, at)) {
                    return false;
                }
                row.add(free);
                free = free.shift(facing);
                at = world.getBlockState(free);
            }
            if (!world.isBlockLoaded(free)) {
                return false;
            }
            if (!at.getBlock().getMaterial().cT()) {
                at.getBlock().a(world, free, at, 0);
            }
            world.setBlockState(pos, state.withProperty(EXTENDED, true), 3);
            for (int i = row.size() - 1; i >= 0; --i) {
                move(world, row.get(i).shift(facing), world.getBlockState(row.get(i)), facing, true);
            }
            move(world, head, Blocks2.pistonHeadBlock.getDefaultState(), facing, true);
        } else {
            world.setBlockState(pos, state.withProperty(EXTENDED, false), 3);
            // A head still sliding out is put in place first.
            TileEntity sliding = world.getTileEntity(head);
            if (sliding instanceof MovingPiston) {
                ((MovingPiston) sliding).clearPistonBlock();
            }
            if (world.getBlockState(head).getBlock() == Blocks2.pistonHeadBlock) {
                BlockPos pulled = head.shift(facing);
                IBlockState at = world.getBlockState(pulled);
                if (this.sticky && at.getBlock().getMaterial().blocksMovement() && movable(world, pulled, at)) {
                    world.setBlockState(pulled, Blocks2.airBlock.getDefaultState(), 3);
                    move(world, head, at, facing, false);
                } else {
                    world.setBlockState(head, Blocks2.airBlock.getDefaultState(), 3);
                }
            }
        }
        return true;
    }

    /** Whether a piston may move the block. */
    private static boolean movable(World world, BlockPos pos, IBlockState state) {
        Block block = state.getBlock();
        return block.b(world, pos) >= 0.0F && block != Blocks2.obsidian && !block.hasTileEntity()
                && !(block instanceof BlockPistonExtension) && !(block instanceof BlockPistonBase && state.getValue(EXTENDED));
    }

    /** Makes the cell a moving block carrying the state along the facing, out or back. */
    private static void move(World world, BlockPos pos, IBlockState carried, EnumFacing facing, boolean extending) {
        world.setBlockState(pos, Blocks2.movingPistonBlock.getDefaultState(), 3);
        world.setTileEntity(pos, new MovingPiston(carried, facing, extending, false));
    }

    /** An extended piston taken away takes its head with it. */
    @Override
    public void breakBlock(World world, BlockPos pos, IBlockState state) {
        BlockPos head = pos.shift(state.getValue(FACING));
        if (state.getValue(EXTENDED) && world.getBlockState(head).getBlock() == Blocks2.pistonHeadBlock) {
            world.setBlockToAir(head);
        }
    }
}
