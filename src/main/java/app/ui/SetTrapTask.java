/*
 * At night, when the mob stands within 1.5 blocks (squared 2.25) of the nearest door of the
 * village returned by getNearestVillage(pos, 16), keeps it at that door. start forbids the
 * GroundNavigator from opening or passing doors, tick calls increaseRestriction on the door each
 * time, and stop allows doors again. The task ends at daybreak, when the door is detached, or once
 * the mob is no longer inside it.
 */
package app.ui;

import app.bridge2.SetTrapTaskStrings;

public class SetTrapTask extends Goal {
	private EntityTargetingMob mob;
	private VillageDoor trap;

	public SetTrapTask(EntityTargetingMob mob) {
		this.mob = mob;

		// A GroundNavigator is required because start and stop cast to it.
		if (!(mob.getNavigator() instanceof GroundNavigator)) {
			throw new IllegalArgumentException(SetTrapTaskStrings.invalidNavigatorMessage());
		}
	}

	@Override
	public boolean canUse() {
		if (mob.world.isDay()) {
			return false;
		}

		BlockPos pos = new BlockPos(mob);
		VillageManager village = mob.world.getScoreboard().getNearestVillage(pos, 16);

		if (village == null) {
			return false;
		} else {
			trap = village.findNearestDoor(pos);
			return trap == null ? false : trap.distanceSqTo(pos) < 2.25D;
		}
	}

	@Override
	public boolean canContinueToUse() {
		return mob.world.isDay() ? false : (!trap.isDetached() && trap.isInside(new BlockPos(mob)));
	}

	@Override
	public void start() {
		((GroundNavigator) mob.getNavigator()).setCanOpenDoors(false);
		((GroundNavigator) mob.getNavigator()).setCanPassDoors(false);
	}

	@Override
	public void stop() {
		((GroundNavigator) mob.getNavigator()).setCanOpenDoors(true);
		((GroundNavigator) mob.getNavigator()).setCanPassDoors(true);
		trap = null;
	}

	@Override
	public void tick() {
		trap.increaseRestriction();
	}
}
