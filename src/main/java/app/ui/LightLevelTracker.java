/*
 * Tracks light-emitting entities and turns their positions into extra block light. update runs at
 * most once every 50 ms. It syncs the trackers map, which is keyed by entity id, with the loaded
 * entities: entities with a positive level gain a BlockHighlighter, and those at 0 are removed
 * with their highlights cleared. It then updates every highlighter. computeLight uses each
 * highlighter's last position and level to find the strongest contribution at a block, and
 * applyLightLevel merges that into a packed light value. All access to trackers is synchronized on
 * the map.
 */
package app.ui;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.block.Block;

import app.util.GenUtil;

public class LightLevelTracker {
   private static Map<Integer, BlockHighlighter> trackers = new HashMap();
   private static long lastUpdate = 0L;
   private static final double FALLOFF = 7.5D;
   private static final double MAX_DIST_SQ = 56.25D;
   private static final int MAX_LIGHT = 15;
   private static final int FULL_LIGHT = 15;
   private static final int LIGHT_TEN = 10;
   private static final int LIGHT_EIGHT = 8;
   private static final int LIGHT_THIRTEEN = 13;
   private static final int LIGHT_EIGHT_B = 8;
   private static final int LIGHT_EIGHT_C = 8;

   public static void onTrack(Entity entity, WorldRenderer textureManager) {
   }

   /**
    * Removes and clears the tracker for one entity id. It does nothing if the entity has no
    * tracker.
    */
   public static void notifyEntity(Entity entity, WorldRenderer textureManager) {
      synchronized(trackers) {
         BlockHighlighter hlEff = (BlockHighlighter)GenUtil.mapRemove(trackers, IntegerCache.boxInt(entity.getEntityId()));
         if(hlEff != null) {
            hlEff.clearHighlights(textureManager);
         }

      }
   }

   public static void update(WorldRenderer textureManager) {
      long currentTime = GenUtil.currentTimeMillis();
      // lastUpdate starts at 0, so the first call always runs. Calls within 50 ms of the last run
      // do nothing.
      if(currentTime >= lastUpdate + 50L) {
         lastUpdate = currentTime;
         synchronized(trackers) {
            refreshTrackers(textureManager);
            if(GenUtil.mapSize(trackers) > 0) {
               Iterator t = GenUtil.collectionIterator(GenUtil.values(trackers));

               while(t.hasNext()) {
                  BlockHighlighter highlight = (BlockHighlighter)t.next();
                  highlight.update(textureManager);
               }
            }
         }

      }
   }

   /**
    * Called from update with the trackers lock held. Entities that are no longer in the loaded
    * list are not touched here, so their trackers stay until notifyEntity or one of the clearing
    * methods runs.
    */
   private static void refreshTrackers(WorldRenderer textureManager) {
      World world = textureManager.getWorld();
      if(world != null) {
         Iterator entities = GenUtil.iterator(world.getLoadedEntityList());

         while(entities.hasNext()) {
            Entity entity = (Entity)entities.next();
            int level = entityLightLevel(entity);
            Integer id;
            BlockHighlighter hlEff2;
            if(level > 0) {
               id = IntegerCache.boxInt(entity.getEntityId());
               hlEff2 = (BlockHighlighter)GenUtil.mapGet(trackers, id);
               // A tracker is created only once per entity id and reused while the entity keeps
               // emitting light.
               if(hlEff2 == null) {
                  hlEff2 = new BlockHighlighter(entity);
                  GenUtil.put(trackers, id, hlEff2);
               }
            } else {
               id = IntegerCache.boxInt(entity.getEntityId());
               hlEff2 = (BlockHighlighter)GenUtil.mapRemove(trackers, id);
               if(hlEff2 != null) {
                  hlEff2.clearHighlights(textureManager);
               }
            }
         }

      }
   }

   public static int applyPositionLight(BlockPos pos, int light) {
      double entityLight = computeLight(pos);
      light = applyLightLevel(entityLight, light);
      return light;
   }

   public static int applyEntityLight(Entity entity, int light) {
      double entityLight = (double)entityLightLevel(entity);
      light = applyLightLevel(entityLight, light);
      return light;
   }

   /**
    * The low byte of light holds block light. The entity level times 16 replaces it only when
    * larger, and the higher bits are kept. For example, entityLight 7.5 and light 0x00F00050 give
    * scaled 120 (0x78), which exceeds 80, so the result is 0x00F00078.
    */
   public static int applyLightLevel(double entityLight, int light) {
      if(entityLight > 0.0D) {
         int scaled = (int)(entityLight * 16.0D);
         int blockLight = light & 255;
         if(scaled > blockLight) {
            light &= -256;
            light |= scaled;
         }
      }

      return light;
   }

   public static double computeLight(BlockPos pos) {
      double result = 0.0D;
      synchronized(trackers) {
         Iterator t = GenUtil.collectionIterator(GenUtil.values(trackers));

         while(t.hasNext()) {
            BlockHighlighter hl = (BlockHighlighter)t.next();
            int lightLevel = hl.getLastCount();
            if(lightLevel > 0) {
               double ex = hl.getLastX();
               double ey = hl.getLastY();
               double ez = hl.getLastZ();
               double dx = (double)pos.getX() - ex;
               double dy = (double)pos.getY() - ey;
               double dz = (double)pos.getZ() - ez;
               double distSq = dx * dx + dy * dy + dz * dz;
               // On a special block, unless Rio is enabled, the level drops by 2 (floored at 0)
               // and the squared distance doubles, which shrinks the lit radius.
               if(hl.isOnSpecialBlock() && !DisplayConfig.isRioEnabled()) {
                  lightLevel = DisplayConfig.clampInt(lightLevel - 2, 0, 15);
                  distSq *= 2.0D;
               }

               // The limit 56.25 is 7.5 squared. Light falls off linearly to 0 at distance 7.5.
               // For example, level 15 at distance 3 contributes (1 - 3/7.5) × 15 = 9.0.
               if(distSq <= 56.25D) {
                  double dist = GenUtil.sqrt(distSq);
                  double falloff = 1.0D - dist / 7.5D;
                  double contribution = falloff * (double)lightLevel;
                  // Overlapping sources do not add up. The block takes the single strongest
                  // contribution.
                  if(contribution > result) {
                     result = contribution;
                  }
               }
            }
         }

         return DisplayConfig.clampDouble(result, 0.0D, 15.0D);
      }
   }

   /**
    * A null stack gives 0. Block items use their block's value, and a lava bucket uses the
    * still-lava block's. Glowstone dust and prismarine crystals give 10. Blaze rod, blaze powder
    * and magma cream give 8. A nether star gives half the beacon block's value. Any other item
    * gives 0.
    */
   public static int blockLightOf(ItemStack stack) {
      if(stack == null) {
         return 0;
      } else {
         Item item = stack.getItem();
         if(item instanceof ItemBlock) {
            Block block = ((ItemBlock)item).getBlock();
            if(block != null) {
               return block.aK();
            }
         }

         return item == ResourceKeys.lavaBucket?Blocks2.stillLavaBlock.aK():(item != ResourceKeys.glowstoneDust && item != ResourceKeys.prismarineCrystals?(item == ResourceKeys.blazeRod?8:(item == ResourceKeys.blazePowder?8:(item == ResourceKeys.magmaCream?8:(item == ResourceKeys.netherStar?Blocks2.beaconBlock.aK() / 2:0)))):10);
      }
   }

   public static int entityLightLevel(Entity entity) {
      // The render view entity gives no light unless isSpnAndFlag is true, and a spectator player
      // gives none either. The checks run in order, so a burning entity gives 15 before its type
      // is examined.
      if(entity == DisplayConfig.getGame().getRenderViewEntity() && !DisplayConfig.isSpnAndFlag()) {
         return 0;
      } else {
         if(entity instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer)entity;
            if(player.isSpectator()) {
               return 0;
            }
         }

         if(entity.isBurning()) {
            return 15;
         } else if(entity instanceof AbstractArrow) {
            return 15;
         } else if(entity instanceof HomingProjectile) {
            return 15;
         } else if(entity instanceof ChargingBlazeEntity) {
            ChargingBlazeEntity blaze = (ChargingBlazeEntity)entity;
            return blaze.isCharging()?15:10;
         } else if(entity instanceof MagmaCube) {
            MagmaCube cube = (MagmaCube)entity;
            return cube.squish > 0.6D?13:8;
         } else if(entity instanceof Creeper && ((Creeper)entity).getFlashIntensity(0.0F) > 0.001D) {
            return 15;
         } else {
            if(entity instanceof LivingEntity) {
               LivingEntity living = (LivingEntity)entity;
               ItemStack item = living.getHeldItem();
               int light = blockLightOf(item);
               // A living entity shines with the brighter of its held item and its equipment in
               // slot 4.
               ItemStack item2 = living.getEquipmentInSlot(4);
               int light2 = blockLightOf(item2);
               return GenUtil.max(light, light2);
            } else {
               if(entity instanceof DroppedItemEntity) {
                  DroppedItemEntity droppedItem = (DroppedItemEntity)entity;
                  ItemStack stack = getHeldStack(droppedItem);
                  return blockLightOf(stack);
               } else {
                  return 0;
               }
            }
         }
      }
   }

   /**
    * Each tracker is removed through the iterator before its highlights are cleared, so the map
    * ends up empty.
    */
   public static void notifyAllTrackers(WorldRenderer textureManager) {
      synchronized(trackers) {
         Collection vals = GenUtil.values(trackers);
         Iterator t = GenUtil.collectionIterator(vals);

         while(t.hasNext()) {
            BlockHighlighter highlight = (BlockHighlighter)t.next();
            t.remove();
            highlight.clearHighlights(textureManager);
         }

      }
   }

   /**
    * Unlike notifyAllTrackers, this drops the trackers without calling clearHighlights on them.
    */
   public static void clearTrackers() {
      synchronized(trackers) {
         GenUtil.clear(trackers);
      }
   }

   public static int trackerCount() {
      synchronized(trackers) {
         return GenUtil.mapSize(trackers);
      }
   }

   public static ItemStack getHeldStack(DroppedItemEntity item) {
      ItemStack stack = item.getDataWatcher().getStack(10);
      return stack;
   }
}
