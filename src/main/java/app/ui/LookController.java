/*
 * Holds a pending look point for a mob and turns its head toward it once per updateLook call. The
 * setters store the point and the per-call turn limits and raise hasTarget. updateLook consumes
 * that flag, so callers must set a target again on each tick to keep looking. Without a target,
 * the head eases back toward the body yaw at 10 degrees per call.
 */
package app.ui;

public class LookController {
	private Cauldron mob;
	private float yawSpeed;
	private float pitchSpeed;
	private boolean hasTarget;
	private double targetX;
	private double targetY;
	private double targetZ;

	public LookController(Cauldron mob) {
		this.mob = mob;
	}

	public void setLookTarget(Entity entity, float yawSpeed, float pitchSpeed) {
		targetX = entity.posX;

		if (entity instanceof LivingEntity) {
			// Living entities are looked at at eye height, and other entities at the vertical
			// middle of their bounding box.
			targetY = entity.posY + entity.getEyeHeight();
		} else {
			targetY = (entity.getBoundingBox().minY + entity.getBoundingBox().maxY) / 2.0D;
		}

		targetZ = entity.posZ;
		this.yawSpeed = yawSpeed;
		this.pitchSpeed = pitchSpeed;
		hasTarget = true;
	}

	public void setLookPosition(double x, double y, double z, float yawSpeed, float pitchSpeed) {
		targetX = x;
		targetY = y;
		targetZ = z;
		this.yawSpeed = yawSpeed;
		this.pitchSpeed = pitchSpeed;
		hasTarget = true;
	}

	public void updateLook() {
		// Pitch is reset to 0 on every call, so the pitch turn below starts from level. For
		// example, a target 45 degrees up with pitchSpeed 30 gives pitch -30 for that call.
		mob.rotationPitch = 0.0F;

		if (hasTarget) {
			hasTarget = false;
			double dx = targetX - mob.posX;
			double dy = targetY - (mob.posY + mob.getEyeHeight());
			double dz = targetZ - mob.posZ;
			double dist = MathUtil.sqrt(dx * dx + dz * dz);
			// atan2 gives the angle from +X toward +Z, and subtracting 90 converts it to the mob's
			// yaw, so a target straight along +Z gives yaw 0.
			float yaw = (float) (MathUtil.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
			float pitch = (float) -(MathUtil.atan2(dy, dist) * 180.0D / Math.PI);
			mob.rotationPitch = rotateTowards(mob.rotationPitch, pitch, pitchSpeed);
			mob.rotationYawHead = rotateTowards(mob.rotationYawHead, yaw, yawSpeed);
		} else {
			mob.rotationYawHead = rotateTowards(mob.rotationYawHead, mob.renderYawOffset, 10.0F);
		}

		float wrap = MathUtil.wrapDegrees(mob.rotationYawHead - mob.renderYawOffset);

		// While the mob is following a path, the head is held within 75 degrees either side of the
		// body yaw.
		if (!mob.getNavigator().isDone()) {
			if (wrap < -75.0F) {
				mob.rotationYawHead = mob.renderYawOffset - 75.0F;
			}

			if (wrap > 75.0F) {
				mob.rotationYawHead = mob.renderYawOffset + 75.0F;
			}
		}
	}

	/**
	 * Moves current toward target by the wrapped difference from MathUtil.wrapDegrees, clamped to
	 * plus or minus maxStep. For example, a difference of 25 with maxStep 10 moves by 10.
	 */
	private float rotateTowards(float current, float target, float maxStep) {
		float diff = MathUtil.wrapDegrees(target - current);

		if (diff > maxStep) {
			diff = maxStep;
		}

		if (diff < -maxStep) {
			diff = -maxStep;
		}

		return current + diff;
	}

	public boolean isLooking() {
		return hasTarget;
	}

	public double getTargetX() {
		return targetX;
	}

	public double getTargetY() {
		return targetY;
	}

	public double getTargetZ() {
		return targetZ;
	}

	public void setLookPositionWithEntity(Entity entity, float yawSpeed, float pitchSpeed) {
		this.setLookTarget(entity, yawSpeed, pitchSpeed);
	}

	public void setLookAt(Entity entity, float yawSpeed, float pitchSpeed) {
		this.setLookTarget(entity, yawSpeed, pitchSpeed);
	}
}
