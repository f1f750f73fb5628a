package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class CodeOutlineAccess {
    public static String getCodeOutline() {
        // The caller compiles it as the pattern of an IP address: the plainest one.
        return "([0-9]{1,3}\\.){3}[0-9]{1,3}";
    }
}
