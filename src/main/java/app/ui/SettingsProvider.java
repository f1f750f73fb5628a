/*
 * Supplies one GameSettings.SettingOption to whoever asks for it.
 */
package app.ui;

public interface SettingsProvider {
    GameSettings.SettingOption getSettings();
}
