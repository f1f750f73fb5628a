/*
 * During the day, and only when GenUtil.nextInt with bound 8000 yields 0, picks the closest
 * VillagerEntity in a box grown by 6, 2 and 6 around the mob and keeps the mob dashing while it
 * looks at that entity. canUse stores the entity, start arms a 400-tick countdown that tick
 * decrements, and stop clears dashing and the stored entity.
 */
package app.ui;

import app.util.GenUtil;

public class AlertTask extends Goal {
	private RabbitLikeMob sheep;
	private VillagerEntity cow;
	private int timer;

	public AlertTask(RabbitLikeMob sheep) {
		this.sheep = sheep;
		setFlags(3);
	}

	@Override
	public boolean canUse() {
		if (!sheep.world.isDay()) {
			return false;
		} else if (GenUtil.nextInt(sheep.getRandom(), 8000) != 0) {
			return false;
		} else {
			cow = (VillagerEntity) sheep.world.getClosestEntity(VillagerEntity.class, sheep.getBoundingBox().expand(6.0D, 2.0D, 6.0D), sheep);

			if (cow != null) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	@Override
	public boolean canContinueToUse() {
		if (timer > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void start() {
		timer = 400;
		sheep.setDashing(true);
	}

	@Override
	public void stop() {
		sheep.setDashing(false);
		cow = null;
	}
	  
	@Override
	public void tick() {
		sheep.getLookController().setLookTarget(cow, 30.0F, 30.0F);
		timer--;
	}
}
