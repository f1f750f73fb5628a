/*
 * Single-stack item that, on right-click, casts a ray up to 5 blocks from the player's eyes and
 * spawns an EntityBoat on the block it hits. The spawn is abandoned if an entity near the look
 * path contains the eye position or if the boat's box would collide with anything. Outside
 * creative mode a successful placement uses up one item, and the use stat is recorded only when a
 * block was hit.
 */
package app.ui;

import java.util.List;

import net.minecraft.block.Block;

import app.util.GenUtil;

public class TargetPlacer extends Item {

  public TargetPlacer() {
    maxStackSize = 1;
    setCreativeTab(CreativeTabs.BUCKETS);
  }

  @Override
  public ItemStack onItemRightClick(ItemStack item, World world, EntityPlayer player) {
    // With partialTicks fixed at 1 the interpolation below gives the current rotation and
    // position, not the previous ones.
    float partialTicks = 1.0F;
    float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
    float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
    double eyeX = player.prevPosX + (player.posX - player.prevPosX) * (double) partialTicks;
    double eyeY = player.prevPosY + (player.posY - player.prevPosY) * (double) partialTicks + (double) player.getEyeHeight();
    double eyeZ = player.prevPosZ + (player.posZ - player.prevPosZ) * (double) partialTicks;
    Vec3 eyePos = new Vec3(eyeX, eyeY, eyeZ);
    // 0.017453292 is π/180, turning degrees into radians; the extra -π turns the yaw so it lines
    // up with the look vector built below.
    float yawCos = MathUtil.cos(-yaw * 0.017453292F - (float) Math.PI);
    float yawSin = MathUtil.sin(-yaw * 0.017453292F - (float) Math.PI);
    float pitchCos = -MathUtil.cos(-pitch * 0.017453292F);
    float pitchSin = MathUtil.sin(-pitch * 0.017453292F);
    // The horizontal parts of the look vector are shortened by the cosine of the pitch, so the
    // vector keeps unit length while looking up or down.
    float lookX = yawSin * pitchCos;
    float lookZ = yawCos * pitchCos;
    double reach = 5.0D;
    Vec3 reachEnd = eyePos.addXYZ((double) lookX * reach, (double) pitchSin * reach, (double) lookZ * reach);
    RayTraceResult mop = world.rayTraceBlocks(eyePos, reachEnd, true);

    // A miss within reach leaves the stack unchanged.
    if (mop == null) {
      return item;
    }

    Vec3 look = player.getLook(partialTicks);
    boolean entityInTheWay = false;
    float expansion = 1.0F;
    // Looks for entities in the player's box moved 5 blocks along the look direction and widened
    // by 1 on every side.
    List entities = world.getEntitiesInAABBExcludingEntity(player, player.getBoundingBox().offset(look.x * reach, look.y * reach, look.z * reach).expand(expansion, expansion, expansion));
    for (int i = 0; i < GenUtil.size(entities); ++i) {
      Entity entity = (Entity) GenUtil.get(entities, i);
      if (entity.canBeCollidedWith()) {
        float border = entity.getCollisionBorderSize();
        AABB box = entity.getBoundingBox().expand(border, border, border);
        // An entity only blocks placement if its border-expanded box contains the eye position,
        // not merely the path of the ray.
        if (box.contains(eyePos))
          entityInTheWay = true;
      }
    }
    if (entityInTheWay) {
      return item;
    }
    if (mop.typeOfHit == RayTraceResult.RayTraceResultType.BLOCK) {
      BlockPos blockPos = mop.getBlockPos();
      Block id = world.getBlockState(blockPos).getBlock();
      // When the hit block is genericBlock63, the boat is placed against the block below it.
      if (id == Blocks2.genericBlock63)
        blockPos = blockPos.down();
      // Centres the boat horizontally on the block and sets it one block higher.
      EntityBoat ent = new EntityBoat(world, (float) blockPos.getX() + 0.5F, (float) blockPos.getY() + 1.0F, (float) blockPos.getZ() + 0.5F);
      // Snaps the player's yaw to quarter turns: floor(yaw*4/360 + 0.5) & 3 gives 0..3, and
      // subtracting 1 and multiplying by 90 gives -90, 0, 90 or 180; for example a yaw of 10 gives
      // 0, and thus -90.
      ent.rotationYaw = ((MathUtil.floor((player.rotationYaw * 4.0F / 360.0F) + 0.5D) & 0x3) - 1) * 90;
      // Shrinking the box by 0.1 keeps blocks that only touch the boat's faces from counting as
      // collisions.
      List<?> list = world.getEntityCollisionBoxes(ent, ent.getBoundingBox().expand(-0.1D, -0.1D, -0.1D));
      if (!GenUtil.isEmpty(list)) {
        return item;
      }
      // Only the server side spawns the entity, but both sides take the item and record the stat
      // below.
      if (!world.isRemote)
        world.spawnEntityInWorld(ent);
      if (!player.capabilities.isCreativeMode)
        --item.stackSize;
      player.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
    }
    return item;
  }
}
