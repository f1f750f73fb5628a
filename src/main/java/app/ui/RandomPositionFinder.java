/*
 * Picks a random block position around an EntityTargetingMob. Each public entry point passes an
 * optional direction to one shared routine. That routine samples ten offsets, skips those pointing
 * against the direction, and nudges the rest toward the mob's target position when it has one. It
 * returns the candidate with the highest getPathWeight, or null when none qualifies. lastVec is
 * static state shared by all callers.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;

public class RandomPositionFinder {
	private static Vec3 lastVec = new Vec3(0.0D, 0.0D, 0.0D);

	public static Vec3 findRandomTarget(EntityTargetingMob creature, int range, int verticalRange) {
		return findRandomTargetInternal(creature, range, verticalRange, (Vec3) null);
	}

	public static Vec3 findRandomTargetNear(EntityTargetingMob creature, int range, int verticalRange, Vec3 direction) {
		// The direction runs from the mob to the given point, so candidates lean toward that
		// point.
		lastVec = direction.subtractXYZ(creature.posX, creature.posY, creature.posZ);
		return findRandomTargetInternal(creature, range, verticalRange, lastVec);
	}

	public static Vec3 findRandomTargetAway(EntityTargetingMob creature, int range, int verticalRange, Vec3 direction) {
		// The direction runs from the given point to the mob, so candidates lean away from that
		// point.
		lastVec = (new Vec3(creature.posX, creature.posY, creature.posZ)).subtract(direction);
		return findRandomTargetInternal(creature, range, verticalRange, lastVec);
	}

	/**
	 * Finds a specific location within range.
	 * 
	 * @param range
	 *            The horizontal range.
	 * @param verticalRange
	 *            The vertical range.
	 * @param direction
	 *            The preferred direction; candidates behind it are skipped. May be null.
	 * 
	 */
	private static Vec3 findRandomTargetInternal(EntityTargetingMob creature, int range, int verticalRange, Vec3 direction) {
		Random random = creature.getRandom();
		boolean found = false;
		int bestX = 0;
		int bestY = 0;
		int bestZ = 0;
		// Any candidate weighing above -99999 beats this starting value.
		float bestWeight = -99999.0F;
		boolean restrict;

		// Restriction applies only when the mob's squared distance to its target position, padded
		// by 4, is under (targetRange + range) squared. For example, a target range of 10 and
		// range 16 give a limit of 676.
		if (creature.hasTarget()) {
			double distSq = creature.getTargetPos().distanceSq(MathUtil.floor(creature.posX), MathUtil.floor(creature.posY), MathUtil.floor(creature.posZ)) + 4.0D;
			restrict = distSq < (double) (creature.getTargetRange() + range) * (double) (creature.getTargetRange() + range);
		} else {
			restrict = false;
		}

		for (int attempts = 0; attempts < 10; ++attempts) {
			// Each offset is drawn with bound 2 × range + 1 and then shifted down by range, which
			// centres it on zero.
			int dx = GenUtil.nextInt(random, 2 * range + 1) - range;
			int dy = GenUtil.nextInt(random, 2 * verticalRange + 1) - verticalRange;
			int dz = GenUtil.nextInt(random, 2 * range + 1) - range;

			// A negative dot product on X and Z means the offset points away from the direction,
			// so this attempt produces no candidate.
			if (direction != null && (double) dx * direction.x + (double) dz * direction.z < 0.0D) {
				continue;
			}

			// Requiring range above 1 keeps the integer bound range / 2 at least 1. The nudge
			// shifts each axis toward the target position.
			if (creature.hasTarget() && range > 1) {
				BlockPos center = creature.getTargetPos();

				if (creature.posX > center.getX()) {
					dx -= GenUtil.nextInt(random, range / 2);
				} else {
					dx += GenUtil.nextInt(random, range / 2);
				}

				if (creature.posZ > center.getZ()) {
					dz -= GenUtil.nextInt(random, range / 2);
				} else {
					dz += GenUtil.nextInt(random, range / 2);
				}
			}

			dx += MathUtil.floor(creature.posX);
			dy += MathUtil.floor(creature.posY);
			dz += MathUtil.floor(creature.posZ);
			BlockPos pos = new BlockPos(dx, dy, dz);

			// When restricted, candidates failing isWithinRange are ignored.
			if (!restrict || creature.isWithinRange(pos)) {
				float weight = creature.getPathWeight(pos);

				if (weight > bestWeight) {
					bestWeight = weight;
					bestX = dx;
					bestY = dy;
					bestZ = dz;
					found = true;
				}
			}
		}

		if (found) {
			return new Vec3(bestX, bestY, bestZ);
		} else {
			return null;
		}
	}
}
