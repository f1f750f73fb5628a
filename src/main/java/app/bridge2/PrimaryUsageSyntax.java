package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class PrimaryUsageSyntax {
    public static String regex() {
        // Compiled as a pattern over program source lines (kind, name): the plainest pattern of that shape.
        return "#if(n?def)\\s+(\\w+)";
    }
}
