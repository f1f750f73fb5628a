package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class CreateWorldTexts {
    public static String titleKey() {
        return "CreateWorldTexts.titleKey";
    }

    public static String nameLabelKey() {
        return "CreateWorldTexts.nameLabelKey";
    }

    public static String seedLabelKey() {
        return "CreateWorldTexts.seedLabelKey";
    }

    public static String seedInfoKey() {
        return "CreateWorldTexts.seedInfoKey";
    }

    public static String createKey() {
        return "CreateWorldTexts.createKey";
    }

    public static String cancelKey() {
        return "CreateWorldTexts.cancelKey";
    }

    public static String worldTypeKey() {
        return "CreateWorldTexts.worldTypeKey";
    }

    public static String structuresKey() {
        return "CreateWorldTexts.structuresKey";
    }

    public static String bonusChestKey() {
        return "CreateWorldTexts.bonusChestKey";
    }

    public static String customizeKey() {
        return "CreateWorldTexts.customizeKey";
    }

    public static String defaultNameKey() {
        return "CreateWorldTexts.defaultNameKey";
    }

    public static String folderSuffix() {
        return "CreateWorldTexts.folderSuffix";
    }

    public static String copyOfKey() {
        return "CreateWorldTexts.copyOfKey";
    }
}
