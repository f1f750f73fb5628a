/*
 * Turns an item used on a block face into an armor stand spawned in a free two-block-high space.
 * onItemUse picks the target cell and rejects it if either cell is blocked or holds an entity. On
 * the non-remote side it then clears both cells, spawns the stand facing the player, jitters its
 * pose through randomizeBoat and merges any entity data stored on the stack. The stack shrinks by
 * one on both sides once the checks pass.
 */
package app.ui;

import java.util.List;
import java.util.Random;

import app.bridge2.QuillProvider2;
import app.util.GenUtil;

public class ItemBoat extends Item {
  public ItemBoat() {
    this.setCreativeTab(CreativeTabs.STONE);
  }

  @Override
  public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos,
      EnumFacing side, float hitX, float hitY, float hitZ) {
    if (side == EnumFacing.DOWN) {
      return false;
    }
    boolean replaceable = world.getBlockState(pos).getBlock()
        .a(world, pos);
    // When the clicked block's a(...) is false, the neighbour on the clicked side is used instead.
    BlockPos placePos = replaceable ? pos : pos.shift(side);
    if (!player.canPlayerEdit(placePos, side, stack)) {
      return false;
    }
    BlockPos upperPos = placePos.up();
    // Each of the two cells must be air or pass a(...); either one failing cancels placement.
    boolean blocked = !world.isAirAt(placePos) && !world.getBlockState(placePos).getBlock().a(world, placePos);
    blocked |= !world.isAirAt(upperPos) && !world.getBlockState(upperPos).getBlock().a(world, upperPos);
    if (blocked) {
      return false;
    }
    double x = placePos.getX();
    double y = placePos.getY();
    double z = placePos.getZ();
    // The box spans one block wide and two high from the cell's corner, with no entity excluded,
    // so any entity in it cancels placement.
    List<Entity> entities = world.getEntitiesInAABBExcludingEntity(null, AABB.fromBounds(x, y, z, x + 1.0, y + 2.0, z + 1.0));
    if (GenUtil.listSize(entities) > 0) {
      return false;
    }
    if (!world.isRemote) {
      world.setBlockToAir(placePos);
      world.setBlockToAir(upperPos);
      ArmorStandEntity armorStand = new ArmorStandEntity(world, x + 0.5, y, z + 0.5);
      // Snap the facing to the nearest 45 degrees, turned towards the player.
      float yaw = MathUtil.floor((MathUtil.wrapDegrees(player.rotationYaw - 180.0f) + 22.5f) / 45.0f) * 45.0f;
      // Example: player yaw 10 gives wrapDegrees(-170) = -170, then (-170 + 22.5) / 45 = -3.28,
      // floored to -4, so the stand gets yaw -180.
      armorStand.setLocationAndAngles(x + 0.5, y, z + 0.5, yaw, 0.0f);
      randomizeBoat(armorStand, world.rand);
      NbtCompound tag = stack.getTagCompound();
      // The stand's own data is written first and the stack's stored compound is merged over it,
      // so the stored fields override what was set above once it is read back.
      if (tag != null && tag.hasTagType(QuillProvider2.readQuill(), 10)) {
        NbtCompound entityTag = new NbtCompound();
        armorStand.writeToNBT(entityTag);
        entityTag.merge(tag.getCompound(QuillProvider2.readQuill()));
        armorStand.readFromNBT(entityTag);
      }
      world.spawnEntityInWorld(armorStand);
    }
    stack.stackSize--;
    return true;
  }

  /**
   * If nextFloat yields values in [0,1), this adds 0..5 to the head pose's X and -10..10 to its Y,
   * then -5..5 to the body pose's Y; Z is kept in both poses.
   */
  private void randomizeBoat(ArmorStandEntity armorStand, Random random) {
    Vector3f2 pose = armorStand.getHeadPose();
    float first = GenUtil.nextFloat(random) * 5.0f;
    float second = GenUtil.nextFloat(random) * 20.0f - 10.0f;
    Vector3f2 newPose = new Vector3f2(pose.getX() + first, pose.getY() + second, pose.getZ());
    armorStand.setHeadPose(newPose);
    pose = armorStand.getBodyPose();
    first = GenUtil.nextFloat(random) * 10.0f - 5.0f;
    newPose = new Vector3f2(pose.getX(), pose.getY() + first, pose.getZ());
    armorStand.setBodyPose(newPose);
  }
}
