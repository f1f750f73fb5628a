/*
 * Keeps the actor at shooting distance from its attack target and fires ranged attacks on a timer.
 * tick counts consecutive ticks of sight, and stops moving once the target is within maxRange and
 * has been seen for 20 ticks; otherwise it walks toward the target. attackTimer counts down, and
 * on reaching zero with the target in range and visible, the actor fires and a new interval is
 * scheduled.
 */
package app.ui;

import app.bridge2.RangedAttackTaskStrings;

public class RangedAttackTask extends Goal {
	private final Cauldron mob;
	private final Actor actor;
	private LivingEntity target;
	/**
	 * -1 means no shot is scheduled. tick decrements the value below zero and then sets a fresh
	 * interval, and stop restores -1.
	 */
	private int attackTimer = -1;
	private double moveSpeed;
	private int seeTime;
	private int minInterval;
	private int maxInterval;
	private float maxRange;
	private float maxRangeSq;

	public RangedAttackTask(Actor actor, double moveSpeed, int interval, float maxRange) {
		this(actor, moveSpeed, interval, interval, maxRange);
	}

	public RangedAttackTask(Actor actor, double moveSpeed, int minInterval, int maxInterval, float maxRange) {
		// The actor doubles as the Cauldron mob, so anything that is not a LivingEntity is
		// rejected.
		if (!(actor instanceof LivingEntity)) {
			throw new IllegalArgumentException(RangedAttackTaskStrings.invalidActorMessage());
		} else {
			this.actor = actor;
			this.mob = (Cauldron) actor;
			this.moveSpeed = moveSpeed;
			this.minInterval = minInterval;
			this.maxInterval = maxInterval;
			this.maxRange = maxRange;
			this.maxRangeSq = maxRange * maxRange;
			setFlags(3);
		}
	}

	@Override
	public boolean canUse() {
		LivingEntity newTarget = mob.getAttackTarget();
		if (newTarget == null) {
			return false;
		} else {
			target = newTarget;
			return true;
		}
	}
	
	@Override
	public boolean canContinueToUse() {
		if (canUse() || !mob.getNavigator().isDone()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void stop() {
		target = null;
		seeTime = 0;
		attackTimer = -1;
	}

	@Override
	public void tick() {
		double distSq = mob.getDistanceSq(target.posX, target.getBoundingBox().minY, target.posZ);
		boolean canSee = mob.getSenses().canSee(target);

		if (canSee) {
			++seeTime;
		} else {
			seeTime = 0;
		}

		if (distSq <= maxRangeSq && seeTime >= 20) {
			mob.getNavigator().clearPath();
		} else {
			mob.getNavigator().moveToEntity(target, moveSpeed);
		}

		mob.getLookController().setLookTarget(target, 30.0F, 30.0F);
		float ratio;
		float power;

		if (--attackTimer == 0) {
			// If the target is out of range or hidden when the timer hits zero, no shot is fired.
			// The next tick takes the timer below zero, which schedules a new interval.
			if (distSq > maxRangeSq || !canSee) {
				return;
			}

			// ratio is distance over maxRange; power is ratio clamped to 0.1..1, and the next
			// interval scales linearly from minInterval to maxInterval. For example, with maxRange
			// 15, distance 7.5 and intervals 20 and 60, power is 0.5 and the next shot comes 40
			// ticks later.
			ratio = MathUtil.sqrt(distSq) / maxRange;
			power = MathUtil.clamp(ratio, 0.1F, 1.0F);
			actor.attackEntityWithRangedAttack(target, power);
			attackTimer = MathUtil.floor(ratio * (maxInterval - minInterval) + minInterval);
			
		} else if (attackTimer < 0) {
			ratio = MathUtil.sqrt(distSq) / maxRange;
			attackTimer = MathUtil.floor(ratio * (maxInterval - minInterval) + minInterval);
		}
	}
}
