package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class WorldRenderTexts {
    public static String sunTexture() {
        return "WorldRenderTexts.sunTexture";
    }

    public static String moonPhasesTexture() {
        return "WorldRenderTexts.moonPhasesTexture";
    }

    public static String cloudsTexture() {
        return "WorldRenderTexts.cloudsTexture";
    }

    public static String forcefieldTexture() {
        return "WorldRenderTexts.forcefieldTexture";
    }

    public static String destroyStagePrefix() {
        return "WorldRenderTexts.destroyStagePrefix";
    }

    public static String outlineShader() {
        return "WorldRenderTexts.outlineShader";
    }

    public static String outlineTarget() {
        return "WorldRenderTexts.outlineTarget";
    }
}
