/*
 * Every getter returns null, and every save, flush and lock check does nothing. Callers must
 * therefore handle null options, chunk loaders, structure managers, files and directories. Only
 * getWorldName returns a value, taken from ExtraStrings.
 */
package app.ui;

import java.io.File;

import app.bridge2.ExtraStrings;

/**
 * Save handler that loads and stores nothing.
 */
public class NullStorageHandler implements SaveHandler {
    @Override
    public Options loadOptions() {
        return null;
    }

    @Override
    public void checkSessionLock() throws ComponentParseException {
    }

    @Override
    public ChunkLoader getChunkLoader(TickState state) {
        return null;
    }

    @Override
    public void saveWorldInfoWithPlayer(Options options, NbtCompound tag) {
    }

    @Override
    public void saveWorldInfo(Options options) {
    }

    @Override
    public ResourceStore getStructureManager() {
        return null;
    }

    @Override
    public void flush() {
    }

    @Override
    public File getFile(String name) {
        return null;
    }

    /**
     * returns the name of the save handler
     */
    @Override
    public String getWorldName() {
        return ExtraStrings.getFormatName();
    }

    @Override
    public File getWorldDirectory() {
        return null;
    }
}
