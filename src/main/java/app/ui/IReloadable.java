package app.ui;

/**
 * Something advanced once a game tick.
 */
public interface IReloadable {
	void reload();
}
