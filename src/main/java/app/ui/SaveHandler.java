/*
 * Contract for world storage: loading and saving world info, checking the session lock, and
 * supplying chunk loaders, structure storage and world files.
 */
package app.ui;

import java.io.File;

public interface SaveHandler {
	Options loadOptions();

	void checkSessionLock() throws ComponentParseException;

	ChunkLoader getChunkLoader(TickState tickState);

	void saveWorldInfoWithPlayer(Options level, NbtCompound player);

	void saveWorldInfo(Options level);

	ResourceStore getStructureManager();

	void flush();

	File getWorldDirectory();

	File getFile(String name);

	String getWorldName();
}
