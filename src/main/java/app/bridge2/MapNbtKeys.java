package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method. Keys of a map's saved
 * data (written and read back by MapData).
 */
public final class MapNbtKeys {
    public static String dimension() {
        return "MapNbtKeys.dimension";
    }

    public static String xCenter() {
        return "MapNbtKeys.xCenter";
    }

    public static String zCenter() {
        return "MapNbtKeys.zCenter";
    }

    public static String scale() {
        return "MapNbtKeys.scale";
    }

    public static String colors() {
        return "MapNbtKeys.colors";
    }
}
