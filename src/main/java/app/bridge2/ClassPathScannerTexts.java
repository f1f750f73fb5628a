package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ClassPathScannerTexts {
    public static String assetsPrefix() {
        // The folder of a pack file that holds the main namespace's resources: a path part the
        // pack format needs, in the shape the other resource path holders share.
        return StringProvider.resourceRoot() + "/" + DefaultNamespace.resolve() + "/";
    }
}
