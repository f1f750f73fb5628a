/*
 * Places a two-block door when the player uses the item on the top face of a block. onItemUse
 * picks the target position and checks permissions. placeDoorBlocks then writes the lower and
 * upper halves, choosing the hinge side from the neighbouring blocks.
 */
package app.ui;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.state.IBlockState;

public class ItemDoor extends Item {
	private Block block;

	public ItemDoor(Block block) {
		this.block = block;
		this.setCreativeTab(CreativeTabs.DYES);
	}

	@Override
	public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing face, float offsetX, float offsetY, float offsetZ) {
		// Only a click on the UP face places a door; any other face returns false and nothing is
		// used up.
		if (face != EnumFacing.UP) {
			return false;
		} else {
			IBlockState iblockstate = world.getBlockState(pos);
			Block block = iblockstate.getBlock();
			// When a(world, pos) returns false, the door goes into the block above the clicked
			// one; otherwise the clicked position itself is used.
			if (!block.a(world, pos)) {
				pos = pos.offset(face);
			}

			if (!player.canPlayerEdit(pos, face, stack)) {
				return false;
			} else if (!this.block.canPlaceBlockAt(world, pos)) {
				return false;
			} else {
				// The door's facing comes from the player's yaw.
				placeDoorBlocks(world, pos, EnumFacing.fromAngle(player.rotationYaw), this.block);
				--stack.stackSize;
				return true;
			}
		}
	}

	public static void placeDoorBlocks(World world, BlockPos pos, EnumFacing facing, Block block) {
		BlockPos leftPos = pos.offset(facing.rotateYCCW());
		BlockPos rightPos = pos.offset(facing.rotateY());
		// Counts 0 to 2 normal cubes on each side of the door, checking both the lower and the
		// upper level.
		int rightSolid = (world.getBlockState(rightPos).getBlock().isNormalCube() ? 1 : 0) + (world.getBlockState(rightPos.up()).getBlock().isNormalCube() ? 1 : 0);
		int leftSolid = (world.getBlockState(leftPos).getBlock().isNormalCube() ? 1 : 0) + (world.getBlockState(leftPos.up()).getBlock().isNormalCube() ? 1 : 0);
		boolean rightIsDoor = world.getBlockState(rightPos).getBlock() == block || world.getBlockState(rightPos.up()).getBlock() == block;
		boolean leftIsDoor = world.getBlockState(leftPos).getBlock() == block || world.getBlockState(leftPos.up()).getBlock() == block;
		boolean hingeRight = false;
		// The hinge goes right when only the left side has a matching door, or when the right side
		// has more solid blocks.
		if (leftIsDoor && !rightIsDoor || rightSolid > leftSolid) {
			// For example, with no doors nearby, one normal cube on the right and none on the
			// left, rightSolid 1 is greater than leftSolid 0, so the hinge goes right.
			hingeRight = true;
		}

		BlockPos upperPos = pos.up();
		IBlockState iblockstate = block.getDefaultState().withProperty(BlockDoor.bJ, facing).withProperty(BlockDoor.cy, hingeRight ? BlockDoor.EnumHingePosition.RIGHT : BlockDoor.EnumHingePosition.LEFT);
		// Both halves share the facing and hinge values and differ only in the half property;
		// neighbours of each half are notified once both are written.
		world.setBlockState(pos, iblockstate.withProperty(BlockDoor.cz, BlockDoor.EnumDoorHalf.LOWER), 2);
		world.setBlockState(upperPos, iblockstate.withProperty(BlockDoor.cz, BlockDoor.EnumDoorHalf.UPPER), 2);
		world.notifyNeighborsOfBlockChange(pos, block);
		world.notifyNeighborsOfBlockChange(upperPos, block);
	}
}
