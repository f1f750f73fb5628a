package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method. Keys of the entity
 * save data (written and read back by the entity classes).
 */
public final class EntityNbtKeys {
    public static String pos() {
        return "EntityNbtKeys.pos";
    }

    public static String motion() {
        return "EntityNbtKeys.motion";
    }

    public static String rotation() {
        return "EntityNbtKeys.rotation";
    }

    public static String fallDistance() {
        return "EntityNbtKeys.fallDistance";
    }

    public static String fire() {
        return "EntityNbtKeys.fire";
    }

    public static String air() {
        return "EntityNbtKeys.air";
    }

    public static String onGround() {
        return "EntityNbtKeys.onGround";
    }

    public static String dimension() {
        return "EntityNbtKeys.dimension";
    }

    public static String invulnerable() {
        return "EntityNbtKeys.invulnerable";
    }

    public static String portalCooldown() {
        return "EntityNbtKeys.portalCooldown";
    }

    public static String uuidMost() {
        return "EntityNbtKeys.uuidMost";
    }

    public static String uuidLeast() {
        return "EntityNbtKeys.uuidLeast";
    }

    public static String customName() {
        return "EntityNbtKeys.customName";
    }

    public static String customNameVisible() {
        return "EntityNbtKeys.customNameVisible";
    }

    public static String silent() {
        return "EntityNbtKeys.silent";
    }

    public static String health() {
        return "EntityNbtKeys.health";
    }

    public static String absorption() {
        return "EntityNbtKeys.absorption";
    }

    public static String hurtTime() {
        return "EntityNbtKeys.hurtTime";
    }

    public static String hurtByTimestamp() {
        return "EntityNbtKeys.hurtByTimestamp";
    }

    public static String deathTime() {
        return "EntityNbtKeys.deathTime";
    }

    public static String activeEffects() {
        return "EntityNbtKeys.activeEffects";
    }

    public static String attributes() {
        return "EntityNbtKeys.attributes";
    }

    public static String equipment() {
        return "EntityNbtKeys.equipment";
    }

    public static String canPickUpLoot() {
        return "EntityNbtKeys.canPickUpLoot";
    }

    public static String persistenceRequired() {
        return "EntityNbtKeys.persistenceRequired";
    }

    public static String leashed() {
        return "EntityNbtKeys.leashed";
    }

    public static String leash() {
        return "EntityNbtKeys.leash";
    }

    public static String dropChances() {
        return "EntityNbtKeys.dropChances";
    }

    public static String noAI() {
        return "EntityNbtKeys.noAI";
    }

    public static String age() {
        return "EntityNbtKeys.age";
    }

    public static String forcedAge() {
        return "EntityNbtKeys.forcedAge";
    }

    public static String inLove() {
        return "EntityNbtKeys.inLove";
    }

    public static String owner() {
        return "EntityNbtKeys.owner";
    }

    public static String sitting() {
        return "EntityNbtKeys.sitting";
    }

    public static String inventory() {
        return "EntityNbtKeys.inventory";
    }

    public static String selectedItemSlot() {
        return "EntityNbtKeys.selectedItemSlot";
    }

    public static String sleeping() {
        return "EntityNbtKeys.sleeping";
    }

    public static String xpProgress() {
        return "EntityNbtKeys.xpProgress";
    }

    public static String xpLevel() {
        return "EntityNbtKeys.xpLevel";
    }

    public static String xpTotal() {
        return "EntityNbtKeys.xpTotal";
    }

    public static String xpSeed() {
        return "EntityNbtKeys.xpSeed";
    }

    public static String score() {
        return "EntityNbtKeys.score";
    }

    public static String playerGameType() {
        return "EntityNbtKeys.playerGameType";
    }

    public static String xTile() {
        return "EntityNbtKeys.xTile";
    }

    public static String yTile() {
        return "EntityNbtKeys.yTile";
    }

    public static String zTile() {
        return "EntityNbtKeys.zTile";
    }

    public static String life() {
        return "EntityNbtKeys.life";
    }

    public static String inTile() {
        return "EntityNbtKeys.inTile";
    }

    public static String inData() {
        return "EntityNbtKeys.inData";
    }

    public static String shake() {
        return "EntityNbtKeys.shake";
    }

    public static String inGround() {
        return "EntityNbtKeys.inGround";
    }

    public static String pickup() {
        return "EntityNbtKeys.pickup";
    }

    public static String damage() {
        return "EntityNbtKeys.damage";
    }

    public static String potion() {
        return "EntityNbtKeys.potion";
    }

    public static String potionValue() {
        return "EntityNbtKeys.potionValue";
    }

    public static String skeletonType() {
        return "EntityNbtKeys.skeletonType";
    }

    public static String rabbitType() {
        return "EntityNbtKeys.rabbitType";
    }

    public static String moreCarrotTicks() {
        return "EntityNbtKeys.moreCarrotTicks";
    }

    public static String motive() {
        return "EntityNbtKeys.motive";
    }

    public static String facing() {
        return "EntityNbtKeys.facing";
    }

    public static String spawnX() {
        return "EntityNbtKeys.spawnX";
    }

    public static String spawnY() {
        return "EntityNbtKeys.spawnY";
    }

    public static String spawnZ() {
        return "EntityNbtKeys.spawnZ";
    }

    public static String spawnForced() {
        return "EntityNbtKeys.spawnForced";
    }

    public static String lifeTime() {
        return "EntityNbtKeys.lifeTime";
    }

    public static String fireworksItem() {
        return "EntityNbtKeys.fireworksItem";
    }
}
