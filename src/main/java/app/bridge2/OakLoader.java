package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class OakLoader {
    public static String textOak() {
        // Lists in the add-on's property files are split on it: a space, the plainest value of that shape.
        return " ";
    }
}
