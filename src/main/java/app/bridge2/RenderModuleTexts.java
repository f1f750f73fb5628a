package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class RenderModuleTexts {
    public static String espDescription() {
        return "RenderModuleTexts.espDescription";
    }

    public static String espModeLabel() {
        return "RenderModuleTexts.espModeLabel";
    }

    public static String espTintMode() {
        return "RenderModuleTexts.espTintMode";
    }

    public static String namePageDescription() {
        return "RenderModuleTexts.namePageDescription";
    }

    public static String namePageModeLabel() {
        return "RenderModuleTexts.namePageModeLabel";
    }

    public static String renderOptionsName() {
        return "RenderModuleTexts.renderOptionsName";
    }

    public static String renderOptionsDescription() {
        return "RenderModuleTexts.renderOptionsDescription";
    }

    public static String hideItemsLabel() {
        return "RenderModuleTexts.hideItemsLabel";
    }

    public static String renderPageName() {
        return "RenderModuleTexts.renderPageName";
    }

    public static String renderPageDescription() {
        return "RenderModuleTexts.renderPageDescription";
    }

    public static String distanceLimitLabel() {
        return "RenderModuleTexts.distanceLimitLabel";
    }

    public static String maxDistanceLabel() {
        return "RenderModuleTexts.maxDistanceLabel";
    }
}
