package app.ui;

/**
 * Target goal that, once the tameable entity is tamed, attacks whatever last attacked its owner.
 */
public class TemptByStackTask extends TargetGoal
{
    OwnableEntity owner;
    LivingEntity targetItem;
    
    /**
	 * The owner's revenge timer when this task last started
	 */
	private int lastItemId;

    public TemptByStackTask(OwnableEntity owner)
    {
        super(owner, false);
        this.owner = owner;
        setFlags(1);
    }

    /**
     * Returns whether the task should begin execution.
     */
    @Override
    public boolean canUse()
    {
        if (!owner.isTamed())
        {
            return false;
        }
        else
        {
            LivingEntity entityliving = owner.getOwnerEntity();

            if (entityliving == null)
            {
                return false;
            }
            else
            {
                targetItem = entityliving.getRevengeTarget();
                int i = entityliving.getRevengeTimer();

                // Only a new revenge timer value triggers this, so each hit on the owner is
                // handled once.
                if (i != lastItemId && canUseTarget(targetItem, false) && owner.shouldAttack(targetItem, entityliving))
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
        mob.setAttackTarget(targetItem);
        LivingEntity entityliving = owner.getOwnerEntity();

        if (entityliving != null)
        {
            // Saving the timer at start stops the same hit from starting the goal twice.
            lastItemId = entityliving.getRevengeTimer();
        }

        super.start();
    }
}
