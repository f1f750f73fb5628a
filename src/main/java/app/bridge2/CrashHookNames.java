package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class CrashHookNames {
    public static String handlerClass() {
        return "CrashHookNames.handlerClass";
    }

    public static String instanceMethod() {
        return "CrashHookNames.instanceMethod";
    }

    public static String enhanceMethod() {
        return "CrashHookNames.enhanceMethod";
    }

    public static String firstHeaderClass() {
        return "CrashHookNames.firstHeaderClass";
    }

    public static String secondHeaderClass() {
        return "CrashHookNames.secondHeaderClass";
    }

    public static String headerMethod() {
        return "CrashHookNames.headerMethod";
    }
}
