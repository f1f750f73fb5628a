/*
 * While the mob is in water or lava, jumps on each tick that GenUtil.nextFloat returns below 0.8.
 * The constructor enables swimming on the mob's GroundNavigator, which therefore must be a
 * GroundNavigator.
 */
package app.ui;

import app.util.GenUtil;

public class SwimTask extends Goal {
	private Cauldron mob;

	public SwimTask(Cauldron mob) {
		this.mob = mob;
		setFlags(4);
		((GroundNavigator)mob.getNavigator()).setCanSwim(true);
	}

	@Override
	public boolean canUse() {
		if (!mob.isInWater() && !mob.isInLava()) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void tick() {
		if (GenUtil.nextFloat(mob.getRandom()) < 0.8F) {
			mob.getJumpController().jump();
		}
	}
}
