/*
 * Keeps a two-way mapping between entity classes, string names and numeric ids, filled once by the
 * static block. It creates entities from a name, a saved tag or an id by reflectively calling a
 * constructor that takes a World. registerEntity writes the five lookup maps together. spawnEggs
 * also holds egg data for ids registered with colours. Unknown lookups give null, 0 or 90
 * depending on the method. The name checks also accept a player name and a bursting-entity name,
 * which are never put into the maps.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.Logger;

import app.util.GenUtil;
import app.bridge2.StringProvider;
import app.bridge2.PlayerNameHolder;
import app.bridge2.PaintingNameHolder;
import app.bridge2.ProjectileNameHolder;
import app.bridge2.LeashKnotNameHolder;
import app.bridge2.ArrowNameHolder;
import app.bridge2.ExperienceOrbNameHolder;
import app.bridge2.ThrownEggNameHolder;
import app.bridge2.ThrownBottleNameHolder;
import app.bridge2.Appendix2;
import app.bridge2.Glossary2;
import app.bridge2.Index2;
import app.bridge2.Preface3;
import app.bridge2.Credits;
import app.bridge2.Foreword2;
import app.bridge2.KeyHolder2;
import app.bridge2.ConfigHolder;
import app.bridge2.BannerHolder6;
import app.bridge2.LinkHolder;
import app.bridge2.MarkerHolder4;
import app.bridge2.QuotaHolder2;
import app.bridge2.RibbonHolder3;
import app.bridge2.SocketHolder;
import app.bridge2.PortalHolder;
import app.bridge2.GaugeHolder;
import app.bridge2.PanelHolder;
import app.bridge2.VectorHolder;
import app.bridge2.HomingProjectileNameHolder;
import app.bridge2.ProjectileEntityNameHolder;
import app.bridge2.ExplodingProjectileNameHolder;
import app.bridge2.ThrownPotionNameHolder;
import app.bridge2.ThrownExperienceBottleNameHolder;
import app.bridge2.ItemCollectorNameHolder;
import app.bridge2.SnowballNameHolder;
import app.bridge2.EnderEyeNameHolder;
import app.bridge2.ThrownSplashPotionNameHolder;
import app.bridge2.NectarProvider;
import app.bridge2.OnyxProvider2;
import app.bridge2.PebbleProvider2;
import app.bridge2.QuartzProvider2;
import app.bridge2.RavenProvider2;
import app.bridge2.SableProvider3;
import app.bridge2.ThistleProvider;
import app.bridge2.UmberProvider4;
import app.bridge2.ErrorFacade;
import app.bridge2.WarningFacade2;
import app.bridge2.InfoFacade;
import app.bridge2.HintFacade2;
import app.bridge2.ButtonFacade;
import app.bridge2.MenuFacade;
import app.bridge2.DialogFacade;
import app.bridge2.PromptFacade2;
import app.bridge2.NoticeFacade2;
import app.bridge2.StringDelegate8;
import app.bridge2.StringDelegate9;
import app.bridge2.StringDelegate10;
import app.bridge2.StringDelegate11;
import app.bridge2.StringDelegate12;
import app.bridge2.StringDelegate13;
import app.bridge2.StringDelegate14;
import app.bridge2.StringDelegate15;
import app.bridge2.BurstingEntityNameHolder;

public class EntityRegistry {
   private static final Logger logger = GenUtil.getLogger();
   /**
    * These five maps are filled together by registerEntity, and nothing in this class removes
    * entries from them.
    */
   private static final Map<String, Class<? extends Entity>> nameToClass = GenUtil.newHashMap();
   private static final Map<Class<? extends Entity>, String> classToName = GenUtil.newHashMap();
   private static final Map<Integer, Class<? extends Entity>> idToClass = GenUtil.newHashMap();
   private static final Map<Class<? extends Entity>, Integer> classToId = GenUtil.newHashMap();
   private static final Map<String, Integer> nameToId = GenUtil.newHashMap();
   /**
    * Keyed by entity id, and only filled for entries registered through registerEntityWithEgg.
    */
   public static final Map<Integer, EntityRegistry.SpawnEggData> spawnEggs = GenUtil.newLinkedHashMap();

   /**
    * Checks run in this order: duplicate name, duplicate id, id 0, null class. Each failure throws
    * IllegalArgumentException with the offending id or name appended. Refusing id 0 keeps it free
    * as the value getEntityId returns for an unregistered class. Nothing is written until every
    * check passes.
    */
   private static void registerEntity(Class<? extends Entity> entityClass, String name, int id) {
      if (!GenUtil.containsKey(nameToClass, name)) {
         if (!GenUtil.containsKey(idToClass, GenUtil.boxInt(id))) {
            if (id == 0) {
               throw new IllegalArgumentException(GenUtil.buildString(GenUtil.appendInt(new StringBuilder(StringDelegate10.resolve10()), id)));
            } else if (entityClass == null) {
               throw new IllegalArgumentException(GenUtil.buildString(GenUtil.appendInt(new StringBuilder(StringDelegate8.resolve8()), id)));
            } else {
               GenUtil.put(nameToClass, name, entityClass);
               GenUtil.put(classToName, entityClass, name);
               GenUtil.put(idToClass, GenUtil.boxInt(id), entityClass);
               GenUtil.put(classToId, entityClass, GenUtil.boxInt(id));
               GenUtil.put(nameToId, name, GenUtil.boxInt(id));
            }
         } else {
            throw new IllegalArgumentException(GenUtil.buildString(GenUtil.appendInt(new StringBuilder(StringDelegate14.resolve14()), id)));
         }
      } else {
         throw new IllegalArgumentException(GenUtil.buildString(GenUtil.appendString(new StringBuilder(StringDelegate14.resolve14()), name)));
      }
   }

   /**
    * Registration comes first, so a rejected name or id throws before any egg entry is added.
    */
   private static void registerEntityWithEgg(Class<? extends Entity> entityClass, String name, int id, int primaryColor, int secondaryColor) {
      registerEntity(entityClass, name, id);
      GenUtil.put(spawnEggs, GenUtil.boxInt(id), new EntityRegistry.SpawnEggData(id, primaryColor, secondaryColor));
   }

   /**
    * Gives null for an unknown name. It also gives null when the class lacks a World constructor
    * or construction throws; in that case the exception is printed, not rethrown.
    */
   public static Entity createEntityByName(String name, World world) {
      Entity entity = null;

      try {
         Class<? extends Entity> entityClass = (Class)GenUtil.get(nameToClass, name);
         if (entityClass != null) {
            entity = (Entity)GenUtil.newInstance(GenUtil.getConstructor(entityClass, new Class[]{World.class}), new Object[]{world});
         }
      } catch (Exception e) {
         GenUtil.printStackTrace(e);
      }

      return entity;
   }

   public static Entity createEntityFromNbt(NbtCompound tag, World world) {
      Entity entity = null;
      // a generic minecart name is replaced by the name of the stored minecart type
      if (GenUtil.isEqual(StringDelegate12.resolve12(), tag.getString(StringProvider.entityNameKey()))) {
         // This changes the caller's tag: the name is replaced by the stored type's name and the
         // type key is removed before the class lookup.
         tag.putString(StringProvider.entityNameKey(), Minecart.Type2.fromId(tag.getInt(StringProvider.minecartTypeKey())).getName());
         tag.remove(StringProvider.minecartTypeKey());
      }

      try {
         Class<? extends Entity> entityClass = (Class)GenUtil.get(nameToClass, tag.getString(StringProvider.entityNameKey()));
         if (entityClass != null) {
            entity = (Entity)GenUtil.newInstance(GenUtil.getConstructor(entityClass, new Class[]{World.class}), new Object[]{world});
         }
      } catch (Exception e) {
         GenUtil.printStackTrace(e);
      }

      // Saved data is only loaded into a created entity. Otherwise a warning with the stored name
      // is logged and null is returned.
      if (entity != null) {
         entity.loadFromNbt(tag);
      } else {
         GenUtil.warn(logger, GenUtil.buildString(GenUtil.appendString(new StringBuilder(StringDelegate15.resolve15()), tag.getString(StringProvider.entityNameKey()))));
      }

      return entity;
   }

   /**
    * Works like createEntityByName, but looks the class up by id and logs a warning with the id on
    * any failure.
    */
   public static Entity createEntityById(int id, World world) {
      Entity entity = null;

      try {
         Class<? extends Entity> entityClass = getEntityClassById(id);
         if (entityClass != null) {
            entity = (Entity)GenUtil.newInstance(GenUtil.getConstructor(entityClass, new Class[]{World.class}), new Object[]{world});
         }
      } catch (Exception e) {
         GenUtil.printStackTrace(e);
      }

      if (entity == null) {
         GenUtil.warn(logger, GenUtil.buildString(GenUtil.appendInt(new StringBuilder(StringDelegate15.resolve15()), id)));
      }

      return entity;
   }

   /**
    * Unregistered classes give 0, which registerEntity never hands out.
    */
   public static int getEntityId(Entity entity) {
      Integer classId = (Integer)GenUtil.get(classToId, GenUtil.getClassOf(entity));
      return classId == null ? 0 : GenUtil.unboxInt(classId);
   }

   public static Class<? extends Entity> getEntityClassById(int id) {
      return (Class)GenUtil.get(idToClass, GenUtil.boxInt(id));
   }

   public static String getEntityName(Entity entity) {
      return (String)GenUtil.get(classToName, GenUtil.getClassOf(entity));
   }

   /**
    * Unknown names give 90, the same id the static block registers for Cow. A miss therefore looks
    * the same as that entry.
    */
   public static int getEntityIdByName(String name) {
      Integer id = (Integer)GenUtil.get(nameToId, name);
      return id == null ? 90 : GenUtil.unboxInt(id);
   }

   public static String getEntityNameById(int id) {
      return (String)GenUtil.get(classToName, getEntityClassById(id));
   }

   /**
    * Calling this static method triggers class initialization, which runs the static registration
    * block.
    */
   public static void initRegistry() {
   }

   /**
    * Builds a new list on every call, then appends the bursting-entity name after the registered
    * names, since that name is not in the maps.
    */
   public static List<String> getAllEntityNames() {
      Set<String> names = GenUtil.keySet(nameToClass);
      List<String> result = GenUtil.newArrayList();
      Iterator iterator = GenUtil.iteratorOfSet(names);

      while(GenUtil.hasNext(iterator)) {
         String name = (String)GenUtil.next(iterator);
         Class<? extends Entity> entityClass = (Class)GenUtil.get(nameToClass, name);
         // abstract classes are left out
         if ((GenUtil.getModifiers(entityClass) & 1024) != 1024) {
            GenUtil.add(result, name);
         }
      }

      GenUtil.add(result, BurstingEntityNameHolder.provideName());
      return result;
   }

   /**
    * Players and bursting entities have no registered class, so they are compared under their
    * fallback names instead.
    */
   public static boolean matchesRegisteredName(Entity entity, String name) {
      String entityName = getEntityName(entity);
      if (entityName == null && entity instanceof EntityPlayer) {
         entityName = PlayerNameHolder.provideName();
      } else if (entityName == null && entity instanceof BurstingEntity) {
         entityName = BurstingEntityNameHolder.provideName();
      }

      return GenUtil.isEqual(name, entityName);
   }

   /**
    * True for the player name or any name getAllEntityNames reports. Each call rebuilds that whole
    * list.
    */
   public static boolean isKnownEntityName(String name) {
      return !GenUtil.isEqual(PlayerNameHolder.provideName(), name) && !GenUtil.contains(getAllEntityNames(), name) ? false : true;
   }

   static {
      // Runs once at class initialization. A duplicate name or id here throws out of the static
      // initializer, which makes the whole class unusable.
      registerEntity(DroppedItemEntity.class, ProjectileNameHolder.provideName(), 1);
      registerEntity(ExperienceOrb.class, ExperienceOrbNameHolder.provideName(), 2);
      registerEntity(ThrownEgg.class, ThrownEggNameHolder.provideName(), 7);
      registerEntity(LeashKnotEntity.class, LeashKnotNameHolder.provideName(), 8);
      registerEntity(Painting.class, PaintingNameHolder.provideName(), 9);
      registerEntity(ArrowEntity.class, ArrowNameHolder.provideName(), 10);
      registerEntity(ThrownBottle.class, ThrownBottleNameHolder.provideName(), 11);
      registerEntity(ExplodingProjectile.class, ExplodingProjectileNameHolder.provideName(), 12);
      registerEntity(Snowball.class, SnowballNameHolder.provideName(), 13);
      registerEntity(ProjectileEntity.class, ProjectileEntityNameHolder.provideName(), 14);
      registerEntity(EnderEye.class, EnderEyeNameHolder.provideName(), 15);
      registerEntity(ThrownSplashPotion.class, ThrownSplashPotionNameHolder.provideName(), 16);
      registerEntity(ThrownExperienceBottle.class, ThrownExperienceBottleNameHolder.provideName(), 17);
      registerEntity(ItemCollector.class, ItemCollectorNameHolder.provideName(), 18);
      registerEntity(ThrownPotion.class, ThrownPotionNameHolder.provideName(), 19);
      registerEntity(HomingProjectile.class, HomingProjectileNameHolder.provideName(), 20);
      registerEntity(FallingBlockEntity.class, ConfigHolder.provideConfig(), 21);
      registerEntity(FireworkRocketEntity.class, Foreword2.forewordText(), 22);
      registerEntity(ArmorStandEntity.class, Credits.creditsText(), 30);
      registerEntity(EntityBoat.class, Appendix2.appendixText(), 41);
      // These minecart entries use the Minecart.Type2 names, which are the names that
      // createEntityFromNbt writes into tags carrying the generic minecart name.
      registerEntity(RideableMinecart.class, Minecart.Type2.RIDEABLE.getName(), 42);
      registerEntity(ChestMinecart.class, Minecart.Type2.CHEST.getName(), 43);
      registerEntity(FurnaceMinecart.class, Minecart.Type2.FURNACE.getName(), 44);
      registerEntity(TntMinecart.class, Minecart.Type2.TNT.getName(), 45);
      registerEntity(HopperMinecart.class, Minecart.Type2.HOPPER.getName(), 46);
      registerEntity(ProjectileEntity2.class, Minecart.Type2.SPAWNER.getName(), 47);
      registerEntity(EntityTurret.class, Minecart.Type2.TURRET.getName(), 40);
      registerEntity(Cauldron.class, BannerHolder6.provideBanner(), 48);
      registerEntity(SunBurnMob.class, Preface3.prefaceText(), 49);
      registerEntityWithEgg(Creeper.class, Index2.indexText(), 50, 894731, 0);
      registerEntityWithEgg(SpawnedMobC.class, KeyHolder2.provideKey(), 51, 12698049, 4802889);
      registerEntityWithEgg(HostileMonster.class, Glossary2.glossaryText(), 52, 3419431, 11013646);
      registerEntity(BigGolem.class, QuartzProvider2.getQuartz(), 53);
      registerEntityWithEgg(Forager.class, OnyxProvider2.getOnyx(), 54, 44975, 7969893);
      registerEntityWithEgg(Slime.class, SableProvider3.getSable(), 55, 5349438, 8306542);
      registerEntityWithEgg(FireShooterEntity.class, ThistleProvider.getThistle(), 56, 16382457, 12369084);
      registerEntityWithEgg(UndeadMob.class, PebbleProvider2.getPebble(), 57, 15373203, 5009705);
      registerEntityWithEgg(TeleportingCarrier.class, NectarProvider.getNectar(), 58, 1447446, 0);
      registerEntityWithEgg(CaveCrawler.class, RavenProvider2.getRaven(), 59, 803406, 11013646);
      registerEntityWithEgg(Silverfish.class, UmberProvider4.getUmber(), 60, 7237230, 3158064);
      registerEntityWithEgg(ChargingBlazeEntity.class, QuotaHolder2.provideQuota(), 61, 16167425, 16775294);
      registerEntityWithEgg(MagmaCube.class, GaugeHolder.provideGauge(), 62, 3407872, 16579584);
      registerEntity(EnderDragon.class, MarkerHolder4.provideMarker(), 63);
      registerEntity(BossMob.class, PanelHolder.providePanel(), 64);
      registerEntityWithEgg(Bat.class, VectorHolder.provideVector(), 65, 4996656, 986895);
      registerEntityWithEgg(Witch.class, SocketHolder.provideSocket(), 66, 3407872, 5349438);
      registerEntityWithEgg(GhostEntity.class, PortalHolder.providePortal(), 67, 1447446, 7237230);
      registerEntityWithEgg(Blaze.class, RibbonHolder3.provideRibbon(), 68, 5931634, 15826224);
      registerEntityWithEgg(Cow.class, LinkHolder.provideLink(), 90, 15771042, 14377823);
      registerEntityWithEgg(Sheep.class, PromptFacade2.lookupPrompt(), 91, 15198183, 16758197);
      registerEntityWithEgg(PassiveMob.class, MenuFacade.lookupMenu(), 92, 4470310, 10592673);
      registerEntityWithEgg(Chicken.class, ButtonFacade.lookupButton(), 93, 10592673, 16711680);
      registerEntityWithEgg(Squid.class, ErrorFacade.lookupError(), 94, 2243405, 7375001);
      registerEntityWithEgg(SpecialMob.class, NoticeFacade2.lookupNotice(), 95, 14144467, 13545366);
      registerEntityWithEgg(ThrownItemEntity.class, HintFacade2.lookupHint(), 96, 10489616, 12040119);
      registerEntity(SnowGolemEntity.class, InfoFacade.lookupInfo(), 97);
      registerEntityWithEgg(TamableAnimal.class, DialogFacade.lookupDialog(), 98, 15720061, 5653556);
      registerEntity(RabbitLikeMob.class, WarningFacade2.lookupWarning(), 99);
      registerEntityWithEgg(HorseEntity.class, StringProvider.ownerName(), 100, 12623485, 15656192);
      registerEntityWithEgg(Rabbit.class, StringDelegate11.resolve11(), 101, 10051392, 7555121);
      registerEntityWithEgg(VillagerEntity.class, StringDelegate9.resolve9(), 120, 5651507, 12422002);
      registerEntity(PrimedTntEntity.class, StringDelegate13.resolve13(), 200);
   }

   /**
    * Egg data for one registered id: its two colours and two statistics derived from it.
    */
   public static class SpawnEggData {
      public final int id;
      public final int primaryColor;
      public final int secondaryColor;
      public final Statistic primaryText;
      public final Statistic secondaryText;

      public SpawnEggData(int id, int primaryColor, int secondaryColor) {
         this.id = id;
         this.primaryColor = primaryColor;
         this.secondaryColor = secondaryColor;
         // The id and colours are assigned before this object is passed to ChatLines, so those
         // calls can read them.
         this.primaryText = ChatLines.fromDefinition(this);
         this.secondaryText = ChatLines.fromDefinitionAlt(this);
      }
   }

   /**
    * Same lookup as getEntityIdByName, including the default of 90 for unknown names.
    */
   public static int getId(String name) {
      return getEntityIdByName(name);
   }
}
