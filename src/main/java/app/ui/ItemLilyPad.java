/*
 * Item that places redstoneWireBlock's default state at the clicked block or at its neighbour on
 * the clicked side. One item is used when editing is allowed, canPlaceBlock passes and the wire
 * can be placed there.
 */
package app.ui;

import net.minecraft.block.Block;

public class ItemLilyPad extends Item {
  public ItemLilyPad() {
    this.setCreativeTab(CreativeTabs.FLOWERS);
  }

  @Override
  public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos,
      EnumFacing side, float hitX, float hitY, float hitZ) {
    boolean replaceable = world.getBlockState(pos).getBlock()
        .a(world, pos);
    // When the clicked block's a(...) is false, the neighbour on the clicked side is used instead.
    BlockPos placePos = replaceable ? pos : pos.shift(side);
    if (!player.canPlayerEdit(placePos, side, stack)) {
      return false;
    }
    Block block = world.getBlockState(placePos).getBlock();
    if (!world.canPlaceBlock(block, placePos, false, side, null, stack)) {
      return false;
    }
    if (Blocks2.redstoneWireBlock.canPlaceBlockAt(world, placePos)) {
      // The stack shrinks before the block is set, and the result of setBlockStateNoFlags is not
      // checked.
      --stack.stackSize;
      world.setBlockStateNoFlags(placePos, Blocks2.redstoneWireBlock.getDefaultState());
      return true;
    }
    return false;
  }
}
