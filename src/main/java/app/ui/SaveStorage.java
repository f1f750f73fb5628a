/*
 * Lists, opens, inspects, renames and deletes saves by name; getEntry returns a save's Options and
 * openFile a SaveHandler.
 */
package app.ui;

import java.util.List;

public interface SaveStorage {
    String getName();

    SaveHandler openFile(String name, boolean data);

    List<CacheEntry> listEntries() throws ShaderException;

    void flush();

    Options getEntry(String name);

    boolean exists(String name);

    boolean delete(String name);

    void rename(String name, String fileName);

    boolean isDirectory(String name);

    boolean isReadOnly(String name);

    boolean writeTag(String name, MessageHandler fragment);

    boolean isLocked(String name);
}
