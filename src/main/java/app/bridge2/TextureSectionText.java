package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TextureSectionText {
    public static String sectionName() {
        // The atlas reads the animation section by the name its reader registers: the same key.
        return AnimationNames.animationTypeName();
    }
}
