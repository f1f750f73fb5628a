/*
 * Extends the nearest-target goal so that a VillagerEntity holding basic trade items, whose target
 * is a VillagerEntity missing them, throws part of one food stack toward where it is facing. start
 * decides whether to arm a 10-tick countdown. tick runs the parent's logic first, then counts down
 * and performs the throw once, on the tick the countdown reaches zero.
 */
package app.ui;

public class DropItemsTask extends NearestAttackableTargetGoal {
	private int dropCooldown;
	private VillagerEntity cow;

	public DropItemsTask(VillagerEntity cow) {
		super(cow, VillagerEntity.class, 3.0F, 0.02F);
		this.cow = cow;
	}
	
	@Override
	public void start() {
		super.start();

		if (cow.hasBasicTradeItems() && target instanceof VillagerEntity && ((VillagerEntity) target).isMissingTradeItems()) {
			dropCooldown = 10;
		} else {
			// Zero means tick never throws during this run.
			dropCooldown = 0;
		}
	}
	
	@Override
	public void tick() {
		super.tick();

		if (dropCooldown > 0) {
			--dropCooldown;

			if (dropCooldown == 0) {
				SimpleContainer inventory = cow.getInventory();
				// Slots are walked in order, and the loop breaks after the first throw, so at most
				// one stack is thrown per run.
				for (int i = 0; i < inventory.getSizeInventory(); i++) {
					ItemStack stack = inventory.getStackInSlot(i);
					ItemStack drop = null;

					if (stack != null) {
						Item item = stack.getItem();

						// Bread, potato or carrot stacks above 3 give up half, rounded down. For
						// example, a stack of 7 throws 3 and keeps 4.
						if ((item == ResourceKeys.bread || item == ResourceKeys.potato || item == ResourceKeys.carrot) && stack.stackSize > 3) {
							int count = stack.stackSize / 2;
							
							stack.stackSize -= count;
							drop = new ItemStack(item, count, stack.getMetadata());
						} else if (item == ResourceKeys.WHEAT && stack.stackSize > 5) {
							// Wheat above 5 is halved, rounded down to a multiple of 3, and thrown
							// as bread at one per 3 wheat. For example, 13 wheat gives count 6,
							// keeps 7 and throws 2 bread.
							int count = (stack.stackSize / 2) / 3 * 3;
							int j = count / 3;
							stack.stackSize -= count;
							drop = new ItemStack(ResourceKeys.bread, j, 0);
						}

						if (stack.stackSize <= 0) {
							inventory.setInventorySlotContents(i, null);
						}
					}

					if (drop != null) {
						double dropY = cow.posY - 0.30000001192092896D + cow.getEyeHeight();
						DroppedItemEntity projectile = new DroppedItemEntity(cow.world, cow.posX, dropY, cow.posZ, drop);
						float speed = 0.3F;
						float yaw = cow.rotationYawHead;
						float pitch = cow.rotationPitch;
						// Launch velocity points along the head yaw and body pitch at speed 0.3,
						// with 0.1 added upward.
						projectile.motionX = -MathUtil.sin(yaw / 180.0F * (float) Math.PI) * MathUtil.cos(pitch / 180.0F * (float) Math.PI) * speed;
						projectile.motionZ = MathUtil.cos(yaw / 180.0F * (float) Math.PI) * MathUtil.cos(pitch / 180.0F * (float) Math.PI) * speed;
						projectile.motionY = -MathUtil.sin(pitch / 180.0F * (float) Math.PI) * speed + 0.1F;
						projectile.setPickupDelayDefault();
						cow.world.spawnEntityInWorld(projectile);
						break;
					}
				}
			}
		}
	}
}
