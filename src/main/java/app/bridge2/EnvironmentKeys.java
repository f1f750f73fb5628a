package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class EnvironmentKeys {
    public static String primaryHost() {
        return "EnvironmentKeys.primaryHost";
    }

    public static String primaryRealm() {
        return "EnvironmentKeys.primaryRealm";
    }

    public static String secondaryHost() {
        return "EnvironmentKeys.secondaryHost";
    }

    public static String secondaryRealm() {
        return "EnvironmentKeys.secondaryRealm";
    }

    public static String defaultHost() {
        return "EnvironmentKeys.defaultHost";
    }

    public static String defaultRealm() {
        return "EnvironmentKeys.defaultRealm";
    }
}
