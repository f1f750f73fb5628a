package app.ui;

import java.io.OutputStream;
import java.io.PrintStream;

import org.apache.logging.log4j.Logger;

import app.util.GenUtil;

/**
 * Stands in for a standard stream: each printed line goes to the log, after the stream's label.
 */
public class LabeledPrintStream extends PrintStream {
    private static final Logger LOGGER = GenUtil.getLogger();
    private final String label;

    public LabeledPrintStream(String label, OutputStream out) {
        super(out);
        this.label = label;
    }

    @Override
    public void println(String message) {
        GenUtil.logInfo(LOGGER, GenUtil.toText(GenUtil.append(GenUtil.append(new StringBuilder(this.label), ' '), message)));
    }

    @Override
    public void println(Object message) {
        this.println(GenUtil.valueOf(message));
    }
}
