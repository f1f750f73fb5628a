/*
 * Spawn-egg item whose metadata is an entity id; it names and tints itself from EntityRegistry and
 * spawns that entity when used. onItemUse either reprograms a spawner block or spawns beside the
 * clicked face, and onItemRightClick spawns inside a targeted liquid block. Both spawning paths go
 * through spawnCreature, which only creates ids with an entry in EntityRegistry.spawnEggs, and
 * getSubItems lists one stack per entry. Outside creative mode the stack shrinks only when the
 * spawner was set or spawnCreature returned an entity.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import net.minecraft.block.BlockFence;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.state.IBlockState;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class ItemMonsterPlacer extends Item {
  public ItemMonsterPlacer() {
    this.setHasSubtypes(true);
    this.setCreativeTab(CreativeTabs.TOOLS);
  }

  @Override
  public String getItemStackDisplayName(ItemStack stack) {
    // The base name is the translation of the unlocalized name plus a suffix.
    String name = GenUtil.normalize(GenUtil.sbToString(GenUtil.sbAppend(new StringBuilder(), TextComponents.translate(GenUtil.sbToString(GenUtil.sbAppend(new StringBuilder(GenUtil.asText(this.getUnlocalizedName())), StringProvider.getNameSuffix()))))));
    String entityName = EntityRegistry.getEntityNameById(stack.getMetadata());
    if (entityName != null) {
      // When the metadata maps to an entity name, a joiner and the translation of prefix + entity
      // name + suffix are appended.
      name = GenUtil.sbToString(GenUtil.sbAppend(GenUtil.sbAppend(new StringBuilder(GenUtil.asText(name)), StringProvider.getJoiner()), TextComponents.translate(GenUtil.sbToString(GenUtil.sbAppend(GenUtil.sbAppend(new StringBuilder(StringProvider.getNamePrefix()), entityName), StringProvider.getNameSuffix())))));
    }
    return name;
  }

  @Override
  public int getColorFromItemStack(ItemStack stack, int renderPass) {
    EntityRegistry.SpawnEggData eggData = (EntityRegistry.SpawnEggData)GenUtil.mapGet(EntityRegistry.spawnEggs, GenUtil.boxInt(stack.getMetadata()));
    // Render pass 0 takes the primary color and any other pass the secondary; ids without
    // spawn-egg data fall back to 16777215.
    return eggData != null ? (renderPass == 0 ? eggData.primaryColor : eggData.secondaryColor) : 16777215;
  }

  @Override
  public boolean onItemUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos,
      EnumFacing side, float hitX, float hitY, float hitZ) {
    TileEntity tileEntity;
    // The remote side returns true at once; all changes happen on the other side.
    if (world.isRemote) {
      return true;
    }
    if (!player.canPlayerEdit(pos.shift(side), side, stack)) {
      return false;
    }
    IBlockState state = world.getBlockState(pos);
    // A spawnerBlock whose tile entity is a ScreenHolder gets its entity id replaced from the
    // metadata. The tile is then marked dirty and the block flagged for update, and nothing is
    // spawned.
    if (state.getBlock() == Blocks2.spawnerBlock && (tileEntity = world.getTileEntity(pos)) instanceof ScreenHolder) {
      AbstractSpawner logic = ((ScreenHolder)tileEntity).getInventory();
      logic.setEntityId(EntityRegistry.getEntityNameById(stack.getMetadata()));
      tileEntity.markDirty();
      world.markBlockForUpdate(pos);
      if (!player.capabilities.isCreativeMode) {
        --stack.stackSize;
      }
      return true;
    }
    // The spawn point is the cell next to the clicked face, centred horizontally; when the top of
    // a fence was clicked it is raised by half a block.
    pos = pos.shift(side);
    double yOffset = 0.0;
    if (side == EnumFacing.UP && state.getBlock() instanceof BlockFence) {
      yOffset = 0.5;
    }
    Entity entity = ItemMonsterPlacer.spawnCreature(world, stack.getMetadata(), (double)pos.getX() + 0.5, (double)pos.getY() + yOffset, (double)pos.getZ() + 0.5);
    if (entity != null) {
      if (entity instanceof LivingEntity && stack.hasDisplayName()) {
        entity.setCustomNameTag(stack.getDisplayName());
      }
      if (!player.capabilities.isCreativeMode) {
        --stack.stackSize;
      }
    }
    // Returns true even when spawnCreature gave null.
    return true;
  }

  @Override
  public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
    if (world.isRemote) {
      return stack;
    }
    RayTraceResult hit = rayTrace(world, player, true);
    if (hit == null) {
      return stack;
    }
    if (hit.typeOfHit == RayTraceResult.RayTraceResultType.BLOCK) {
      BlockPos pos = hit.getBlockPos();
      if (!world.isBlockModifiable(player, pos)) {
        return stack;
      }
      // Unlike onItemUse, edit permission is checked on the hit block itself, not on its
      // neighbour.
      if (!player.canPlayerEdit(pos, hit.sideHit, stack)) {
        return stack;
      }
      // The creature spawns centred in the liquid block, and a stat is added only when an entity
      // comes back.
      if (world.getBlockState(pos).getBlock() instanceof BlockLiquid) {
        Entity entity = ItemMonsterPlacer.spawnCreature(world, stack.getMetadata(), (double)pos.getX() + 0.5, (double)pos.getY() + 0.5, (double)pos.getZ() + 0.5);
        if (entity != null) {
          if (entity instanceof LivingEntity && stack.hasDisplayName()) {
            ((Cauldron)entity).setCustomNameTag(stack.getDisplayName());
          }
          if (!player.capabilities.isCreativeMode) {
            --stack.stackSize;
          }
          player.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
        }
      }
    }
    return stack;
  }

  /**
   * Returns null for ids without spawn-egg data. The single-pass loop creates the entity, and a
   * non-living result is returned without being positioned or spawned. A living one gets a random
   * yaw, head yaw equal to that yaw and onInitialSpawn with the local snapshot, and is then added
   * to the world and plays its spawn effects.
   */
  public static Entity spawnCreature(World world, int entityId, double x, double y, double z) {
    Cauldron living;
    if (!GenUtil.mapContains(EntityRegistry.spawnEggs, GenUtil.boxInt(entityId))) {
      return null;
    }
    Entity entity = null;
    for (int i = 0; i < 1; ++i) {
      entity = EntityRegistry.createEntityById(entityId, world);
      if (!(entity instanceof LivingEntity)) continue;
      living = (Cauldron)entity;
      entity.setLocationAndAngles(x, y, z, MathUtil.wrapDegrees(GenUtil.nextFloat(world.rand) * 360.0f), 0.0f);
      living.prevRotationYawHead = living.rotationYaw;
      living.rotationYawHead = living.rotationYaw;
      living.onInitialSpawn(world.getSnapshot(new BlockPos(living)), null);
      world.spawnEntityInWorld(entity);
      living.playSpawnEffects();
    }
    return entity;
  }

  @Override
  public void getSubItems(Item item, CreativeTabs tab, List<ItemStack> subItems) {
    // Adds one stack per spawnEggs value, with that entry's id as metadata, in the map's iteration
    // order.
    Iterator iterator = GenUtil.iteratorOf(GenUtil.mapValues(EntityRegistry.spawnEggs));
    while (GenUtil.hasNext(iterator)) {
      EntityRegistry.SpawnEggData eggData = (EntityRegistry.SpawnEggData)GenUtil.next(iterator);
      GenUtil.listAdd(subItems, new ItemStack(item, 1, eggData.id));
    }
  }
}
