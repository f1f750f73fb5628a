/*
 * Empties an inventory into the world as item entities, dropped either at a block position or at
 * an entity position. Each stack is broken into randomly sized pieces with a shared offset and
 * random motion, and is left in the inventory at size 0.
 */
package app.ui;

import java.util.Random;

import app.util.GenUtil;

public class ItemScatterer {
   private static final Random RANDOM = new Random();

   /**
    * Uses the block's corner coordinates; dropItemStack adds the offset.
    */
   public static void dropContents(World world, BlockPos pos, Inventory inventory) {
      dropContents(world, (double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), inventory);
   }

   public static void dropContents(World world, Entity entity, Inventory inventory) {
      dropContents(world, entity.posX, entity.posY, entity.posZ, inventory);
   }

   private static void dropContents(World world, double x, double y, double z, Inventory inventory) {
      for(int i = 0; i < inventory.getSizeInventory(); ++i) {
         ItemStack stack = inventory.getStackInSlot(i);
         if (stack != null) {
            dropItemStack(world, x, y, z, stack);
         }
      }

   }

   private static void dropItemStack(World world, double x, double y, double z, ItemStack stack) {
      // One random offset per stack on each axis, scaled by 0.8 and shifted by 0.1, shared by all
      // its pieces.
      float offsetX = GenUtil.nextFloat(RANDOM) * 0.8F + 0.1F;
      float offsetY = GenUtil.nextFloat(RANDOM) * 0.8F + 0.1F;
      float offsetZ = GenUtil.nextFloat(RANDOM) * 0.8F + 0.1F;

      while(stack.stackSize > 0) {
         // Each piece is 10 plus a random amount, and the last piece takes whatever is left.
         int amount = GenUtil.nextInt(RANDOM, 21) + 10;
         if (amount > stack.stackSize) {
            amount = stack.stackSize;
         }

         // Reduces the source stack itself, which ends the loop and leaves it at size 0.
         stack.stackSize -= amount;
         DroppedItemEntity itemEntity = new DroppedItemEntity(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(stack.getItem(), amount, stack.getMetadata()));
         if (stack.hasTagCompound()) {
            // Each piece gets its own copy of the tag data.
            itemEntity.getItemStack().setTagCompound((NbtCompound)stack.getTagCompound().copy());
         }

         float speed = 0.05F;
         itemEntity.motionX = GenUtil.nextGaussian(RANDOM) * speed;
         // Small random sideways motion plus a fixed upward push of about 0.2.
         itemEntity.motionY = GenUtil.nextGaussian(RANDOM) * speed + 0.20000000298023224D;
         itemEntity.motionZ = GenUtil.nextGaussian(RANDOM) * speed;
         world.spawnEntityInWorld(itemEntity);
      }

   }
}
