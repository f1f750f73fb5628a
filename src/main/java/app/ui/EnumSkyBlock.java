package app.ui;

/**
 * The two kinds of light: sky light and block light, each with the value it has where nothing
 * is stored.
 */
public enum EnumSkyBlock {
	SKY(15),
	BLOCK(0);

	public final int defaultLightValue;

	EnumSkyBlock(int defaultLightValue) {
		this.defaultLightValue = defaultLightValue;
	}
}
