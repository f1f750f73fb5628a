package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class UmberLoader {
    /** A token of the text tag format: the format needs it, so it is written out. */
    public static String getUmber() {
        return "\"";
    }

    public static String layerEntryEnd() {
        // A piece of an item model built as text: the model file format needs this shape, with the keys the model reader reads.
        return "\"";
    }
}
