package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TextFacade372 {
    public static String loadText37() {
        return "TextFacade372.loadText37";
    }
}
