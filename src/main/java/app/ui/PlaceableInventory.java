/*
 * Adds per-face slot lists and direction-aware insert and extract checks to an inventory.
 */
package app.ui;

public interface PlaceableInventory extends Inventory {
    int[] getSlotsForFace(EnumFacing side);

    boolean canInsertItem(int index, ItemStack itemStackIn, EnumFacing direction);

    boolean canExtractItem(int index, ItemStack stack, EnumFacing direction);
}
