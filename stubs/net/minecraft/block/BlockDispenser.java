package net.minecraft.block;

import app.ui.BlockPos;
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
            return behavior != null ? behavior : DispenseBehavior.EMPTY;
        }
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
