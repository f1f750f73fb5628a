package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class ThemeProvider2 {
    public static String getTheme() {
        return "ThemeProvider2.getTheme";
    }
}
