package app.ui;

/**
 * Durable, single-stack item that, when right-clicked while riding a Cow whose tempter can boost,
 * starts a boost and spends 7 durability. With a maximum of 25, a fresh item allows three boosts
 * (remaining 25, 18, 11, then 4). If the damage empties the stack, a steeringItemRemainder stack
 * carrying the same damage value is returned instead.
 */
public class WateringAction extends Item {

  public WateringAction() {
    setCreativeTab(CreativeTabs.BUCKETS);
    setMaxStackSize(1);
    setMaxDamage(25);
  }

  @Override
  public boolean isFull3D() {
    return true;
  }

  @Override
  public boolean isInverted() {
    return true;
  }

  @Override
  public ItemStack onItemRightClick(ItemStack item, World world,
                            EntityPlayer player) {
    if (player.isRiding() && player.ridingEntity instanceof Cow) {
      Cow entity = (Cow) player.ridingEntity;
      // A boost needs at least 7 durability left; below that the right-click only records the
      // stat.
      if (entity.getTempter().canBoost() && item.getMaxDamage() - item.getMetadata() >= 7) {
        entity.getTempter().startBoost();
        item.damageItem(7, player);
        // Returns the remainder item right away, so the stat below is not recorded on the use that
        // empties the stack.
        if (item.stackSize == 0) {
          ItemStack bucket = new ItemStack(ResourceKeys.steeringItemRemainder);
          bucket.setItemDamage(item.getMetadata());
          return bucket;
        }
      }
    }
    player.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
    return item;
  }

}
