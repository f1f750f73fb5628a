package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class NamespacedArmorTexturePattern {
    public static String value() {
        // The caller formats the namespace, the material, the layer and the suffix with it: the key followed by one placeholder each.
        return "NamespacedArmorTexturePattern.value %s %s %s %s";
    }
}
