/*
 * Picks an attack target for a mob: the nearest entity of one class that passes a layered
 * selector. canUse first makes a random gate roll. It then gathers entities of targetClass in a
 * box that reaches the follow distance horizontally and 4 blocks vertically, keeps those passing
 * the selector and NOT_LOCKED, sorts them by distance and stores the nearest. start hands that
 * stored target to mob.setAttackTarget. The selector applies the optional extra predicate first,
 * then shrinks the range for sneaking or invisible players, and finally calls canUseTarget.
 */
package app.ui;

import com.google.common.base.Predicate;

import java.util.Comparator;
import java.util.List;

import app.util.GenUtil;

public class NearestTargetGoal<T extends LivingEntity> extends TargetGoal
{
	protected final Class<T> targetClass;
	/**
	 * A value of 0 or less turns the random gate off; the shorter constructors pass 10.
	 */
	private final int targetChance;
	protected final DistanceSorter distanceSorter;
	protected Predicate<? super T> targetSelector;
	protected LivingEntity target;

	public NearestTargetGoal(EntityTargetingMob mob, Class<T> targetClass, boolean checkSight)
	{
		this(mob, targetClass, checkSight, false);
	}

	public NearestTargetGoal(EntityTargetingMob mob, Class<T> targetClass, boolean checkSight, boolean onlyNearby)
	{
		this(mob, targetClass, 10, checkSight, onlyNearby, (Predicate<? super T>)null);
	}

	public NearestTargetGoal(EntityTargetingMob mob, Class<T> targetClass, int targetChance, boolean checkSight, boolean onlyNearby, final Predicate<? super T> extraSelector)
	{
		super(mob, checkSight, onlyNearby);
		this.targetClass = targetClass;
		this.targetChance = targetChance;
		distanceSorter = new NearestTargetGoal.DistanceSorter(mob);
		setFlags(1);
		targetSelector = new Predicate<T>()
		{
			public boolean isTargetValid(T candidate)
			{
				if (extraSelector != null && !GenUtil.predicateApply(extraSelector, candidate))
				{
					return false;
				}
				else
				{
					if (candidate instanceof EntityPlayer)
					{
						// Example: with a follow distance of 16, a sneaking player is seen at up
						// to 12.8. If that player is also invisible with coverage 0.5, the limit
						// becomes 12.8·0.7·0.5 = 4.48.
						double maxDistance = getFollowDistance();

						if (candidate.isSneaking())
						{
							maxDistance *= 0.800000011920929;
						}

						if (candidate.isInvisible())
						{
							float coverage = ((EntityPlayer)candidate).getArmorCoverage();

							if (coverage < 0.1F)
							{
								// The 0.1 floor keeps an invisible player with no coverage
								// detectable at 0.07 of the range.
								coverage = 0.1F;
							}

							maxDistance *= 0.7F * coverage;
						}

						if (candidate.distanceTo(NearestTargetGoal.this.mob) > maxDistance)
						{
							return false;
						}
					}

					// Non-player candidates skip the range shrink and go straight to canUseTarget.
					return NearestTargetGoal.this.canUseTarget(candidate, false);
				}
			}
			@Override
			public boolean apply(T obj)
			{
				return isTargetValid(obj);
			}
		};
	}

	@Override
	public boolean canUse()
	{
		// Example: with targetChance 10, nextInt returns 0–9, and the search runs only on 0.
		if (targetChance > 0 && GenUtil.nextInt(mob.getRandom(), targetChance) != 0)
		{
			return false;
		}
		else
		{
			double distance = getFollowDistance();
			List<T> candidates = mob.world.getEntitiesOfType(targetClass, mob.getEntityBoundingBox().expand(distance, 4.0, distance), GenUtil.combinePredicates(targetSelector, NodePredicates.NOT_LOCKED));
			// Sorts by ascending squared distance, so index 0 is the nearest.
			GenUtil.sortList(candidates, distanceSorter);

			if (GenUtil.listIsEmpty(candidates))
			{
				return false;
			}
			else
			{
				// Held until start passes it to the mob.
				target = (LivingEntity)GenUtil.listGet(candidates, 0);
				return true;
			}
		}
	}

	@Override
	public void start()
	{
		mob.setAttackTarget(target);
		super.start();
	}

	/**
	 * Compares squared distances from origin, with ties giving 0. The Comparator is raw, so
	 * compare casts both arguments to Entity.
	 */
	public static class DistanceSorter implements Comparator
	{
		private final Entity origin;
		public DistanceSorter(Entity origin)
		{
			this.origin = origin;
		}

		public int compareDistance(Entity entity1, Entity entity2)
		{
			double dist1 = origin.getDistanceSq(entity1);
			double dist2 = origin.getDistanceSq(entity2);
			return dist1 < dist2 ? -1 : dist1 > dist2 ? 1 : 0;
		}
		@Override
		public int compare(Object obj1, Object obj2)
		{
			return compareDistance((Entity)obj1, (Entity)obj2);
		}
	}
}
