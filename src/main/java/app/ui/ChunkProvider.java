package app.ui;

/**
 * A task that the file IO thread runs piece by piece: each call saves one queued item.
 */
public interface ChunkProvider {

	/** Saves the next queued item; false when nothing is left to save. */
	boolean saveNextChunk();
}
