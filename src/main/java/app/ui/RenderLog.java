package app.ui;

import org.apache.logging.log4j.Logger;

import app.util.GenUtil;

/**
 * Log of the shader pipeline's texture handling.
 */
public class RenderLog {
    private static final Logger logger = GenUtil.getLogger();

    public static void info(String message) {
        GenUtil.logInfo(logger, message);
    }

    public static void warn(String message) {
        GenUtil.logWarning(logger, message);
    }
}
