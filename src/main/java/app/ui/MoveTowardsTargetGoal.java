/*
 * Makes a mob on the ground leap at its attack target. canUse stores the target when it is 2 to 4
 * blocks away and a 1 in 5 draw succeeds. start adds horizontal motion toward the target and sets
 * vertical motion to the speed, and the goal lasts while the mob is off the ground.
 */
package app.ui;

import app.util.GenUtil;

public class MoveTowardsTargetGoal extends Goal {

    Cauldron mob;

    LivingEntity target;

    float speed;

    public MoveTowardsTargetGoal(Cauldron entity, float speedIn) {

        mob = entity;

        speed = speedIn;

        setFlags(5);

    }

    @Override
    public boolean canUse() {

        target = mob.getAttackTarget();

        if (target == null) {

            return false;

        }

        else {

            double d = mob.getDistanceSqToEntity(target);

            // The bounds are squared distances, 4 and 16, so the target must be 2 to 4 blocks
            // away.
            if (d >= 4.0D && d <= 16.0D) {

                if (!mob.onGround) {

                    return false;

                }

                return GenUtil.nextInt(mob.getRandom(), 5) == 0;

            }

            else {

                return false;

            }

        }

    }

    @Override
    public boolean canContinueToUse() {

        return !mob.onGround;

    }

    @Override
    public void start() {

        double d = target.posX - mob.posX;

        double d2 = target.posZ - mob.posZ;

        float f = MathUtil.sqrt(d * d + d2 * d2);

        // The unit direction scaled by 0.4 is added, plus a fifth of the old motion. For example,
        // a target 3 blocks east gives d = 3 and f = 3, so motionX grows by 0.4 plus 0.2 of its
        // previous value.
        mob.motionX += d / (double) f * 0.5D * (double) 0.8F + mob.motionX * (double) 0.2F;

        mob.motionZ += d2 / (double) f * 0.5D * (double) 0.8F + mob.motionZ * (double) 0.2F;

        mob.motionY = speed;

    }

}
