/*
 * Goal in which a sheep-like entity now and then stops to graze for 40 ticks. canUse succeeds with
 * a 1-in-50 chance per check for a child and 1-in-1000 for an adult, and only while it stands in
 * tall grass or on a grass block. start sets the timer, sends entity state 10 and halts
 * navigation; tick counts down, and at 4 it consumes the grass and calls onEatGrass.
 */
package app.ui;

import com.google.common.base.Predicate;

import net.minecraft.block.Block;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.state.IBlockState;
import net.minecraft.block.state.pattern.BlockStateHelper;

import app.bridge2.GameRuleFlags;
import app.util.GenUtil;

public class SheepEatGrassTask extends Goal
{
    /** The grass predicate. */
    private static final Predicate<IBlockState> grassPredicate = BlockStateHelper.q(Blocks2.tallGrassBlock).a(BlockTallGrass.TYPE, GenUtil.variantPredicate(BlockTallGrass.EnumType.GRASS));
    private Cauldron entity;
    private World world;

    /** The entity eat grass timer. */
    int eatTimer;

    public SheepEatGrassTask(Cauldron sheepIn)
    {
        entity = sheepIn;
        world = sheepIn.world;
        // Flags 7 set bits 1, 2 and 4, so this goal conflicts with any goal sharing one of them.
        setFlags(7);
    }

    /**
     * Returns whether the task should begin execution.
     */
    @Override
    public boolean canUse()
    {
        if (GenUtil.randomInt(entity.getRandom(), entity.isChild() ? 50 : 1000) != 0)
        {
            return false;
        }
        else
        {
            BlockPos blockpos = new BlockPos(entity.posX, entity.posY, entity.posZ);
            // Tall grass at the feet is checked first; otherwise a grass block directly below also
            // qualifies.
            return GenUtil.predicateMatches(grassPredicate, world.getBlockState(blockpos)) ? true : world.getBlockState(blockpos.down()).getBlock() == Blocks2.grassBlock;
        }
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
        eatTimer = 40;
        world.setEntityState(entity, (byte)10);
        entity.getNavigator().clearPath();
    }

    /**
     * Resets the task
     */
    @Override
    public void stop()
    {
        // Zeroing the timer makes canContinueToUse false after an interruption.
        eatTimer = 0;
    }

    /**
     * Returns whether an in-progress task should continue executing
     */
    @Override
    public boolean canContinueToUse()
    {
        // The task runs exactly as long as the timer is above 0.
        if (eatTimer > 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Return the entity eat grass timer.
     */
    public int getEatTimer()
    {
        return eatTimer;
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    @Override
    public void tick()
    {
        // Clamped at 0; starting from 40, the eat step runs on the 36th tick and the task ends
        // after the 40th.
        eatTimer = GenUtil.maxInt(0, eatTimer - 1);

        if (eatTimer == 4)
        {
            BlockPos blockpos = new BlockPos(entity.posX, entity.posY, entity.posZ);

            if (GenUtil.predicateMatches(grassPredicate, world.getBlockState(blockpos)))
            {
                if (world.getTimeSource().getBoolean(GameRuleFlags.mobGriefing()))
                {
                    // false removes the grass without drops; with mobGriefing off the grass stays,
                    // but onEatGrass still runs.
                    world.destroyBlock(blockpos, false);
                }

                entity.onEatGrass();
            }
            else
            {
                BlockPos blockpos1 = blockpos.down();

                if (world.getBlockState(blockpos1).getBlock() == Blocks2.grassBlock)
                {
                    if (world.getTimeSource().getBoolean(GameRuleFlags.mobGriefing()))
                    {
                        world.playEvent(2001, blockpos1, Block.getIdFromBlock(Blocks2.grassBlock));
                        // Grass becomes dirt rather than air, with update flag 2.
                        world.setBlockState(blockpos1, Blocks2.dirtBlock.getDefaultState(), 2);
                    }

                    entity.onEatGrass();
                }
            }
        }
    }
}
