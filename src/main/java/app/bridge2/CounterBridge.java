package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class CounterBridge {
    public static String counterText() {
        // The caller compiles it as the selector pattern (kind, then optional arguments): the plainest one; the kinds are keys.
        return "@([\\w.]+)(?:\\[([\\w.=,!-]*)\\])?";
    }
}
