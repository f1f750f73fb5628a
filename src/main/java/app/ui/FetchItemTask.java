/*
 * Makes the creature beg at the nearest player within range who holds a qualifying item, looking
 * at the player's eyes on each tick. start turns begging on and sets a countdown of 40 plus
 * GenUtil.nextInt(random, 40). The task continues while the player is alive, stays within range
 * and still holds a qualifying item, and the countdown is positive. stop turns begging off and
 * forgets the player.
 */
package app.ui;

import app.util.GenUtil;

public class FetchItemTask extends Goal {
	private SpecialMob creature;
	private EntityPlayer target;
	private World world;
	private float range;
	private int cooldown;
	
	public FetchItemTask(SpecialMob creature, float range) {
		this.creature = creature;
		this.world = creature.world;
		this.range = range;
		setFlags(2);
	}

	@Override
	public boolean canUse() {
		target = world.getClosestPlayerToEntity(creature, range);
		return target == null ? false : canPickUp(target);
	}
	
	@Override
	public boolean canContinueToUse() {
		// Uses squared distance against range squared, so with range 8 the player must stay within
		// 64 squared units.
		return !target.isAlive() ? false : (creature.distanceSqTo(target) > range * range ? false : (cooldown > 0 && canPickUp(target)));
	}
	
	@Override
	public void start() {
		creature.setBegging(true);
		cooldown = 40 + GenUtil.nextInt(creature.getRandom(), 40);
	}
	
	@Override
	public void stop() {
		creature.setBegging(false);
		target = null;
	}
	
	@Override
	public void tick() {
		creature.getLookController().setLookPosition(target.posX, target.posY + target.getEyeHeight(), target.posZ, 10.0F, creature.getMaxPitchSpeed());
		cooldown--;
	}
	
	private boolean canPickUp(EntityPlayer player) {
		ItemStack stack = player.inventory.getCurrentItem();
		// A bone counts only while the creature is not tamed; any breeding item counts either
		// way. An empty hand never counts.
		return stack == null ? false : (!creature.isTamed() && stack.getItem() == ResourceKeys.BONE ? true : creature.isBreedingItem(stack));
	}
}
