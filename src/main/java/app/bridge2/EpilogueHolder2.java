package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class EpilogueHolder2 {
    public static String epilogueText() {
        // The line comment of the programs' source language: a token the source format needs.
        return "//";
    }
}
