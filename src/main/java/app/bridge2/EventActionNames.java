package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class EventActionNames {
    public static String openUrl() {
        return "EventActionNames.openUrl";
    }

    public static String openFile() {
        return "EventActionNames.openFile";
    }

    public static String runCommand() {
        return "EventActionNames.runCommand";
    }

    public static String suggestText() {
        return "EventActionNames.suggestText";
    }

    public static String changePage() {
        return "EventActionNames.changePage";
    }

    public static String userInfo() {
        return "EventActionNames.userInfo";
    }

    public static String showText() {
        return "EventActionNames.showText";
    }

    public static String showAchievement() {
        return "EventActionNames.showAchievement";
    }

    public static String showItem() {
        return "EventActionNames.showItem";
    }

    public static String showEntity() {
        return "EventActionNames.showEntity";
    }
}
