package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method. Keys of a village's
 * save data.
 */
public final class VillageKeys {
    public static String population() {
        return "VillageKeys.population";
    }

    public static String radius() {
        return "VillageKeys.radius";
    }

    public static String golems() {
        return "VillageKeys.golems";
    }

    public static String stable() {
        return "VillageKeys.stable";
    }

    public static String tick() {
        return "VillageKeys.tick";
    }

    public static String mTick() {
        return "VillageKeys.mTick";
    }

    public static String cx() {
        return "VillageKeys.cx";
    }

    public static String cy() {
        return "VillageKeys.cy";
    }

    public static String cz() {
        return "VillageKeys.cz";
    }

    public static String acx() {
        return "VillageKeys.acx";
    }

    public static String acy() {
        return "VillageKeys.acy";
    }

    public static String acz() {
        return "VillageKeys.acz";
    }

    public static String doors() {
        return "VillageKeys.doors";
    }

    public static String x() {
        return "VillageKeys.x";
    }

    public static String y() {
        return "VillageKeys.y";
    }

    public static String z() {
        return "VillageKeys.z";
    }

    public static String facing() {
        return "VillageKeys.facing";
    }

    public static String ts() {
        return "VillageKeys.ts";
    }

    public static String players() {
        return "VillageKeys.players";
    }

    public static String name() {
        return "VillageKeys.name";
    }

    public static String reputation() {
        return "VillageKeys.reputation";
    }
}
