/*
 * Item whose right-click places waterLilyBlock's default state above a water block the player
 * targets, and whose tint comes from that block's state for the stack's metadata. The ray trace
 * hit must pass the modify check, and the player must be able to edit the hit side's neighbour.
 * One item is used per placement, except in creative mode.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

public class ItemBucket extends ItemSubtypeBlock {
  public ItemBucket(Block block) {
    super(block, false);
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
      // Permission is checked on the neighbour on the hit side, not on the hit block itself.
      if (!player.canPlayerEdit(pos.shift(hit.sideHit), hit.sideHit, stack)) {
        return stack;
      }
      BlockPos abovePos = pos.up();
      IBlockState state = world.getBlockState(pos);
      Material material = state.getBlock().getMaterial();
      // Only water whose LEVEL is 0 and that has air directly above qualifies; anything else
      // leaves the stack untouched.
      if (material == Material.water && GenUtil.unboxInt(state.getValue(BlockLiquid.LEVEL)) == 0 && world.isAirAt(abovePos)) {
        world.setBlockStateNoFlags(abovePos, Blocks2.waterLilyBlock.getDefaultState());
        if (!player.capabilities.isCreativeMode) {
          --stack.stackSize;
        }
        player.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
      }
    }
    return stack;
  }

  @Override
  public int getColorFromItemStack(ItemStack stack, int renderPass) {
    // The tint is whatever e(...) returns for the state decoded from the stack's metadata.
    return Blocks2.waterLilyBlock.e(Blocks2.waterLilyBlock.getStateFromMeta(stack.getMetadata()));
  }
}
