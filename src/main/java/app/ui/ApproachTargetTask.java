/*
 * Goal for a young creature (negative growing age) that walks toward the nearest adult of exactly
 * its own class. canUse picks that adult and stores it in target, canContinueToUse keeps going
 * while the distance stays between 3 and 16 blocks, tick repaths toward it every 10 ticks, and
 * stop clears the target.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import app.util.GenUtil;

public class ApproachTargetTask extends Goal
{
    /** The child that is following its parent. */
    Creature entity;
    /**
     * Adult chosen by canUse; null before the task starts and after stop.
     */
    Creature target;
    double speed;
    /**
     * Ticks until the next path request; start sets it to 0 so the first tick paths at once.
     */
    private int cooldown;

    public ApproachTargetTask(Creature animal, double speed)
    {
        entity = animal;
        this.speed = speed;
    }

    /**
     * Returns whether the task should begin execution.
     */
    @Override
    public boolean canUse()
    {
        if (entity.getGrowingAge() >= 0)
        {
            return false;
        }
        else
        {
            // Only entities of the same runtime class within 8 blocks horizontally and 4
            // vertically of the bounding box are considered; the child itself may be listed, but
            // it fails the adult check.
            List list = entity.world.getEntitiesOfType(GenUtil.classOf(entity), entity.getBoundingBox().expand(8.0D, 4.0D, 8.0D));
            Creature entityanimal = null;
            double d0 = Double.MAX_VALUE;
            Iterator iterator = GenUtil.iteratorOf(list);

            while (GenUtil.hasNext(iterator))
            {
                Creature entityanimal1 = (Creature)GenUtil.nextItem(iterator);

                if (entityanimal1.getGrowingAge() >= 0)
                {
                    double d1 = entity.getDistanceSq(entityanimal1);

                    // With <=, a later candidate at the same distance wins the tie.
                    if (d1 <= d0)
                    {
                        d0 = d1;
                        entityanimal = entityanimal1;
                    }
                }
            }

            if (entityanimal == null)
            {
                return false;
            }
            else if (d0 < 9.0D)
            {
                return false;
            }
            else
            {
                target = entityanimal;
                return true;
            }
        }
    }

    /**
     * Returns whether an in-progress task should continue executing
     */
    @Override
    public boolean canContinueToUse()
    {
        if (entity.getGrowingAge() >= 0)
        {
            return false;
        }
        else if (!target.isEntityAlive())
        {
            return false;
        }
        else
        {
            double d0 = entity.getDistanceSq(target);
            // Squared bounds 9 and 256 mean 3 to 16 blocks; beyond 16 the child gives up.
            return d0 >= 9.0D && d0 <= 256.0D;
        }
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void start()
    {
        cooldown = 0;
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
        // Pre-decrement: 0 becomes -1 on the first tick and paths; after the reset to 10 the next
        // path request comes 10 ticks later.
        if (--cooldown <= 0)
        {
            cooldown = 10;
            entity.getNavigator().moveToEntity(target, speed);
        }
    }
}
