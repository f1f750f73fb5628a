/*
 * Target goal that makes a village-bound entity attack the village's nearest aggressor, unless
 * that aggressor is a Creeper. When the aggressor is missing or not a valid target, each check has
 * a 1-in-20 chance of picking the nearest reputed player instead; start then passes the chosen
 * entity to setAttackTarget.
 */
package app.ui;

import app.util.GenUtil;

public class PickupItemTask extends TargetGoal
{
    RabbitLikeMob owner;
    LivingEntity targetItem;

    public PickupItemTask(RabbitLikeMob owner)
    {
        super(owner, false, true);
        this.owner = owner;
        setFlags(1);
    }

    /**
     * Returns whether the task should begin execution.
     */
    @Override
    public boolean canUse()
    {
        // Without a village there is no aggressor to look up, so the goal cannot start.
        VillageManager village = owner.getVillage();

        if (village == null)
        {
            return false;
        }
        else
        {
            targetItem = village.getNearestAggressor(owner);

            // A Creeper aggressor blocks the goal outright, with no fallback to a player.
            if (targetItem instanceof Creeper)
            {
                return false;
            }
            else if (!canUseTarget(targetItem, false))
            {
                // randomInt with bound 20 returns 0 about once in 20 calls.
                if (GenUtil.randomInt(mob.getRandom(), 20) == 0)
                {
                    targetItem = village.getNearestReputedPlayer(owner);
                    return canUseTarget(targetItem, false);
                }
                else
                {
                    return false;
                }
            }
            else
            {
                return true;
            }
        }
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
        owner.setAttackTarget(targetItem);
        super.start();
    }
}
