package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class BedTexts {
    public static String noSleep() {
        return "BedTexts.noSleep";
    }

    public static String notPossibleHere() {
        return "BedTexts.notPossibleHere";
    }
}
