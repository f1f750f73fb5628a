package app.ui;

/**
 * Whether a newer build of the add-on layer is known; the start message adds a note when it is.
 */
public class UpdateChecker {
    public static boolean needsUpdate;
}
