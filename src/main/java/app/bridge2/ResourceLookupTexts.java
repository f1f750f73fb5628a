package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ResourceLookupTexts {
    public static String entityTexturePrefix() {
        return "ResourceLookupTexts.entityTexturePrefix";
    }

    public static String variantPrefix() {
        return "ResourceLookupTexts.variantPrefix";
    }

    public static String imageSuffix() {
        // The image file suffix, which texture names end in and a variant number goes before: a token the file format needs.
        return ".png";
    }
}
