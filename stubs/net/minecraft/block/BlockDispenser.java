package net.minecraft.block;

import app.ui.BlockPos;
import app.ui.BlockSource;
import app.ui.ItemStack;
import app.ui.ProjectileDispenseBehavior;
import app.ui.LivingEntity;
import app.ui.TileEntity;
import app.ui.World;
import app.ui.TileDispenser;
import app.ui.DispenseBehavior;
import app.ui.DispenseSource;
import app.ui.EnumFacing;
import app.ui.Item;
import app.ui.PositionImpl;
import app.ui.Positionable;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockState;
import net.minecraft.block.state.IBlockState;

/**
 * Stand-in for the host game's BlockDispenser class: dispenser facing any direction; its behaviours by item say what dispensing an item does.
 */
public class BlockDispenser extends Block implements ITileEntityProvider {

    /** The direction the block faces. */
    private static final PropertyDirection FACING = PropertyDirection.create("facing");
    /** Whether redstone power reached the block (it fires on the rising edge). */
    public static final PropertyBool cj = PropertyBool.create("triggered");
    /** What dispensing each item does; items without an entry are dropped. */
    public static final BehaviorRegistry cv = new BehaviorRegistry();

    public BlockDispenser(Material material) {
        super(material);
    }

    @Override
    protected BlockState createBlockState() {
        return new BlockState(this, FACING, cj);
    }

    @Override
    public IBlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(FACING, p(meta)).withProperty(cj, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(IBlockState state) {
        return state.getValue(FACING).getIndex() | (state.getValue(cj) ? 8 : 0);
    }

    /** The direction saved in the metadata. */
    public static EnumFacing p(int meta) {
        return EnumFacing.byIndex(meta & 7);
    }

    /** The point just in front of the dispenser's face, where items leave it. */
    public static Positionable a(DispenseSource source) {
        EnumFacing facing = p(source.getMeta());
        return new PositionImpl(source.getX() + 0.7D * facing.getOffsetX(),
                source.getY() + 0.7D * facing.getOffsetY(),
                source.getZ() + 0.7D * facing.getOffsetZ());
    }

    /** Dispense behaviours by item. */
    public static class BehaviorRegistry {
        private final Map<Item, DispenseBehavior> behaviors = new HashMap<>();

        /** Sets what dispensing the item does. */
        public void p(Item item, DispenseBehavior behavior) {
            this.behaviors.put(item, behavior);
        }

        /** What dispensing the item does; items without an entry are dropped as they are. */
        public DispenseBehavior getObject(Item item) {
            DispenseBehavior behavior = this.behaviors.get(item);
            return behavior != null ? behavior : DROP;
        }
    }

    /** Drops one item in front of the dispenser. */
    protected static final DispenseBehavior DROP = new ProjectileDispenseBehavior();

    /** A neighbour changed: on the rising edge of redstone power the block fires four ticks later. */
    @Override
    public void a(World world, BlockPos pos, IBlockState state, Block neighbor) {
        boolean powered = world.isBlockPowered(pos) || world.isBlockPowered(pos.up());
        boolean triggered = state.getValue(cj);
        if (powered && !triggered) {
            world.sendBlockEvent(pos, this, 4);
            world.setBlockState(pos, state.withProperty(cj, true), 4);
        } else if (!powered && triggered) {
            world.setBlockState(pos, state.withProperty(cj, false), 4);
        }
    }

    @Override
    public void b(World world, BlockPos pos, IBlockState state, Random rand) {
        if (!world.isRemote) {
            this.dispense(world, pos);
        }
    }

    /** Fires a stack from a random filled slot through its item's behaviour; an empty dispenser only clicks. */
    protected void dispense(World world, BlockPos pos) {
        BlockSource source = new BlockSource(world, pos);
        TileDispenser tile = source.getTileEntity();
        if (tile == null) {
            return;
        }
        int slot = tile.pickRandomSlot();
        if (slot < 0) {
            world.playEvent(1001, pos, 0);
            return;
        }
        ItemStack stack = tile.getStackInSlot(slot);
        ItemStack rest = this.behaviorFor(stack).dispense(source, stack);
        tile.setInventorySlotContents(slot, rest != null && rest.stackSize <= 0 ? null : rest);
    }

    /** The behaviour of the item; a dropper drops everything. */
    protected DispenseBehavior behaviorFor(ItemStack stack) {
        return cv.getObject(stack.getItem());
    }

    @Override
    public TileEntity createNewTileEntity(World world, int meta) {
        return new TileDispenser();
    }

    /** Placed facing the entity that places it. */
    @Override
    public IBlockState onBlockPlaced(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getStateFromMeta(meta).withProperty(FACING, placer.getHorizontalFacing().getOpposite()).withProperty(cj, false);
    }
}
