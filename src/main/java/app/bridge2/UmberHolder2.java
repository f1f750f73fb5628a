package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class UmberHolder2 {
    public static String layerEntryStart() {
        // A piece of an item model built as text: the model file format needs this shape, with the keys the model reader reads.
        return "\"" + ModelBakerKeys.layerPrefix();
    }
}
