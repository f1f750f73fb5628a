package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class LiquidSpriteNames {
    public static String lavaStill() {
        return "LiquidSpriteNames.lavaStill";
    }

    public static String lavaFlow() {
        return "LiquidSpriteNames.lavaFlow";
    }

    public static String waterStill() {
        return "LiquidSpriteNames.waterStill";
    }

    public static String waterFlow() {
        return "LiquidSpriteNames.waterFlow";
    }
}
