package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class Loader37 {
    public static String text37() {
        return "Loader37.text37";
    }
}
