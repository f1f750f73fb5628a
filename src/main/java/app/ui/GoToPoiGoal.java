/*
 * Sends a mob toward the nearest door of a nearby village. canUse finds the door and keeps it in
 * poi, start walks toward it, and the goal continues while the navigator still has a path. stop
 * stores the door's x and z in lastX and lastZ and clears poi, so a later canUse turns the goal
 * down while the mob stays within 2 blocks of that door. stop reads poi, so it depends on start
 * having run after a successful canUse.
 */
package app.ui;

import app.util.GenUtil;

public class GoToPoiGoal extends Goal {

    private EntityTargetingMob mob;

    private VillageDoor poi;

    private int lastX = -1;

    private int lastZ = -1;

    public GoToPoiGoal(EntityTargetingMob mobIn) {

        mob = mobIn;

        setFlags(1);

    }

    /**
     * Applies only at night, or in rain where the biome has none, in worlds with sky. Then
     * tries with a 1 in 50 chance, and skips when still within 2 blocks of the last door used.
     */
    @Override
    public boolean canUse() {

        BlockPos blockpos = new BlockPos(mob);

        if ((!mob.world.isDay() || mob.world.isRaining() && !mob.world.getBiome(blockpos).canRain()) &&

        !mob.world.provider.isNether()) {

            // A non-zero draw out of 50 rejects the attempt before any village lookup is done.
            if (GenUtil.nextInt(mob.getRandom(), 50) != 0) {

                return false;

            }

            else if (lastX != -1 && mob.getDistanceSq(lastX,
                    mob.posY, lastZ) < 4.0D) {

                return false;

            }

            else {

                // Looks for a village around the mob's block, passing 14 as the distance argument.
                VillageManager village = mob.world.getScoreboard().getNearestVillage(blockpos, 14);

                if (village == null) {

                    return false;

                }

                else {

                    poi = village.getNearestDoor(blockpos);

                    if (poi != null) {

                        return true;

                    }

                    return false;

                }

            }

        }

        else {

            return false;

        }

    }

    @Override
    public boolean canContinueToUse() {

        return !mob.getNavigator().isDone();

    }

    @Override
    public void start() {

        // Setting lastX to -1 turns off the recent-door check until stop records this door.
        lastX = -1;

        BlockPos blockpos = poi.getDoorPos();

        int i = blockpos.getX();

        int j = blockpos.getY();

        int k = blockpos.getZ();

        // 256 is 16 squared. When the door is more than 16 blocks from the mob, the mob heads for
        // a random point near the door instead of the door itself, and if no such point is found
        // it does not move.
        if (mob.getDistanceSqToCenter(blockpos) > 256.0D) {

            Vec3 vec3d = RandomPositionFinder.findRandomTargetNear(mob, 14, 3,

                    new Vec3((double) i + 0.5D, j, (double) k + 0.5D));

            if (vec3d != null) {

                mob.getNavigator().moveToXyz(vec3d.x, vec3d.y, vec3d.z, 1.0D);

            }

        }

        else {

            // Adding 0.5 to x and z aims at the middle of the door's block.
            mob.getNavigator().moveToXyz((double) i + 0.5D, j,

                    (double) k + 0.5D, 1.0D);

        }

    }

    @Override
    public void stop() {

        lastX = poi.getDoorPos().getX();

        lastZ = poi.getDoorPos().getZ();

        poi = null;

    }

}
