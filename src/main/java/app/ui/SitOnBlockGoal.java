/*
 * Sends a tamed cat that is not sitting to a nearby seat block through MoveToBlockGoal, with 8
 * passed to the parent. Each start and tick sets the cat's open-door task to false. Each tick then
 * calls setOpen(true) on the cat once the seat is reached while the cat is not sitting, and
 * setOpen(false) while it is unreached. Stopping the goal also calls setOpen(false).
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBed;
import net.minecraft.block.state.IBlockState;

public class SitOnBlockGoal extends MoveToBlockGoal {
    private final TamableAnimal cat;

    public SitOnBlockGoal(TamableAnimal cat, double speed) {
        super(cat, speed, 8);
        this.cat = cat;
    }

    @Override
    public boolean canUse() {
        if (cat.isTamed() && !cat.isSitting() && super.canUse()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        return super.canContinueToUse();
    }

    @Override
    public void start() {
        super.start();
        cat.getOpenDoorTask().setOpen(false);
    }

    @Override
    public void stop() {
        super.stop();
        cat.setOpen(false);
    }

    @Override
    public void tick() {
        super.tick();
        cat.getOpenDoorTask().setOpen(false);
        if (!isReached()) {
            cat.setOpen(false);
        } else if (!cat.isSitting()) {
            cat.setOpen(true);
        }
    }

    /** Unused chests, lit furnaces and the foot of a bed, with air above, are valid seats. */
    @Override
    protected boolean isValidTarget(World world, BlockPos pos) {
        // Needing air above is checked first, so blocked spots skip the block and tile-entity
        // lookups.
        if (!world.isAirAt(pos.up())) {
            return false;
        }
        IBlockState state = world.getBlockState(pos);
        Block block = state.getBlock();
        if (block == Blocks2.CHEST) {
            TileEntity blockEntity = world.getTileEntity(pos);
            // A chest qualifies only when its tile entity is a TileChest with no viewers. Other
            // tile-entity types and a missing tile entity fail.
            if (blockEntity instanceof TileChest && ((TileChest) blockEntity).viewerCount < 1) {
                return true;
            }
        } else {
            if (block == Blocks2.LIT_FURNACE) {
                return true;
            }
            // Any bed part other than HEAD, the foot of the bed, qualifies.
            if (block == Blocks2.BED && state.getValue(BlockBed.PART) != BlockBed.EnumPartType.HEAD) {
                return true;
            }
        }
        return false;
    }
}
