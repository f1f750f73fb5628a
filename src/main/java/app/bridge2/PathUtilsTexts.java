package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method. Path markers and
 * special atlas sprite names of the graphics add-on's texture helpers.
 */
public final class PathUtilsTexts {
    public static String relativePrefix() {
        return "PathUtilsTexts.relativePrefix";
    }

    public static String homePrefix() {
        return "PathUtilsTexts.homePrefix";
    }

    public static String homeDirectory() {
        return "PathUtilsTexts.homeDirectory";
    }

    public static String fireLayer0() {
        return "PathUtilsTexts.fireLayer0";
    }

    public static String fireLayer1() {
        return "PathUtilsTexts.fireLayer1";
    }

    public static String portal() {
        return "PathUtilsTexts.portal";
    }

    public static String clock() {
        return "PathUtilsTexts.clock";
    }

    public static String compass() {
        return "PathUtilsTexts.compass";
    }

    public static String grassSideOverlay() {
        return "PathUtilsTexts.grassSideOverlay";
    }
}
