package app.ui;

/**
 * Target goal that, once the tameable entity is tamed, attacks whatever last got attacked by its
 * owner.
 */
public class TemptByItemTask extends TargetGoal
{
    OwnableEntity owner;
    LivingEntity targetItem;
    
    /**
	 * The owner's last attack time when this task last started
	 */
	private int lastItemId;

    public TemptByItemTask(OwnableEntity owner)
    {
        super(owner, false);
        this.owner = owner;
        // Flag 1 only conflicts with other goals that also use bit 1.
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
                targetItem = entityliving.getLastAttacker();
                int i = entityliving.getLastAttackTime();

                // The task only fires again once the owner's last attack time has changed since
                // the previous start.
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
            // Recording the time here keeps the same attack from retriggering this task on the
            // next check.
            lastItemId = entityliving.getLastAttackTime();
        }

        super.start();
    }
}
