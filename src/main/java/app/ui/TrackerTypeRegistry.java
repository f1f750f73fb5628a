/*
 * Maps entity classes to a Cauldron.TrackerType through a static table filled once when the class
 * loads. getTrackerType looks up the exact Class passed. A class not listed, including a subclass
 * of a listed class, is a separate key with no entry of its own.
 */
package app.ui;

import java.util.HashMap;

import app.util.GenUtil;

public class TrackerTypeRegistry {
    /**
     * Keys are Class objects, and values are the tracker type registered for that class.
     */
    private static final HashMap<Class, Cauldron.TrackerType> typeMap;

    static {
        typeMap = GenUtil.newHashMap();

        GenUtil.putInMap(typeMap, Bat.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, Chicken.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, PassiveMob.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, HorseEntity.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, ThrownItemEntity.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, TamableAnimal.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, Cow.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, Rabbit.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, Sheep.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, SnowGolemEntity.class, Cauldron.TrackerType.DEFAULT);
        // Squid and Blaze are the only classes mapped to ALTERNATE; every other class here gets
        // DEFAULT.
        GenUtil.putInMap(typeMap, Squid.class, Cauldron.TrackerType.ALTERNATE);
        GenUtil.putInMap(typeMap, RabbitLikeMob.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, SpecialMob.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, VillagerEntity.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, EnderDragon.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, BossMob.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, ChargingBlazeEntity.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, CaveCrawler.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, Creeper.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, TeleportingCarrier.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, GhostEntity.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, FireShooterEntity.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, BigGolem.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, Blaze.class, Cauldron.TrackerType.ALTERNATE);
        GenUtil.putInMap(typeMap, MagmaCube.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, UndeadMob.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, Silverfish.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, SpawnedMobC.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, Slime.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, HostileMonster.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, Witch.class, Cauldron.TrackerType.DEFAULT);
        GenUtil.putInMap(typeMap, Forager.class, Cauldron.TrackerType.DEFAULT);
    }

    /**
     * Looks up by exact class, so callers must pass the concrete class that was registered, not a
     * supertype.
     */
    public static Cauldron.TrackerType getTrackerType(Class type) {
        return (Cauldron.TrackerType) GenUtil.getFromMap(typeMap, type);
    }
}
