/*
 * Keeps one shared ModeManager whose UiState is switched through getPrimary and getSecondary. Each
 * real change first applies the matching SSL setting on its SecureConnector, then stores whatever
 * the ServerEnvironment returns for the new mode.
 */
package app.ui;

public final class ModeManager {
	private final ServerEnvironment transitionTable = new ServerEnvironment();
	private final SecureConnector sideEffects = new SecureConnector();
	private static ModeManager instance;
	private UiState mode;

	private ModeManager(UiState initialMode) {
		this.setMode(initialMode);
	}

	/**
	 * Null or unchanged modes are ignored, and the stored mode is the value returned by
	 * setEnvironment rather than newMode itself.
	 */
	public void setMode(UiState newMode) {
		if (newMode != null && this.mode != newMode) {
			switch (newMode) {
			case PRIMARY:
				this.sideEffects.applyDefaultSsl();
				break;
			case SECONDARY:
				this.sideEffects.applyLocalHostSsl();
			}

			this.mode = this.transitionTable.setEnvironment(newMode);
		}
	}

	public UiState getMode() {
		return this.mode;
	}

	public static ModeManager getPrimary() {
		return getInstance(UiState.PRIMARY);
	}

	public static ModeManager getSecondary() {
		return getInstance(UiState.SECONDARY);
	}

	private static ModeManager getInstance(UiState requestedMode) {
		if (instance == null) {
			instance = new ModeManager(requestedMode);
		} else if (instance.getMode() != requestedMode) {
			instance.setMode(requestedMode);
		}

		return instance;
	}
}
