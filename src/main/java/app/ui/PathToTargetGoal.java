/*
 * Sends the mob to a random nearby position now and then. canUse finds a target through
 * RandomPositionFinder and stores it, start hands it to the navigator, and the goal runs until the
 * navigator has no path. forceRecalculate makes the next canUse skip both the idle check and the
 * random roll.
 */
package app.ui;

import app.util.GenUtil;

public class PathToTargetGoal extends Goal
{
    private EntityTargetingMob mob;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;
    private int interval;
    private boolean forceRecalc;

    public PathToTargetGoal(EntityTargetingMob creatureIn, double speedIn)
    {
        this(creatureIn, speedIn, 120);
    }

    public PathToTargetGoal(EntityTargetingMob creature, double speed, int interval)
    {
        this.mob = creature;
        this.speed = speed;
        this.interval = interval;
        this.setFlags(1);
    }

    /**
     * Returns whether the Goal should begin execution.
     */
    @Override
    public boolean canUse()
    {
        // Unforced, the goal is skipped once idle time reaches 100, and otherwise passes only when
        // the roll hits 0, a 1 in interval chance, 1 in 120 by default.
        if (!this.forceRecalc)
        {
            if (this.mob.getIdleTime() >= 100)
            {
                return false;
            }

            if (GenUtil.nextInt(this.mob.getRandom(), this.interval) != 0)
            {
                return false;
            }
        }

        Vec3 vec3d = RandomPositionFinder.findRandomTarget(this.mob, 10, 7);

        // A failed search leaves forceRecalc set, so a forced attempt is retried on the next
        // check.
        if (vec3d == null)
        {
            return false;
        }
        else
        {
            this.targetX = vec3d.x;
            this.targetY = vec3d.y;
            this.targetZ = vec3d.z;
            this.forceRecalc = false;
            return true;
        }
    }

    /**
     * Returns whether an in-progress Goal should continue executing
     */
    @Override
    public boolean canContinueToUse()
    {
        return !this.mob.getNavigation().noPath();
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
        this.mob.getNavigation().moveTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    public void forceRecalculate()
    {
        this.forceRecalc = true;
    }

    public void setInterval(int interval)
    {
        this.interval = interval;
    }

    /**
     * Same effect as setInterval: a larger value lowers the chance per check.
     */
    public void setExecutionChance(int interval) {
        this.interval = interval;
    }
}
