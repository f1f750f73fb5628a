/*
 * Goal that lets a mob hack at a door it is standing next to for up to 240 ticks, showing crack
 * progress and, on hard difficulty, removing the door at the end. It builds on DoorInteractGoal,
 * which supplies doorBlock and doorPosition. It is allowed only when the world time-source boolean
 * named by GameRuleText is true and BlockDoor.f returns false for the door.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;

import app.bridge2.GameRuleText;
import app.util.GenUtil;

public class BreakDoor extends DoorInteractGoal {
    private int breakProgress;
    private int lastProgress = -1;

    public BreakDoor(Cauldron mob) {
        super(mob);
    }

    /**
     * Returns whether execution should begin.
     */
    @Override
    public boolean canUse() {
        if (!super.canUse()) {
            return false;
        } else if (!entity.world.getTimeSource().getBoolean(GameRuleText.ruleName())) {
            return false;
        } else {
            BlockDoor blockdoor = doorBlock;
            return !BlockDoor.f((BlockAccess2) entity.world, doorPosition);
        }
    }

    /**
     * Starts the task and resets the break progress.
     */
    @Override
    public void start() {
        super.start();
        breakProgress = 0;
    }

    /**
     * Returns whether the task should continue running.
     */
    @Override
    public boolean canContinueToUse() {
        double d0 = entity.getDistanceSq(doorPosition);
        boolean flag;

        // Runs while progress is at most 240 and the mob stays within 2 blocks, which is a squared
        // distance under 4.
        if (breakProgress <= 240) {
            BlockDoor blockdoor = doorBlock;

            if (!BlockDoor.f((BlockAccess2) entity.world, doorPosition) && d0 < 4.0D) {
                flag = true;
                return flag;
            }
        }

        flag = false;
        return flag;
    }

    /**
     * Resets the task
     */
    @Override
    public void stop() {
        super.stop();
        entity.world.setBreakProgress(entity.getEntityId(), doorPosition, -1);
    }

    /**
     * Updates the task
     */
    @Override
    public void tick() {
        super.tick();

        if (GenUtil.nextInt(entity.getRandom(), 20) == 0) {
            entity.world.playEvent(1010, doorPosition, 0);
        }

        ++breakProgress;
        // Maps progress onto a crack stage from 0 to 10, so 120 ticks gives stage 5; the update is
        // sent only when the stage changes, and lastProgress remembers the last stage sent.
        int i = (int) ((float) breakProgress / 240.0F * 10.0F);

        if (i != lastProgress) {
            entity.world.setBreakProgress(entity.getEntityId(), doorPosition, i);
            lastProgress = i;
        }

        // The door is removed only when progress hits exactly 240 and difficulty is HARD;
        // otherwise the goal ends when the 240-tick limit in canContinueToUse is passed.
        if (breakProgress == 240 && entity.world.getDifficulty() == Biome2.HARD) {
            entity.world.setBlockToAir(doorPosition);
            entity.world.playEvent(1012, doorPosition, 0);
            entity.world.playEvent(2001, doorPosition, Block.getIdFromBlock(doorBlock));
        }
    }
}
