/*
 * Lets a young villager follow the nearest other young villager that is not flagged as a follower,
 * for 1000 ticks, and lets it wander randomly when no such villager is found. start flags the
 * follower through setWasHungry, and stop clears that flag and the chosen villager.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import app.util.GenUtil;

public class FollowParentGoal extends Goal {
	private VillagerEntity animal;
	private LivingEntity parent;
	private double speed;
	private int cooldown;

	public FollowParentGoal(VillagerEntity v, double speed) {
		this.animal = v;
		this.speed = speed;
		this.setFlags(1);
	}

	@Override
	public boolean canUse() {
		if (this.animal.getGrowingAge() >= 0)
			return false;

		// The goal only starts on checks where GenUtil.nextInt(random, 400) returns 0.
		if (GenUtil.nextInt(this.animal.getRandom(), 400) != 0)
			return false;

		List<VillagerEntity> list = this.animal.world.getEntitiesOfType(VillagerEntity.class,
				this.animal.getBoundingBox().expand(6.0D, 3.0D, 6.0D));
		double nearestDistance = Double.MAX_VALUE;

		Iterator iterator = GenUtil.iterator(list);

		while (GenUtil.hasNext(iterator)) {
			VillagerEntity entityvillager = (VillagerEntity) GenUtil.next(iterator);

			if (entityvillager != this.animal && !entityvillager.isWasHungry() && entityvillager.getGrowingAge() < 0) {
				double distance = entityvillager.distanceSqTo(this.animal);

				// With <= a tie goes to the villager that comes later in iteration order.
				if (distance <= nearestDistance) {
					nearestDistance = distance;
					this.parent = entityvillager;
				}
			}
		}

		// With no villager to follow, the goal still starts as long as a random wander target
		// exists.
		if (this.parent == null) {
			Vec3 vec3d = RandomPositionFinder.findRandomTarget(this.animal, 16, 3);

			if (vec3d == null) {
				return false;
			}
		}

		return true;
	}

	@Override
	public boolean canContinueToUse() {
		if (cooldown > 0) {
			return true;
		}

		return false;
	}

	@Override
	public void start() {
		if (this.parent != null) {
			this.animal.setWasHungry(true);
		}

		// canContinueToUse holds only while cooldown is positive, and tick lowers it by one, so
		// the goal lasts 1000 ticks.
		this.cooldown = 1000;
	}

	@Override
	public void stop() {
		this.animal.setWasHungry(false);
		this.parent = null;
	}

	@Override
	public void tick() {
		cooldown--;

		if (this.parent != null) {
			// The villager re-paths only when farther than 2 blocks (4 is 2 squared), so it stops
			// pushing once it is close.
			if (animal.distanceSqTo(parent) > 4.0D) {
				this.animal.getNavigator().moveToEntity(parent, speed);
			}
		} else if (this.animal.getNavigator().isDone()) {
			Vec3 vec3d = RandomPositionFinder.findRandomTarget(this.animal, 16, 3);

			if (vec3d == null) {
				return;
			}

			this.animal.getNavigator().moveToXyz(vec3d.x, vec3d.y, vec3d.z, this.speed);
		}
	}
}
