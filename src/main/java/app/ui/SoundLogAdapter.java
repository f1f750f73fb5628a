/*
 * Forwards the sound library's logger callbacks to SoundManager.logger. Ordinary messages go to
 * debug, important ones to info and errors to error. Empty messages are dropped, and the indent
 * and errnum arguments are not used.
 */
package app.ui;

import paulscode.sound.SoundSystemLogger;

import app.util.GenUtil;
import app.bridge2.StringProvider;

class SoundLogAdapter extends SoundSystemLogger {

	final SoundInitializer initializer;

	SoundLogAdapter(SoundInitializer initializer) {
		super();
		this.initializer = initializer;
	}

	public void message(String message, int indent) {
		if (!GenUtil.isEmpty(message)) {
			GenUtil.logDebug(SoundManager.logger, message);
		}
	}

	public void importantMessage(String message, int indent) {
		if (!GenUtil.isEmpty(message)) {
			GenUtil.logInfo(SoundManager.logger, message);
		}
	}

	public void errorMessage(String classname, String message, int errnum) {
		if (!GenUtil.isEmpty(message)) {
			// Each error writes two log lines: first a header with the class name between the
			// prefix and suffix strings, then the message itself.
			GenUtil.logErrorMessage(SoundManager.logger, GenUtil.buildString(	GenUtil.append(	GenUtil.append(new StringBuilder(StringProvider.getErrorPrefix()),
																										classname),
																				StringProvider.getErrorSuffix())));
			GenUtil.logErrorMessage(SoundManager.logger, message);
		}
	}
}
