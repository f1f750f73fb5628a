package app.ui;

/**
 * Told when a texture atlas is about to be built, to register the sprites it needs.
 */
public interface DisplayListener {
	void addSection(LightMap map);
}
