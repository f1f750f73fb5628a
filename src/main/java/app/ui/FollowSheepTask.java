/*
 * Lets a young VillagerEntity, meaning one with a negative growing age, pick a nearby
 * RabbitLikeMob with a positive dash timer during the day and watch it while that timer stays
 * positive. start draws a random lockTime from GenUtil.nextInt with bound 320. tick starts walking
 * toward the mob when its dash timer equals lockTime, and once within 2 blocks sets it not dashing
 * and halts.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import app.util.GenUtil;

public class FollowSheepTask extends Goal {
	private VillagerEntity cow;
	private RabbitLikeMob sheep;
	private int lockTime;
	private boolean following;

	public FollowSheepTask(VillagerEntity cow) {
		this.cow = cow;
		setFlags(3);
	}
	
	@Override
	public boolean canUse() {
		if (cow.getGrowingAge() >= 0) {
			return false;
		} else if (!cow.world.isDay()) {
			return false;
		} else {
			List<RabbitLikeMob> candidates = cow.world.getEntitiesOfType(RabbitLikeMob.class, cow.getBoundingBox().expand(6.0D, 2.0D, 6.0D));

			if (GenUtil.isEmpty(candidates)) {
				return false;
			} else {
				Iterator iterator = GenUtil.iteratorOf(candidates);

				while (GenUtil.hasNext(iterator)) {
					RabbitLikeMob candidate = (RabbitLikeMob) GenUtil.next(iterator);

					// Takes the first candidate in list order whose dash timer is positive, not
					// the nearest one.
					if (candidate.getDashTimer() > 0) {
						sheep = candidate;
						break;
					}
				}

				if (sheep != null) {
					return true;
				} else {
					return false;
				}
			}
		}
	}
	
	@Override
	public boolean canContinueToUse() {
		if (sheep.getDashTimer() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void start() {
		lockTime = GenUtil.nextInt(cow.getRandom(), 320);
		following = false;
		sheep.getNavigator().clearPath();
	}

	@Override
	public void stop() {
		sheep = null;
		cow.getNavigator().clearPath();
	}

	@Override
	public void tick() {
		cow.getLookController().setLookTarget(sheep, 30.0F, 30.0F);

		// Walking starts only on the tick the dash timer equals lockTime exactly; until then the
		// villager only watches.
		if (sheep.getDashTimer() == lockTime) {
			cow.getNavigator().moveToEntity(sheep, 0.5D);
			following = true;
		}

		// A squared distance under 4 means within 2 blocks, and only counts after walking has
		// begun.
		if (following && cow.distanceSqTo(sheep) < 4.0D) {
			sheep.setDashing(false);
			cow.getNavigator().clearPath();
		}
	}
}
