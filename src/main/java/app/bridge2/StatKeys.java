package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class StatKeys {
    public static String fishCaught() {
        return "StatKeys.fishCaught";
    }

    public static String junkFished() {
        return "StatKeys.junkFished";
    }

    public static String treasureFished() {
        return "StatKeys.treasureFished";
    }

    public static String talkedToVillager() {
        return "StatKeys.talkedToVillager";
    }

    public static String animalsBred() {
        return "StatKeys.animalsBred";
    }

    public static String recordPlayed() {
        return "StatKeys.recordPlayed";
    }

    public static String itemEnchanted() {
        return "StatKeys.itemEnchanted";
    }
}
