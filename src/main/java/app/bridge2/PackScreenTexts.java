package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class PackScreenTexts {
    public static String titleKey() {
        return "PackScreenTexts.titleKey";
    }

    public static String openFolderKey() {
        return "PackScreenTexts.openFolderKey";
    }

    public static String doneKey() {
        return "PackScreenTexts.doneKey";
    }

    public static String selectedLabelKey() {
        return "PackScreenTexts.selectedLabelKey";
    }

    public static String folderInfoKey() {
        return "PackScreenTexts.folderInfoKey";
    }
}
