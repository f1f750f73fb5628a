/*
 * Static logging helpers that prefix each message with text from Bridge254.fetchText25 and send it
 * at the matching level to one shared logger. Plain variants log the message as given; the Format
 * variants run formatMessage on the message and parameters first. Being abstract, the class cannot
 * be instantiated directly.
 */
package app.ui;

import static app.util.GenUtil.append;
import static app.util.GenUtil.formatMessage;
import static app.util.GenUtil.getLogger;
import static app.util.GenUtil.logDebug;
import static app.util.GenUtil.logError;
import static app.util.GenUtil.logInfo;
import static app.util.GenUtil.logWarn;
import static app.util.GenUtil.toText;

import org.apache.logging.log4j.Logger;

import app.bridge2.Bridge254;

public abstract class ShaderLog {
	
	/**
	 * Obtained once at class initialization and shared by every helper.
	 */
	private static final Logger LOGGER = getLogger();
	private static final String LOG_PREFIX = "[Shaders] ";

	public static void info(String message) {
		logInfo(LOGGER, toText(append(new StringBuilder(Bridge254.fetchText25()), message)));
	}

	public static void warn(String message) {
		logWarn(LOGGER, toText(append(new StringBuilder(Bridge254.fetchText25()), message)));
	}

	public static void debug(String message) {
		logDebug(LOGGER, toText(append(new StringBuilder(Bridge254.fetchText25()), message)));
	}

	public static void error(String message) {
		logError(LOGGER, toText(append(new StringBuilder(Bridge254.fetchText25()), message)));
	}

	public static void infoFormat(String message, Object... params) {
		// Formatting happens before the prefix is added, so the prefix text is never read as part
		// of the pattern.
		logInfo(LOGGER, toText(append(new StringBuilder(Bridge254.fetchText25()), formatMessage(message, params))));
	}

	public static void warnFormat(String message, Object... params) {
		logWarn(LOGGER, toText(append(new StringBuilder(Bridge254.fetchText25()), formatMessage(message, params))));
	}

	public static void debugFormat(String message, Object... params) {
		logDebug(LOGGER, toText(append(new StringBuilder(Bridge254.fetchText25()), formatMessage(message, params))));
	}

	public static void errorFormat(String message, Object... params) {
		logError(LOGGER, toText(append(new StringBuilder(Bridge254.fetchText25()), formatMessage(message, params))));
	}

}
