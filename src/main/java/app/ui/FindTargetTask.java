/*
 * Chooses an attack target for the mob. canUse gathers visible entities of targetClass within the
 * search range that pass TargetGoal.isValidTarget, orders them with a DistanceSorter built on the
 * mob, and keeps the first; start hands it to setAttackTarget. canContinueToUse then checks the
 * mob's current attack target rather than the stored one. The search range comes from a mob
 * attribute and defaults to 16.
 */
package app.ui;

import com.google.common.base.Predicate;

import java.util.List;

import org.apache.logging.log4j.Logger;

import app.bridge2.FindTargetTaskStrings;
import app.util.GenUtil;

public class FindTargetTask extends Goal {
	private static final Logger LOGGER = GenUtil.getLogger();
	private Cauldron mob;
	private final Predicate<LivingEntity> targetPredicate;
	private final NearestTargetGoal.DistanceSorter sorter;
	private LivingEntity target;
	private Class<? extends LivingEntity> targetClass;

	public FindTargetTask(Cauldron mob, Class<? extends LivingEntity> targetClass) {
		this.mob = mob;
		this.targetClass = targetClass;

		// Only a warning is logged; construction still proceeds for EntityTargetingMob mobs.
		if (mob instanceof EntityTargetingMob) {
			GenUtil.warn(LOGGER, FindTargetTaskStrings.warningMessage());
		}

		this.targetPredicate = new Predicate<LivingEntity>() {
			public boolean matchesTarget(LivingEntity entity) {
				double range = FindTargetTask.this.getSearchRange();

				// A sneaking entity must be within 80% of the range, for example about 12.8 at the
				// default of 16.
				if (entity.isSneaking()) {
					range *= 0.800000011920929D;
				}

				return entity.isInvisible() ? false : (entity.distanceTo(FindTargetTask.this.mob) > range ? false : TargetGoal.isValidTarget(FindTargetTask.this.mob, entity, false, true));
			}

			@Override
			public boolean apply(LivingEntity object) {
				return this.matchesTarget(object);
			}
		};
		this.sorter = new NearestTargetGoal.DistanceSorter(mob);
	}

	@Override
	public boolean canUse() {
		double range = getSearchRange();
		// The search box grows by the range horizontally but only by 4 vertically, and the
		// predicate then checks the true distance against the range.
		List<LivingEntity> candidates = mob.world.getEntitiesOfType(targetClass, mob.getBoundingBox().expand(range, 4.0D, range), targetPredicate);
		GenUtil.sort(candidates, sorter);

		if (GenUtil.isEmpty(candidates)) {
			return false;
		} else {
			target = (LivingEntity) GenUtil.get(candidates, 0);
			return true;
		}
	}

	@Override
	public boolean canContinueToUse() {
		LivingEntity current = mob.getAttackTarget();
		if (current == null) {
			return false;
		} else if(!current.isAlive()) {
			return false;
		} else {
			double range = getSearchRange();
			// Drops the target once the squared distance exceeds range squared (256 at the default
			// of 16), or when it is a PlayerSession whose abilities disable damage.
			return mob.distanceSqTo(current) > range * range ? false : !(current instanceof PlayerSession) || !((PlayerSession) current).abilities.disableDamage;
		}
	}

	@Override
	public void start() {
		mob.setAttackTarget(target);
		super.start();
	}

	@Override
	public void stop() {
		mob.setAttackTarget(null);
		super.start();
	}

	protected double getSearchRange() {
		AttributeInstance attribute = mob.getAttribute(WorldDataCodec.SLOW_MOB_TYPE);
		// Falls back to 16 when the mob has no such attribute.
		return attribute == null ? 16.0D : attribute.getValue();
	}
}
