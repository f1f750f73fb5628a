package app.ui;

import java.io.IOException;
import java.util.List;

import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * A failure while reading a post-processing shader definition. It collects, innermost first, the
 * JSON keys that led to the failure and the file it was read from.
 */
public class ShaderLoadException extends IOException {
	private final String text;
	/** Key path entries, outermost first; the file name leads once known. */
	private final List<String> path = GenUtil.newList();

	public ShaderLoadException(String message) {
		super(message);
		this.text = message;
	}

	public ShaderLoadException(String message, Throwable cause) {
		super(message, cause);
		this.text = message;
	}

	/** Puts a key in front of the path collected so far. */
	public void addLine(String key) {
		GenUtil.insertAt(this.path, 0, key);
	}

	/** Records the file the failing definition came from. */
	public void beginEntry(String file) {
		GenUtil.insertAt(this.path, 0, file);
	}

	@Override
	public String getMessage() {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < GenUtil.size(this.path); ++i) {
			GenUtil.append(builder, (String) GenUtil.get(this.path, i));
			GenUtil.append(builder, StringProvider.separator());
		}
		GenUtil.append(builder, this.text);
		return GenUtil.build(builder);
	}

	/** The failure as a shader load failure, keeping one that already is. */
	public static ShaderLoadException wrap(Exception e) {
		return e instanceof ShaderLoadException ? (ShaderLoadException) e : new ShaderLoadException(GenUtil.getMessage(e), e);
	}
}
