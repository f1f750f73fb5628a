package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method. The location format
 * keeps the shape its caller needs (a name and a counter filled in), so dynamic textures get
 * distinct locations.
 */
public final class JadeLoader {
    public static String dynamicLocationFormat() {
        return "JadeLoader.dynamicLocationFormat/%s_%d";
    }
}
