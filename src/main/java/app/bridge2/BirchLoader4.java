package app.bridge2;

/**
 * Text holder: the text it stands for is hidden in this project and is not decoded here;
 * each method returns a fixed key that names the holder and the method.
 */
public final class BirchLoader4 {
    public static String textBirch() {
        // The caller formats the game mode's name and id, hardcore and commands with it: the key followed by one placeholder each.
        return "BirchLoader4.textBirch %s %s %b %b";
    }
}
