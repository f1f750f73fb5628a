package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ClientTexts {
    public static String windowTitle() {
        return "ClientTexts.windowTitle";
    }

    public static String resourcePacksFolder() {
        return "ClientTexts.resourcePacksFolder";
    }

    public static String serverPacksFolder() {
        return "ClientTexts.serverPacksFolder";
    }

    public static String fontTexture() {
        return "ClientTexts.fontTexture";
    }

    public static String rootSection() {
        return "ClientTexts.rootSection";
    }

    public static String errorMessage() {
        return "ClientTexts.errorMessage";
    }

    public static String skinsFolder() {
        return "ClientTexts.skinsFolder";
    }

    public static String blocksAtlas() {
        return "ClientTexts.blocksAtlas";
    }

    public static String crashReportPrefix() {
        return "ClientTexts.crashReportPrefix";
    }

    public static String creditsMusic() {
        return "ClientTexts.creditsMusic";
    }

    public static String snooperPath() {
        return "ClientTexts.snooperPath";
    }
}
