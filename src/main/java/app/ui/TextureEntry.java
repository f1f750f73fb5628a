package app.ui;

/**
 * Option button that reports the option it was built with through SettingsProvider.
 */
public class TextureEntry extends OptionButton implements SettingsProvider {

	private GameSettings.SettingOption texture = null;

	// ---------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------
	/**
	 * Creates a TextureEntry button.
	 *
	 * The option is passed to super() and also stored in this.texture.
	 *
	 * @param buttonId button ID
	 * @param x X position
	 * @param y Y position
	 * @param option the SettingOption this button controls
	 * @param text label string
	 */
	public TextureEntry(int buttonId, int x, int y, GameSettings.SettingOption option, String text) {
		super(buttonId, x, y, option, text);
		// Kept in this class so getSettings can return the option without going through the
		// superclass. It never changes after construction.
		this.texture = option;
	}

	// ---------------------------------------------------------------
	// getSettings
	// ---------------------------------------------------------------
	/**
	 * Returns the setting option for this entry.
	 *
	 * @return the SettingOption this entry maps to
	 */
	@Override
	public GameSettings.SettingOption getSettings() {
		return this.texture;
	}
}
