/*
 * Passive animal whose constructor sets door breaking on its ground navigator and registers its
 * goals at priorities 0 to 7, including a wheat-following goal at speed 1.25. It drops leather and
 * beef, and the beef is cooked when the mob is burning. Right-clicking with a bucket yields a milk
 * bucket. Breeding goes from createChild to newInstance, which builds a fresh mob of this class.
 */
package app.ui;

import net.minecraft.block.Block;

import app.bridge2.HashProvider;
import app.bridge2.NonceProvider;
import app.bridge2.StepSounds;
import app.util.GenUtil;

public class PassiveMob extends Creature {
	public PassiveMob(final World world) {
		super(world);
		setSize(0.9f, 1.3f);
		((GroundNavigator) getNavigator()).setBreakDoors(true);
		tasks.addTask(0, new SwimTask(this));
		tasks.addTask(1, new PanicGoal(this, 2.0));
		tasks.addTask(2, new BreedTask(this, 1.0));
		tasks.addTask(3, new ChasePlayerTask(this, 1.25, ResourceKeys.wheat, false));
		tasks.addTask(4, new ApproachTargetTask(this, 1.25));
		tasks.addTask(5,
				new PathToTargetGoal(this, 1.0));
		tasks.addTask(6,
				new NearestTargetAI(this, EntityPlayer.class, 6.0f));
		tasks.addTask(7, new OrbitGoal(this));
	}

	@Override
	protected void initAttributes() {
		super.initAttributes();
		getAttribute(WorldDataCodec.FAST_MOB_TYPE).setBaseValue(10.0);
		getAttribute(WorldDataCodec.SWIM_MOB_TYPE).setBaseValue(0.20000000298023223877);
	}

	@Override
	protected String getLivingSound() {
		return HashProvider.getHash();
	}

	@Override
	protected String getHurtSound() {
		return NonceProvider.getNonce();
	}

	@Override
	protected String getDeathSound() {
		return NonceProvider.getNonce();
	}

	@Override
	protected void playStepSound(final BlockPos pos,
			final Block blockIn) {
		playSound(StepSounds.stepSound(), 0.15f, 1.0f);
	}

	@Override
	protected float getSoundVolume() {
		return 0.4f;
	}

	@Override
	protected Item getLootTable() {
		return ResourceKeys.leather;
	}

	@Override
	protected void dropFewItems(final boolean wasRecentlyHit, final int lootLevel) {
		// The leather count is a draw bounded by 3 plus a draw bounded by 1 + lootLevel. The beef
		// count adds 1 to the same sum, so at least one beef drops when the draws can be 0.
		int j = GenUtil.nextInt(rand, 3) + GenUtil.nextInt(rand, 1 + lootLevel);
		for (int i = 0; i < j; ++i) {
			dropItem(ResourceKeys.leather, 1);
		}
		j = GenUtil.nextInt(rand, 3) + 1
				+ GenUtil.nextInt(rand, 1 + lootLevel);
		for (int k = 0; k < j; ++k) {
			// Burning at the moment of dropping turns every beef drop into cooked beef.
			if (isBurning()) {
				dropItem(ResourceKeys.cookedBeef, 1);
			} else {
				dropItem(ResourceKeys.rawBeef, 1);
			}
		}
	}

	@Override
	public boolean onRightClick(final EntityPlayer player) {
		final ItemStack itemstack = player.inventory.getCurrentItem();
		// Only a non-creative player using a bucket on an adult takes this path; everything else
		// goes to the parent.
		if (itemstack != null
				&& itemstack.getItem() == ResourceKeys.bucket
				&& !player.abilities.isCreativeMode && !isChild()) {
			// The post-decrement tests the old size. A stack of one is replaced in place by the
			// milk bucket. A larger stack loses one, and the milk bucket goes into the inventory
			// or, if that fails, is dropped.
			if (itemstack.stackSize-- == 1) {
				player.inventory.setInventorySlotContents(player.inventory
						.currentItem, new ItemStack(ResourceKeys.milkBucket));
			} else if (!player.inventory.addItemStackToInventory(new ItemStack(
					ResourceKeys.milkBucket))) {
				player.dropItem(new ItemStack(ResourceKeys.milkBucket, 1, 0), false);
			}
			return true;
		}
		return super.onRightClick(player);
	}

	/**
	 * The mate is ignored. Because createChild calls this method, a subclass that overrides it
	 * controls the type of offspring.
	 */
	public PassiveMob newInstance(final Animal mate) {
		return new PassiveMob(worldObj);
	}

	@Override
	public float getEyeHeight() {
		return height;
	}

	@Override
	public Animal createChild(final Animal ageable) {
		return newInstance(ageable);
	}
}
