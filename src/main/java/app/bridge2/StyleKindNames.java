package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class StyleKindNames {
    public static String reset() {
        return "StyleKindNames.reset";
    }

    public static String toggleA() {
        return "StyleKindNames.toggleA";
    }

    public static String toggleB() {
        return "StyleKindNames.toggleB";
    }

    public static String scaleA() {
        return "StyleKindNames.scaleA";
    }

    public static String scaleB() {
        return "StyleKindNames.scaleB";
    }

    public static String spacing() {
        return "StyleKindNames.spacing";
    }

    public static String toggleC() {
        return "StyleKindNames.toggleC";
    }

    public static String actionA() {
        return "StyleKindNames.actionA";
    }

    public static String actionB() {
        return "StyleKindNames.actionB";
    }

    public static String toggleD() {
        return "StyleKindNames.toggleD";
    }

    public static String textA() {
        return "StyleKindNames.textA";
    }

    public static String cycleA() {
        return "StyleKindNames.cycleA";
    }

    public static String cycleB() {
        return "StyleKindNames.cycleB";
    }

    public static String cycleC() {
        return "StyleKindNames.cycleC";
    }
}
