/*
 * Once the creature has an attacker or is burning, it picks a random destination through
 * RandomPositionFinder and runs there at the given speed, continuing until the navigator's path
 * runs out.
 */
package app.ui;

public class PanicGoal extends Goal {
    private EntityTargetingMob creature;
    protected double speed;
    private double randPosX;
    private double randPosY;
    private double randPosZ;

    public PanicGoal(EntityTargetingMob creature, double speed) {
        this.creature = creature;
        this.speed = speed;
        this.setFlags(1);
    }

    @Override
    public boolean shouldExecute() {
        if (creature.getAttacker() == null && !creature.isBurning()) {
            return false;
        }
        // A null result means no destination was found, so the goal does not start and the stored
        // coordinates are left unchanged.
        Vec3 destination = RandomPositionFinder.findRandomTarget(creature, 5, 4);
        if (destination == null) {
            return false;
        }
        randPosX = destination.x;
        randPosY = destination.y;
        randPosZ = destination.z;
        return true;
    }

    @Override
    public void startExecuting() {
        creature.getNavigator().tryMoveToXYZ(randPosX, randPosY, randPosZ, speed);
    }

    @Override
    public boolean shouldContinueExecuting() {
        return !creature.getNavigator().noPath();
    }
}
