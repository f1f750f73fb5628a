package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class ItemBucketMilk extends Item {
  public ItemBucketMilk() {
    this.setCreativeTab(CreativeTabs.BUCKETS);
  }

  @Override
  public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
    RayTraceResult hit = rayTrace(world, player, true);
    if (hit == null) {
      return stack;
    }
    if (hit.typeOfHit == RayTraceResult.RayTraceResultType.BLOCK) {
      BlockPos pos = hit.getBlockPos();
      if (!world.isBlockModifiable(player, pos)) {
        return stack;
      }
      if (!player.canPlayerEdit(pos.shift(hit.sideHit), hit.sideHit, stack)) {
        return stack;
      }
      Block block = world.getBlockState(pos).getBlock();
      // One item is used. When the stack empties, it is swapped for a water bottle directly;
      // otherwise the bottle goes to the inventory, or is dropped if the inventory is full.
      if (block.getMaterial() == Material.water) {
        --stack.stackSize;
        player.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
        if (stack.stackSize <= 0) {
          return new ItemStack(ResourceKeys.potion);
        }
        if (!player.inventory.addItemStackToInventory(new ItemStack(ResourceKeys.potion))) {
          player.dropItem(new ItemStack(ResourceKeys.potion, 1, 0), false);
        }
      }
    }
    return stack;
  }
}
