/*
 * Throwable item, stackable to 16. Each right-click uses one unless in creative mode, plays the
 * throw sound, spawns a ThrownBottle on the non-remote side only and adds this item's stat.
 */
package app.ui;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ItemEgg extends Item {
  public ItemEgg() {
    this.maxStackSize = 16;
    this.setCreativeTab(CreativeTabs.TOOLS);
  }

  @Override
  public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
    if (!player.capabilities.isCreativeMode) {
      --stack.stackSize;
    }
    // If nextFloat is in [0,1), the pitch falls between 0.4/1.2 ≈ 0.33 and 0.4/0.8 = 0.5.
    world.playSoundAtEntity((Entity)player, StringProvider.getThrowSound(), 0.5f, 0.4f / (GenUtil.nextFloat(itemRand) * 0.4f + 0.8f));
    if (!world.isRemote) {
      world.spawnEntityInWorld(new ThrownBottle(world, player));
    }
    player.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
    return stack;
  }
}
