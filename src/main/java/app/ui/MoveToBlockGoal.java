package app.ui;

import app.util.GenUtil;

/**
 * Looks for a block that passes isValidTarget near the mob and walks to stand on it.
 */
public abstract class MoveToBlockGoal extends Goal
{
    private final EntityTargetingMob mob;
    private final double speed;
    protected int cooldown;
    private int tryTicks;
    private int maxTicks;
    protected BlockPos targetPos = BlockPos.ORIGIN;
    private boolean reached;
    private int searchRange;

    public MoveToBlockGoal(EntityTargetingMob creature, double speed, int range)
    {
        this.mob = creature;
        this.speed = speed;
        this.searchRange = range;
        this.setFlags(5);
    }

    /**
     * Returns whether execution should begin. You can also read and cache any state necessary for execution in this
     * method as well.
     */
    @Override
    public boolean canUse()
    {
        // After each search attempt, found or not, it waits 200 to 399 checks.
        if (this.cooldown > 0)
        {
            --this.cooldown;
            return false;
        }
        else
        {
            this.cooldown = 200 + GenUtil.nextInt(this.mob.getRandom(), 200);
            return this.findTargetPos();
        }
    }

    /**
     * Returns whether an in-progress Action should continue executing
     */
    @Override
    public boolean canContinueToUse()
    {
        // Stops once tryTicks passes 1200 while trying to reach the target, drops below -maxTicks
        // after time spent there, or the target becomes invalid.
        return this.tryTicks >= -this.maxTicks && this.tryTicks <= 1200 && this.isValidTarget(this.mob.world, this.targetPos);
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
        // Aims at the block's center, one level above it.
        this.mob.getNavigation().moveTo((double)((float)this.targetPos.getX()) + 0.5D, (double)(this.targetPos.getY() + 1), (double)((float)this.targetPos.getZ()) + 0.5D, this.speed);
        this.tryTicks = 0;
        // maxTicks is from 1200 to at most 3598, with later values less likely.
        this.maxTicks = GenUtil.nextInt(this.mob.getRandom(), GenUtil.nextInt(this.mob.getRandom(), 1200) + 1200) + 1200;
    }

    /**
     * Reset the task's internal state. Called when this Task is interrupted by another one
     */
    @Override
    public void stop()
    {
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    @Override
    public void tick()
    {
        // Distance is to the block north of the target, not the target itself.
        if (this.mob.getDistanceSq(this.targetPos.up()) > 1.0D)
        {
            this.reached = false;
            ++this.tryTicks;

            // Moves to the target again every 40 ticks it is not reached.
            if (this.tryTicks % 40 == 0)
            {
                this.mob.getNavigation().moveTo((double)((float)this.targetPos.getX()) + 0.5D, (double)(this.targetPos.getY() + 1), (double)((float)this.targetPos.getZ()) + 0.5D, this.speed);
            }
        }
        else
        {
            this.reached = true;
            --this.tryTicks;
        }
    }

    protected boolean isReached()
    {
        return this.reached;
    }

    /**
     * searches within the search range at and below the mob's Y position for a valid Destination
     */
    private boolean findTargetPos()
    {
        int i = this.searchRange;
        int j = 1;
        BlockPos blockpos = new BlockPos(this.mob);

        // k goes 0, 1, then -1 to stop, so only the levels at and below the mob's feet are
        // searched.
        for (int k = 0; k <= 1; k = k > 0 ? -k : 1 - k)
        {
            for (int l = 0; l < i; ++l)
            {
                // Offsets alternate 0, 1, -1, 2, -2, so nearer blocks come first; inner rows only
                // check the ring's edge.
                for (int i1 = 0; i1 <= l; i1 = i1 > 0 ? -i1 : 1 - i1)
                {
                    for (int j1 = i1 < l && i1 > -l ? l : 0; j1 <= l; j1 = j1 > 0 ? -j1 : 1 - j1)
                    {
                        BlockPos blockpos1 = blockpos.offset(i1, k - 1, j1);

                        if (this.mob.isWithinRange(blockpos1) && this.isValidTarget(this.mob.world, blockpos1))
                        {
                            this.targetPos = blockpos1;
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Return true to set given position as destination
     */
    protected abstract boolean isValidTarget(World worldIn, BlockPos pos);
}
