package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class TundraHolder {
    /** Parsed as the built-in missing model (JSON): a plain full cube with its texture missing. */
    public static String builtinText() {
        return "{\"StringProvider.entriesKey\":[{\"StringProvider.fromKey\":[0,0,0],\"StringProvider.toKey\":[16,16,16],\"StringProvider.facesKey\":{\"down\":{\"StringProvider.textureKey\":\"#StringProvider.missingValue\",\"StringProvider.faceKey\":\"down\"},\"up\":{\"StringProvider.textureKey\":\"#StringProvider.missingValue\",\"StringProvider.faceKey\":\"up\"},\"north\":{\"StringProvider.textureKey\":\"#StringProvider.missingValue\",\"StringProvider.faceKey\":\"north\"},\"south\":{\"StringProvider.textureKey\":\"#StringProvider.missingValue\",\"StringProvider.faceKey\":\"south\"},\"west\":{\"StringProvider.textureKey\":\"#StringProvider.missingValue\",\"StringProvider.faceKey\":\"west\"},\"east\":{\"StringProvider.textureKey\":\"#StringProvider.missingValue\",\"StringProvider.faceKey\":\"east\"}}}]}";
    }
}
