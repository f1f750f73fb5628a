package app.ui;

import app.util.GenUtil;

/**
 * Drives a mob carrying a riddenByEntity that is not tamed to a random nearby spot; each tick it may
 * throw the rider off or accept them as owner.
 */
public class MoveToPosition extends Goal {
    private HorseEntity mob;
    private double speed;
    private double targetX;
    private double targetY;
    private double targetZ;

    public MoveToPosition(HorseEntity mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        setFlags(1);
    }

    @Override
    public boolean canUse() {
        if (!mob.isTamed() && mob.riddenByEntity != null) {
            Vec3 vec3d = RandomPositionFinder.findRandomTarget(mob, 5, 4);

            if (vec3d == null) {
                return false;
            } else {
                targetX = vec3d.x;
                targetY = vec3d.y;
                targetZ = vec3d.z;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void start() {
        mob.getNavigator().tryMoveToXYZ(targetX, targetY, targetZ, speed);
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.isTamed() && !mob.getNavigator().noPath() && mob.riddenByEntity != null;
    }

    @Override
    public void tick() {
        if (GenUtil.nextInt(mob.getRandom(), 50) == 0) {
            if (mob.riddenByEntity instanceof EntityPlayer) {
                int i = mob.getTemper();
                int j = mob.getMaxTemper();

                // The chance of taming is temper out of max temper, e.g. temper 20 and max 100
                // succeed on about one roll in five; a max of zero never tames.
                if (j > 0 && GenUtil.nextInt(mob.getRandom(), j) < i) {
                    mob.setOwnerFromPlayer((EntityPlayer) mob.riddenByEntity);
                    mob.world.setEntityState(mob, (byte) 7);
                    return;
                }

                // A failed taming attempt raises temper by 5, so each bucking makes the next roll
                // more likely to tame.
                mob.addTemper(5);
            }

            // The mount is cleared on both sides, the riddenByEntity's link and this mob's field, so
            // neither still points at the other.
            mob.riddenByEntity.mountEntity((Entity) null);
            mob.riddenByEntity = null;
            mob.makeAngrySound();
            mob.world.setEntityState(mob, (byte) 6);
        }
    }
}
