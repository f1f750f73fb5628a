/*
 * Goal that picks the nearest eligible player around a mob and makes that player the mob's attack
 * target. A predicate built in the constructor filters candidates by their damage setting, by a
 * range that shrinks for sneaking or invisible players, and by TargetGoal.isValidTarget. canUse
 * gathers matching players, sorts them with a DistanceSorter and caches the first one, and start
 * pushes that cached player into the mob's attack target. canContinueToUse then rechecks the mob's
 * attack target rather than the cache, so a target set by other code is judged too.
 */
package app.ui;

import com.google.common.base.Predicate;

import java.util.List;

import org.apache.logging.log4j.Logger;

import app.bridge2.WarningText;
import app.util.GenUtil;

public class AttackNearestTarget extends Goal {
    private static final Logger LOGGER = GenUtil.getLogger();
    private Cauldron taskOwner;
    private final Predicate<Entity> predicate;
    private final NearestTargetGoal.DistanceSorter sorter;
    private LivingEntity target;

    public AttackNearestTarget(Cauldron mob) {
        taskOwner = mob;

        if (mob instanceof EntityTargetingMob) {
            GenUtil.warn(LOGGER, WarningText.warningMessage());
        }

        // The anonymous Guava Predicate defines both test and apply, and apply only forwards to
        // test, so either entry point filters the same way.
        predicate = new Predicate<Entity>() {
            public boolean test(Entity entity) {
                if (!(entity instanceof EntityPlayer)) {
                    return false;
                } else if (((EntityPlayer) entity).capabilities.disableDamage) {
                    return false;
                } else {
                    double d0 = getTargetRange();

                    if (entity.isSneaking()) {
                        // Sneaking cuts the detection range to 80 percent, for example from 16 to
                        // about 12.8 blocks.
                        d0 *= 0.800000011920929D;
                    }

                    if (entity.isInvisible()) {
                        float f = ((EntityPlayer) entity).getArmorVisibility();

                        // Armor visibility is floored at 0.1, so even when f is 0 an invisible
                        // player is still seen within 0.07 of the range, about 1.1 blocks out of
                        // 16.
                        if (f < 0.1F) {
                            f = 0.1F;
                        }

                        d0 *= (double) (0.7F * f);
                    }

                    return entity.getDistanceToEntity(taskOwner) > d0 ? false : TargetGoal.isValidTarget(taskOwner, (LivingEntity) entity, false, true);
                }
            }

            @Override
            public boolean apply(Entity entity) {
                return test(entity);
            }
        };
        sorter = new NearestTargetGoal.DistanceSorter(mob);
    }

    /**
     * Returns whether execution should begin.
     */
    @Override
    public boolean canUse() {
        double d0 = getTargetRange();
        // The box grows by the range horizontally but by only 4 blocks vertically, so players far
        // above or below are never candidates.
        List<EntityPlayer> list = taskOwner.world.getEntitiesOfType(EntityPlayer.class, taskOwner.getBoundingBox().expand(d0, 4.0D, d0), predicate);
        GenUtil.sort(list, sorter);

        if (GenUtil.isEmpty(list)) {
            return false;
        } else {
            target = (LivingEntity) GenUtil.get(list, 0);
            return true;
        }
    }

    /**
     * Returns whether the task should continue running.
     */
    @Override
    public boolean canContinueToUse() {
        LivingEntity entitylivingbase = taskOwner.getAttackTarget();

        if (entitylivingbase == null) {
            return false;
        } else if (!entitylivingbase.isAlive()) {
            return false;
        } else if (entitylivingbase instanceof EntityPlayer && ((EntityPlayer) entitylivingbase).capabilities.disableDamage) {
            return false;
        } else {
            Team scoreboardteambase = taskOwner.getTeam();
            Team scoreboardteambase1 = entitylivingbase.getTeam();

            // Only a shared team that is not null ends the goal; two entities without a team still
            // count as enemies.
            if (scoreboardteambase != null && scoreboardteambase1 == scoreboardteambase) {
                return false;
            } else {
                double d0 = getTargetRange();
                return taskOwner.getDistanceSqTo(entitylivingbase) > d0 * d0 ? false : !(entitylivingbase instanceof PlayerSession) || !((PlayerSession) entitylivingbase).interactionManager.isCreative();
            }
        }
    }

    /**
     * Starts the task
     */
    @Override
    public void start() {
        taskOwner.setAttackTarget(target);
        super.start();
    }

    /**
     * Resets the task
     */
    @Override
    public void stop() {
        taskOwner.setAttackTarget(null);
        super.start();
    }

    /**
     * Returns the range in which targets are searched.
     */
    protected double getTargetRange() {
        AttributeInstance iattributeinstance = taskOwner.getAttribute(WorldDataCodec.SLOW_MOB_TYPE);
        // Falls back to 16 blocks when the mob has no instance of that attribute.
        return iattributeinstance == null ? 16.0D : iattributeinstance.getValue();
    }
}
