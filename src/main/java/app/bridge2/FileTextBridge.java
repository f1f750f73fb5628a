package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class FileTextBridge {
    public static String loadFileText() {
        return "FileTextBridge.loadFileText";
    }

    public static String pathPrefix() {
        return "FileTextBridge.pathPrefix";
    }

    public static String spritePrefix() {
        return "FileTextBridge.spritePrefix";
    }
}
