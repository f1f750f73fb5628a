package app.ui;

import java.io.File;

import app.bridge2.ExtraStrings;

/**
 * Save handler that loads and stores nothing.
 */
public class NullStorageHandler implements SaveHandler {
    /**
     * Callers must handle a null world info.
     */
    @Override
    public Options getSaveInfo() {
        return null;
    }

    @Override
    public void flush() throws ComponentParseException {
    }

    /**
     * Returns no chunk loader, so nothing is ever read from or written to disk.
     */
    @Override
    public ChunkLoader getChunkLoader(TickState state) {
        return null;
    }

    @Override
    public void saveWorldInfo(Options options, NbtCompound tag) {
    }

    @Override
    public void loadWorldInfo(Options options) {
    }

    @Override
    public ResourceStore getPlayerData() {
        return null;
    }

    @Override
    public void clearCache() {
    }

    /**
     * Never resolves a file for any name.
     */
    @Override
    public File getDataFile(String name) {
        return null;
    }

    /**
     * returns the name of the save handler
     */
    @Override
    public String getFormatName() {
        return ExtraStrings.getFormatName();
    }

    @Override
    public File getMapFile() {
        return null;
    }
}
