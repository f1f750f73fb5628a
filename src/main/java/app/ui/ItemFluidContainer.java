/*
 * Using a named stack on a Cauldron sets the cauldron's level from the stack's display name, marks
 * it dirty and consumes one item; any other target goes to the superclass handling.
 */
package app.ui;

public class ItemFluidContainer extends Item {
	public ItemFluidContainer() {
		this.setCreativeTab(CreativeTabs.TOOLS);
	}

	@Override
	public boolean onItemUse(ItemStack stack, EntityPlayer player, LivingEntity entity) {
		// An unnamed stack always returns false, even for targets that are not cauldrons.
		if (!stack.hasDisplayName()) {
			return false;
		} else {
			if (entity instanceof Cauldron) {
				Cauldron cauldron = (Cauldron)entity;
				cauldron.setLevel(stack.getDisplayName());
				cauldron.markDirty();
				--stack.stackSize;
				return true;
			}

			return super.onItemUse(stack, player, entity);
		}
	}
}
