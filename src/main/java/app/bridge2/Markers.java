package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class Markers {
    public static String hiddenMarker() {
        return "Markers.hiddenMarker";
    }

    public static String javaLabel() {
        return "Markers.javaLabel";
    }

    public static String jvmLabel() {
        return "Markers.jvmLabel";
    }

    public static String[] markers() {
        return new String[] {"Markers.markers"};
    }

    public static String osLabel() {
        return "Markers.osLabel";
    }
}
