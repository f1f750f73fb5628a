/*
 * Runs on the sound init thread. It installs the log adapter, creates the manager's sound system,
 * marks the manager initialized, applies the master level from settings and logs completion.
 */
package app.ui;

import app.util.GenUtil;
import app.bridge2.StringProvider;

class SoundInitializer implements Runnable {

	final SoundManager soundManager;

	SoundInitializer(SoundManager manager) {
		soundManager = manager;
	}

	@Override
	public void run() {
		GenUtil.setLogger(new SoundLogAdapter(this));
		soundManager.soundSystem = soundManager.new PlayingSoundSystem();
		soundManager.initialized = true;
		soundManager.soundSystem.setMasterVolume(soundManager.settings.getLevel(ValueKind.MASTER));
		GenUtil.logNotice(SoundManager.logger, SoundManager.marker, StringProvider.getInitDoneMessage());
	}
}
