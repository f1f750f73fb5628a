/*
 * Minecart item that spawns a cart of its stored type, either when used on a rail block or when a
 * dispenser fires it. Each constructor call registers the one shared static dispense behavior for
 * the new instance, and that behavior reads the cart type from the dispensed stack's item. Both
 * paths raise the spawn point on rails whose direction passes cr(), copy a custom stack name onto
 * the cart and take one item from the stack.
 */
package app.ui;

import net.minecraft.block.BlockDispenser;
import net.minecraft.block.BlockRailBase;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

public class MinecartItem extends Item
{
   private static final DispenseBehavior DISPENSE_BEHAVIOR = new ProjectileDispenseBehavior()
   {
      // Handles dispensing when there is no rail in front and no air-over-rail either.
      private final ProjectileDispenseBehavior fallback = new ProjectileDispenseBehavior();

      /**
       * Dispense the specified stack, play the dispense sound and spawn particles.
       */
      @Override
      public ItemStack doDispense(DispenseSource source, ItemStack stack)
      {
         EnumFacing facing = BlockDispenser.p(source.getMeta());
         World world = source.getWorld();
         // The cart starts 1.125 blocks out horizontally along the facing, and at the floored
         // dispenser y plus the vertical facing offset.
         double x = source.getX() + ((double) facing.getOffsetX() * 1.125D);
         double y = GenUtil.floorDouble(source.getY()) + (double) facing.getOffsetY();
         double z = source.getZ() + ((double) facing.getOffsetZ() * 1.125D);
         BlockPos blockpos = source.getBlockPosition().shift(facing);
         IBlockState state = world.getBlockState(blockpos);
         BlockRailBase.EnumRailDirection railDirection = state.getBlock() instanceof BlockRailBase ? state.getValue(((BlockRailBase) state.getBlock()).cq())
               : BlockRailBase.EnumRailDirection.NORTH_SOUTH;
         double yOffset;

         // Rail directly in front: raised by 0.6 when its direction passes cr(), otherwise by 0.1.
         if (BlockRailBase.p(state))
         {
            if (railDirection.cr())
            {
               yOffset = 0.6D;
            }
            else
            {
               yOffset = 0.1D;
            }
         }
         else
         {
            // Otherwise the space in front must be air with a rail below it. A solid block in
            // front, for example, sends the stack through the fallback.
            if (state.getBlock().getMaterial() != Material.air
                  || !BlockRailBase.p(world.getBlockState(blockpos.down())))
            {
               return this.fallback.dispense(source, stack);
            }

            IBlockState belowState = world.getBlockState(blockpos.down());
            BlockRailBase.EnumRailDirection belowDirection = belowState.getBlock() instanceof BlockRailBase
                  ? belowState.getValue(((BlockRailBase) belowState.getBlock()).cq())
                  : BlockRailBase.EnumRailDirection.NORTH_SOUTH;

            // Lowered onto the rail below by 0.4 on a cr() rail unless dispensing downward, else
            // by 0.9.
            if (facing != EnumFacing.DOWN && belowDirection.cr())
            {
               yOffset = -0.4D;
            }
            else
            {
               yOffset = -0.9D;
            }
         }

         // The type comes from the stack being dispensed, because the behavior is shared.
         Minecart minecart = Minecart.create(world, x, y + yOffset, z,
               ((MinecartItem) stack.getItem()).minecartType);

         if (stack.hasDisplayName())
         {
            minecart.setCustomName(stack.getDisplayName());
         }

         world.spawnEntityInWorld(minecart);
         --stack.stackSize;
         return stack;
      }

      /**
       * Plays the sound event at the source block.
       */
      @Override
      protected void playFailSound(DispenseSource source)
      {
         // Fires world event 1000 at the dispenser position.
         source.getWorld().playEvent(1000, source.getBlockPosition(), 0);
      }
   };
   private final Minecart.Type2 minecartType;

   public MinecartItem(Minecart.Type2 type)
   {
      // Carts do not stack.
      this.maxStackSize = 1;
      this.minecartType = type;
      this.setCreativeTab(CreativeTabs.STONE);
      BlockDispenser.cv.p(this, DISPENSE_BEHAVIOR);
   }

   /**
    * Called when a Block is right-clicked with this Item
    */
   @Override
   public boolean onItemUse(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumFacing side,
                            float hitX, float hitY, float hitZ)
   {
      IBlockState state = worldIn.getBlockState(pos);

      // Non-rail targets return false and consume nothing.
      if (BlockRailBase.p(state))
      {
         if (!worldIn.isRemote)
         {
            BlockRailBase.EnumRailDirection railDirection = state.getBlock() instanceof BlockRailBase
                  ? state.getValue(((BlockRailBase) state.getBlock()).cq())
                  : BlockRailBase.EnumRailDirection.NORTH_SOUTH;
            double yOffset = 0.0D;

            if (railDirection.cr())
            {
               yOffset = 0.5D;
            }

            // Centred on the block in x and z, 0.0625 above its base plus the 0.5 raise on cr()
            // rails.
            Minecart minecart = Minecart.create(worldIn, (double) pos.getX() + 0.5D, (double) pos.getY() + 0.0625D + yOffset, (double) pos.getZ() + 0.5D, this.minecartType);

            if (stack.hasDisplayName())
            {
               minecart.setCustomName(stack.getDisplayName());
            }

            worldIn.spawnEntityInWorld(minecart);
         }

         // The stack shrinks on client and server alike, but only the server spawns the cart.
         --stack.stackSize;
         return true;
      }
      else
      {
         return false;
      }
   }
}
