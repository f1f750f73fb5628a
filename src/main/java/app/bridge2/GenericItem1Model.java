package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class GenericItem1Model {
    public static String name() {
        // The item's model is looked up by the item's registry name: the same key.
        return "ResourceKeys.genericItem1";
    }
}
