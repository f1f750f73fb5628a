package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class MultiplayerTexts {
    public static String titleKey() {
        return "MultiplayerTexts.titleKey";
    }

    public static String selectKey() {
        return "MultiplayerTexts.selectKey";
    }

    public static String directKey() {
        return "MultiplayerTexts.directKey";
    }

    public static String addKey() {
        return "MultiplayerTexts.addKey";
    }

    public static String editKey() {
        return "MultiplayerTexts.editKey";
    }

    public static String deleteKey() {
        return "MultiplayerTexts.deleteKey";
    }

    public static String refreshKey() {
        return "MultiplayerTexts.refreshKey";
    }

    public static String cancelKey() {
        return "MultiplayerTexts.cancelKey";
    }

    public static String deleteQuestionKey() {
        return "MultiplayerTexts.deleteQuestionKey";
    }

    public static String deleteWarningKey() {
        return "MultiplayerTexts.deleteWarningKey";
    }

    public static String deleteConfirmKey() {
        return "MultiplayerTexts.deleteConfirmKey";
    }

    public static String deleteNamePrefix() {
        return "MultiplayerTexts.deleteNamePrefix";
    }

    public static String deleteNameSuffix() {
        return "MultiplayerTexts.deleteNameSuffix";
    }

    public static String defaultNameKey() {
        return "MultiplayerTexts.defaultNameKey";
    }

    public static String connectingKey() {
        return "MultiplayerTexts.connectingKey";
    }
}
