/*
 * Plain item whose only change is that hasEffect always returns true.
 */
package app.ui;

public class ItemSimple extends Item {
  @Override
  public boolean hasEffect(ItemStack stack) {
    return true;
  }
}
