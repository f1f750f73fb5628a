package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class FlatLayoutText {
    public static String sectionSeparator() {
        return "FlatLayoutText.sectionSeparator";
    }

    public static String listSeparator() {
        return "FlatLayoutText.listSeparator";
    }

    public static String paramsOpen() {
        return "FlatLayoutText.paramsOpen";
    }

    public static String paramsClose() {
        return "FlatLayoutText.paramsClose";
    }

    public static String paramSeparator() {
        return "FlatLayoutText.paramSeparator";
    }

    public static String paramAssign() {
        return "FlatLayoutText.paramAssign";
    }
}
