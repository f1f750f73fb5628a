package app.ui;

import java.io.File;

/**
 * Storage for one saved world: level data, chunks, structures and named files.
 */
public interface SaveHandler {
	Options getLevelData();

	void save() throws ComponentParseException;

	ChunkLoader getChunk(TickState tickState);

	void writeChunk(Options level, NbtCompound chunk);

	void setLevelData(Options level);

	ResourceStore getStructureManager();

	void flush();

	File getDataFolder();

	File getFile(String name);

	String getName();
}
