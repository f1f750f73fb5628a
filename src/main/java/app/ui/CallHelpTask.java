/*
 * Target goal that makes the mob attack whoever it last took revenge on and, when alertOthers is
 * set, points nearby mobs of its own class at that attacker as well. The goal can start again only
 * after the revenge timer changes; start records the timer in lastAlertTime so the same value does
 * not retrigger it.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import app.util.GenUtil;

public class CallHelpTask extends TargetGoal {

    /**
	 * Store the previous revengeTimer value
	 */
	private int lastAlertTime;
    private boolean alertOthers;
    private final Class[] targetClasses;

    public CallHelpTask(EntityTargetingMob creatureIn, boolean includeOwnType, Class... excludeClasses)
    {
        super(creatureIn, false);
        alertOthers = includeOwnType;
        // Classes listed here are skipped when alerting others.
        targetClasses = excludeClasses;
        // Mutex bit 1: goals sharing any flag bit conflict in TaskScheduler's compatibility check.
        setFlags(1);
    }

    @Override
    public boolean canUse()
    {
        int i = mob.getRevengeTimer();
        // An unchanged revenge timer means this attack was already answered by start.
        return i != lastAlertTime && canUseTarget(mob.getRevengeTarget(), false);
    }

    @Override
    public void start()
    {
        mob.setAttackTarget(mob.getRevengeTarget());
        lastAlertTime = mob.getRevengeTimer();

        if (alertOthers)
        {
            double d0 = getFollowDistance();
            // The search box is the mob's one-block cell grown by the follow distance horizontally
            // and by 10 vertically.
            List list = mob.world.getEntitiesOfType(GenUtil.classOf(mob), (new AABB(mob.posX, mob.posY, mob.posZ, mob.posX + 1.0D, mob.posY + 1.0D, mob.posZ + 1.0D)).expand(d0, 10.0D, d0));
            Iterator iterator = GenUtil.iteratorOf(list);

            while (GenUtil.hasNext(iterator))
            {
                EntityTargetingMob entitycreature = (EntityTargetingMob)GenUtil.nextItem(iterator);

                // Helpers that already have a target, or are on the attacker's team, are left
                // alone.
                if (mob != entitycreature && entitycreature.getAttackTarget() == null && !entitycreature.isOnSameTeam(mob.getRevengeTarget()))
                {
                    boolean flag = false;
                    Class[] aclass = targetClasses;
                    int i = aclass.length;

                    for (int j = 0; j < i; ++j)
                    {
                        Class oclass = aclass[j];

                        // Exact class match only; a subclass of an excluded class is still
                        // alerted.
                        if (GenUtil.classOf(entitycreature) == oclass)
                        {
                            flag = true;
                            break;
                        }
                    }

                    if (!flag)
                    {
                        alertTarget(entitycreature, mob.getRevengeTarget());
                    }
                }
            }
        }

        super.start();
    }

    /**
     * Hook for subclasses to change how a helper is alerted.
     */
    protected void alertTarget(EntityTargetingMob mobIn, LivingEntity targetIn)
    {
        mobIn.setAttackTarget(targetIn);
    }
}
