package app.data;

import java.io.InputStream;

/**
 * A shader pack's files: a folder, a zip file or the built-in pack on the class path.
 */
public interface ResourceLoader {
	/** Releases what the pack holds open. */
	void close();

	/** The named file's stream, or null when the pack has no such file. */
	InputStream open(String path);

	boolean hasResource(String path);

	/** Where the pack lies, for showing and logging. */
	String getLocation();
}
