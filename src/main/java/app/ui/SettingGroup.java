package app.ui;

/**
 * Made at start once the modules exist; nothing else in the add-on layer calls it.
 */
public class SettingGroup {
}
