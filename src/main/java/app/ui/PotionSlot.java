/*
 * Slot that accepts only furnace fuel or potions; a potion stacks to at most one, while fuel keeps
 * the normal limit. isPotion treats a null stack or null item as not a potion.
 */
package app.ui;

public class PotionSlot extends Slot {
    public PotionSlot(Inventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean isItemValid(ItemStack stack) {
        return !FurnaceTileEntity.isItemFuel(stack) && !isPotion(stack) ? false : true;
    }

    @Override
    public int getItemStackLimit(ItemStack stack) {
        return isPotion(stack) ? 1 : super.getItemStackLimit(stack);
    }

    public static boolean isPotion(ItemStack stack) {
        return stack != null && stack.getItem() != null && stack.getItem() == ResourceKeys.potion ? true : false;
    }
}
