/*
 * Places a two-block bed when the item is used on the top face of a block, with all changes made
 * on the non-remote side. The foot goes at the clicked block or the one above it, and the head
 * goes one block further along the player's facing. Both cells must be editable and free, and both
 * must rest on solid tops, before the stack shrinks by one.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBed;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

public class ItemBed extends Item {
  public ItemBed() {
    this.setCreativeTab(CreativeTabs.STONE);
  }

  @Override
  public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos,
      EnumFacing side, float hitX, float hitY, float hitZ) {
    // The remote side reports success at once; only the other side goes on to check and place the
    // bed.
    if (world.isRemote) {
      return true;
    }
    if (side != EnumFacing.UP) {
      return false;
    }
    IBlockState state = world.getBlockState(pos);
    Block block = state.getBlock();
    boolean replaceable = block.a(world, pos);
    // If a(...) is false, the foot moves up one block; replaceable keeps the old block's result,
    // so footFree then rests on the air test alone.
    if (!replaceable) {
      pos = pos.up();
    }
    // Maps yaw to a quarter-turn index 0..3: yaw 100 gives 100*4/360+0.5 = 1.61, floored to 1; the
    // mask turns negative results such as -1 into 3.
    int direction = MathUtil.floor((double)((player.rotationYaw * 4.0f / 360.0f) + 0.5)) & 3;
    EnumFacing facing = EnumFacing.getHorizontal(direction);
    BlockPos headPos = pos.shift(facing);
    if (!player.canPlayerEdit(pos, side, stack) || !player.canPlayerEdit(headPos, side, stack)) {
      return false;
    }
    boolean headReplaceable = world.getBlockState(headPos).getBlock().a(world, headPos);
    boolean footFree = replaceable || world.isAirAt(pos);
    boolean headFree = headReplaceable || world.isAirAt(headPos);
    if (footFree && headFree && World.isTopSolid(world, pos.down()) && World.isTopSolid(world, headPos.down())) {
      IBlockState footState = Blocks2.bedBlock.getDefaultState()
          .withProperty(BlockBed.OCCUPIED, GenUtil.boxBoolean(false))
          .withProperty(BlockBed.FACING, facing)
          .withProperty(BlockBed.PART, BlockBed.EnumPartType.FOOT);
      // The head is set only if setting the foot succeeded, yet once all checks pass the stack
      // shrinks either way.
      if (world.setBlockState(pos, footState, 3)) {
        IBlockState headState = footState.withProperty(BlockBed.PART, BlockBed.EnumPartType.HEAD);
        world.setBlockState(headPos, headState, 3);
      }
      --stack.stackSize;
      return true;
    }
    return false;
  }
}
