/*
 * Chases the mob's attack target and strikes it when close. canUse copies the target from
 * getAttackTarget. tick looks at the target, picks a walking speed by distance, and attacks when
 * within reach and the 20-tick cooldown has run out. The task ends when the target dies or is more
 * than 15 blocks away (squared 225).
 */
package app.ui;

import app.util.GenUtil;

public class MeleeAttackTask extends Goal {
	World world;
	Cauldron mob;
	LivingEntity target;
	int attackCooldown;
	
	public MeleeAttackTask(Cauldron mob) {
		this.mob = mob;
		world = mob.world;
		setFlags(3);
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
		return !target.isAlive() ? false : (mob.distanceSqTo(target) > 225.0D ? false : (!mob.getNavigator().isDone() || canUse()));
	}
	
	@Override
	public void stop() {
		target = null;
		mob.getNavigator().clearPath();
	}
	
	@Override
	public void tick() {
		mob.getLookController().setLookTarget(target, 30.0F, 30.0F);
		// Reach squared is (2 × width) squared. For example, width 0.6 gives about 1.44, so the
		// target must be within 1.2.
		double attackReach = mob.width * 2.0F * mob.width * 2.0F;
		double distSq = mob.getDistanceSq(target.posX, target.getBoundingBox().minY, target.posZ);
        double speed = 0.8D;

        // Speed is 1.33 beyond reach but within 4 blocks, 0.6 otherwise up to 15 blocks (including
        // inside reach), and 0.8 beyond that.
        if (distSq > attackReach && distSq < 16.0D) {
            speed = 1.33D;
        } else if (distSq < 225.0D) {
            speed = 0.6D;
        }

        mob.getNavigator().moveToEntity(target, speed);
        // The cooldown never drops below 0, and each strike sets it back to 20.
        attackCooldown = GenUtil.max(attackCooldown - 1, 0);

        if (distSq <= attackReach && attackCooldown <= 0) {
            attackCooldown = 20;
            mob.attack(target);
        }
	}
}
