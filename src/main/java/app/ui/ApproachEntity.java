/*
 * Goal that steers the mob toward a random reachable point near its current attack target. canUse
 * reads the target, rejects it when it is farther than maxDistance, and caches a point from
 * RandomPositionFinder; start then hands that point to the navigator. The goal keeps running while
 * a path exists and the target stays alive and within range.
 */
package app.ui;

public class ApproachEntity extends Goal {
    private EntityTargetingMob entity;
    private LivingEntity target;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speed;
    private float maxDistance;

    public ApproachEntity(EntityTargetingMob entity, double speed, float maxDistance) {
        this.entity = entity;
        this.speed = speed;
        this.maxDistance = maxDistance;
        setFlags(1);
    }

    @Override
    public boolean canUse() {
        target = this.entity.getAttackTarget();

        if (target == null) {
            return false;
        } else if (target.getDistanceSqTo(this.entity) > this.maxDistance * this.maxDistance) {
            return false;
        } else {
            Vec3 vec3d = RandomPositionFinder.findRandomTargetNear(entity, 16, 7, new Vec3(target.posX, target.posY, target.posZ));

            if (vec3d == null) {
                return false;
            } else {
                targetX = vec3d.x;
                targetY = vec3d.y;
                targetZ = vec3d.z;
                return true;
            }
        }
    }

    @Override
    public boolean canContinueToUse() {
        return !this.entity.getNavigator().noPath() && target.isAlive() && target.getDistanceSqTo(this.entity) < this.maxDistance * this.maxDistance;
    }

    @Override
    public void stop() {
        target = null;
    }

    @Override
    public void start() {
        entity.getNavigator().tryMoveToXYZ(targetX, targetY, targetZ, speed);
    }
}
