package app.ui;

/**
 * Goal that keeps a creeper's fuse running while its target is close and visible, and reverses it
 * otherwise.
 */
public class FollowOwnerTask extends Goal
{
    Creeper owner;
    LivingEntity target;

    public FollowOwnerTask(Creeper owner)
    {
        this.owner = owner;
        setFlags(1);
    }

    /**
     * Returns whether the task should begin execution.
     */
    @Override
    public boolean canUse()
    {
        LivingEntity ent = owner.getAttackTarget();
        // Starts if the fuse is already lit or a target is within 3 blocks.
        return owner.getFuseDirection() > 0 || ent != null && owner.getDistanceSq(ent) < 9.0D;
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
        owner.getNavigator().clearPath();
        target = owner.getAttackTarget();
    }

    /**
     * Resets the task
     */
    @Override
    public void stop()
    {
        target = null;
    }

    /**
     * Keep ticking a continuous task that has already been started
     */
    @Override
    public void tick()
    {
        if (target == null)
        {
            owner.setFuseDirection(-1);
        }
        else if (owner.getDistanceSq(target) > 49.0D)
        {
            owner.setFuseDirection(-1);
        }
        else if (!owner.getSensing().canSee(target))
        {
            owner.setFuseDirection(-1);
        }
        else
        {
            owner.setFuseDirection(1);
        }
    }
}
