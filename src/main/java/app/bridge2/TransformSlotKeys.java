package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TransformSlotKeys {
    public static String thirdPerson() {
        return "TransformSlotKeys.thirdPerson";
    }

    public static String firstPerson() {
        return "TransformSlotKeys.firstPerson";
    }

    public static String head() {
        return "TransformSlotKeys.head";
    }

    public static String gui() {
        return "TransformSlotKeys.gui";
    }

    public static String ground() {
        return "TransformSlotKeys.ground";
    }

    public static String fixed() {
        return "TransformSlotKeys.fixed";
    }
}
