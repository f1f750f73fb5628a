package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method. Sound names, name
 * keys and crash report labels of entities.
 */
public final class EntityTexts {
    public static String extinguish() {
        return "EntityTexts.extinguish";
    }

    public static String swim() {
        return "EntityTexts.swim";
    }

    public static String step() {
        return "EntityTexts.step";
    }

    public static String splash() {
        return "EntityTexts.splash";
    }

    public static String genericName() {
        return "EntityTexts.genericName";
    }

    public static String namePrefix() {
        return "EntityTexts.namePrefix";
    }

    public static String nameSuffix() {
        return "EntityTexts.nameSuffix";
    }

    public static String separator() {
        return "EntityTexts.separator";
    }

    public static String crashType() {
        return "EntityTexts.crashType";
    }

    public static String crashId() {
        return "EntityTexts.crashId";
    }

    public static String crashName() {
        return "EntityTexts.crashName";
    }

    public static String crashPosition() {
        return "EntityTexts.crashPosition";
    }

    public static String dropLootRule() {
        return "EntityTexts.dropLootRule";
    }

    public static String itemBreak() {
        return "EntityTexts.itemBreak";
    }

    public static String hurt() {
        return "EntityTexts.hurt";
    }

    public static String fallBig() {
        return "EntityTexts.fallBig";
    }

    public static String fallSmall() {
        return "EntityTexts.fallSmall";
    }

    public static String keepInventoryRule() {
        return "EntityTexts.keepInventoryRule";
    }

    public static String playerHurt() {
        return "EntityTexts.playerHurt";
    }

    public static String levelUp() {
        return "EntityTexts.levelUp";
    }

    public static String offlinePrefix() {
        return "EntityTexts.offlinePrefix";
    }

    public static String mobGriefingRule() {
        return "EntityTexts.mobGriefingRule";
    }

    public static String hostileSwim() {
        return "EntityTexts.hostileSwim";
    }

    public static String hostileSplash() {
        return "EntityTexts.hostileSplash";
    }

    public static String hostileHurt() {
        return "EntityTexts.hostileHurt";
    }

    public static String hostileDeath() {
        return "EntityTexts.hostileDeath";
    }

    public static String hostileFallBig() {
        return "EntityTexts.hostileFallBig";
    }

    public static String hostileFallSmall() {
        return "EntityTexts.hostileFallSmall";
    }
}
