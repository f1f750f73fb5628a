package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class DuneBridge2 {
    /** Parsed as a JSON model definition, which needs a parent or elements: the plainest one, a cube with one face. */
    public static String definitionText() {
        return "{\"StringProvider.entriesKey\":[{\"StringProvider.fromKey\":[0,0,0],\"StringProvider.toKey\":[16,16,16],\"StringProvider.facesKey\":{\"down\":{\"StringProvider.textureKey\":\"#StringProvider.missingValue\",\"StringProvider.faceKey\":\"down\"}}}]}";
    }
}
