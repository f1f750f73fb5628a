/*
 * When the mob is outside its target range, uses RandomPositionFinder with horizontal range 16 and
 * vertical range 7 to pick a spot leaning toward the target position, then walks there at the
 * given speed until navigation finishes. canUse stores the spot, and start hands it to the
 * navigator.
 */
package app.ui;

public class WanderTask extends Goal {
	private EntityTargetingMob mob;
	private double targetX;
	private double targetY;
	private double targetZ;
	private double speed;

	public WanderTask(EntityTargetingMob mob, double speed) {
		this.mob = mob;
		this.speed = speed;
		setFlags(1);
	}

	@Override
	public boolean canUse() {
		if (mob.isWithinTargetRange()) {
			return false;
		} else {
            BlockPos center = mob.getTargetPos();
            Vec3 target = RandomPositionFinder.findRandomTargetNear(mob, 16, 7, new Vec3(center.getX(), center.getY(), center.getZ()));

            // A null result means none of the sampled spots qualified, so the task does not start.
            if (target == null) {
                return false;
            } else {
                targetX = target.x;
                targetY = target.y;
                targetZ = target.z;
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
		mob.getNavigator().moveToPosition(targetX, targetY, targetZ, speed);
	}
}
