package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ServerModeTexts {
    public static String enabledKey() {
        return "ServerModeTexts.enabledKey";
    }

    public static String disabledKey() {
        return "ServerModeTexts.disabledKey";
    }

    public static String promptKey() {
        return "ServerModeTexts.promptKey";
    }
}
