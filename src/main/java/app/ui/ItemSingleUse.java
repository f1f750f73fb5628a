package app.ui;

public class ItemSingleUse extends Item {
  @Override
  public boolean isEnchantable(ItemStack stack) {
    // Only a single one goes on the enchanting table.
    if (stack.stackSize == 1) {
      return true;
    }
    return false;
  }

  @Override
  public int getItemEnchantability() {
    return 1;
  }
}
