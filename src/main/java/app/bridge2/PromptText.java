package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class PromptText {
    public static String prompt() {
        // The caller formats the language's name and region with it: the key followed by one placeholder each.
        return "PromptText.prompt %s %s";
    }
}
