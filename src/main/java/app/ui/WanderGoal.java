/*
 * Moves a burning mob that is out in daylight under open sky to a nearby spot with no view of the
 * sky. canUse checks those conditions, calls findWanderTarget and keeps the spot in targetX,
 * targetY and targetZ. start then sends the navigator there at the given speed, and the goal
 * continues while a path remains.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;

public class WanderGoal extends Goal {

    private EntityTargetingMob mob;

    private double targetX;

    private double targetY;

    private double targetZ;

    private double speed;

    private World level;

    public WanderGoal(EntityTargetingMob entity, double speedIn) {

        mob = entity;

        speed = speedIn;

        // The world is taken from the mob once, at construction.
        level = entity.world;

        setFlags(1);

    }

    @Override
    public boolean canUse() {

        if (!level.isDay()) {

            return false;

        }

        else if (!mob.isBurning()) {

            return false;

        }

        else if (!level.canSeeSky(new BlockPos(mob.posX, mob.getBoundingBox().minY, mob.posZ))) {

            return false;

        }

        else {

            Vec3 vec3d = findWanderTarget();

            if (vec3d == null) {

                return false;

            }

            else {

                targetX = vec3d.x;

                targetY = vec3d.y;

                targetZ = vec3d.z;

                return true;

            }

        }

    }

    @Override
    public boolean canContinueToUse() {

        return !mob.getNavigator().isDone();

    }

    @Override
    public void start() {

        mob.getNavigator().moveToXyz(targetX, targetY, targetZ, speed);

    }

    private Vec3 findWanderTarget() {

        Random random = mob.getRandom();

        // Searches around the block at the mob's feet.
        BlockPos blockpos = new BlockPos(mob.posX, mob.getBoundingBox().minY, mob.posZ);

        for (int i = 0; i < 10; ++i) {

            // Offsets of nextInt(20) - 10 on x and z and nextInt(6) - 3 on y give a box about 10
            // blocks wide on each side and 3 tall on each side.
            BlockPos blockpos1 = blockpos.offset(GenUtil.nextInt(random, 20) - 10,
                    GenUtil.nextInt(random, 6) - 3, GenUtil.nextInt(random, 20) - 10);

            // Takes the first spot that is hidden from the sky and has a negative path weight.
            // After 10 misses this returns null and canUse fails.
            if (!level.canSeeSky(blockpos1) && mob.getPathWeight(blockpos1) < 0.0F) {

                return new Vec3(blockpos1.getX(), blockpos1.getY(), blockpos1.getZ());

            }

        }

        return null;

    }

}
