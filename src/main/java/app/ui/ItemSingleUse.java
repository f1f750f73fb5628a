package app.ui;

public class ItemSingleUse extends Item {
  @Override
  public boolean isEnchantable(ItemStack stack) {
    // The item counts as 3D only while exactly one is held.
    if (stack.stackSize == 1) {
      return true;
    }
    return false;
  }

  @Override
  public int getItemStackLimit() {
    return 1;
  }
}
