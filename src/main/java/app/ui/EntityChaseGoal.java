/*
 * Moves the mob away from a nearby living, visible entity of the target class. canUse takes the
 * first such entity, picks a random spot away from it and succeeds only when a path reaching that
 * spot exists. start follows that stored path, tick switches between the two speeds by distance to
 * the entity, and the goal runs until navigation is done.
 */
package app.ui;

import com.google.common.base.Predicate;

import java.util.List;

import app.util.GenUtil;

public class EntityChaseGoal<T extends Entity> extends Goal {
	/**
	 * Accepts only living entities the mob can see. canUse combines it with NOT_LOCKED and the
	 * caller's filter.
	 */
	private final Predicate<Entity> validTargetFilter = new Predicate<Entity>() {
		public boolean isValidTarget(Entity entity) {
			if (!entity.isAlive())
				return false;

			if (!mob.getSenses().canSee(entity))
				return false;

			return true;
		}

		@Override
		public boolean apply(Entity entity) {
			return isValidTarget(entity);
		}
	};
	protected EntityTargetingMob mob;
	private double speed;
	private double closeSpeed;
	protected T target;
	private float searchRange;
	private Path path;
	private PathNavigation navigator;
	private Class<T> targetClass;
	private Predicate<? super T> targetFilter;

	public EntityChaseGoal(EntityTargetingMob mob, Class<T> target, float range, double s, double cs) {
		this(mob, target, GenUtil.alwaysTrue(), range, s, cs);
	}

	public EntityChaseGoal(EntityTargetingMob mob, Class<T> target, Predicate<? super T> targetPredicate, float range,
			double s, double cs) {
		this.mob = mob;
		this.targetClass = target;
		this.targetFilter = targetPredicate;
		this.searchRange = range;
		this.speed = s;
		this.closeSpeed = cs;
		this.navigator = mob.getNavigator();
		this.setFlags(1);
	}

	@Override
	public boolean canUse() {
		List<T> list = this.mob.world.getEntitiesOfType(this.targetClass,
				this.mob.getBoundingBox().expand((double) this.searchRange, 3.0D, (double) this.searchRange),
				GenUtil.andPredicates(new Predicate[] { NodePredicates.NOT_LOCKED, this.validTargetFilter,
						this.targetFilter }));
		if (GenUtil.isEmpty(list)) {
			return false;
		} else {
			// The first match in list order is taken, which is not necessarily the nearest.
			this.target = (T) GenUtil.get(list, 0);
			Vec3 vec3d = RandomPositionFinder.findRandomTargetAway(this.mob, 16, 7,
					new Vec3(this.target.posX, this.target.posY, this.target.posZ));
			if (vec3d == null)
				return false;
			// A spot that is nearer the entity than the mob already is gets rejected, so the move
			// never ends up closer to it.
			if (this.target.distanceSqTo(vec3d.x, vec3d.y, vec3d.z) < this.target.distanceSqTo(this.mob))
				return false;

			this.path = this.navigator.createPathToPos(vec3d.x, vec3d.y, vec3d.z);
			// A path that stops short of the chosen spot makes the goal unusable.
			return this.path == null ? false : path.isAtTarget(vec3d);
		}
	}

	@Override
	public boolean canContinueToUse() {
		return !this.navigator.isDone();
	}

	@Override
	public void start() {
		this.navigator.moveToPath(path, speed);
	}

	@Override
	public void stop() {
		this.target = null;
	}

	@Override
	public void tick() {
		// Within 7 blocks (49 is 7 squared) the close speed applies; farther away the normal speed
		// applies.
		if (this.mob.distanceSqTo(target) < 49D) {
			this.mob.getNavigator().setSpeed(closeSpeed);
		} else {
			this.mob.getNavigator().setSpeed(speed);
		}
	}
}
