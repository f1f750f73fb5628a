// Stand-in for the sound library: its settings (logger, libraries, codecs).
package paulscode.sound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Global sound settings: the log, the libraries to play through, the codec for each file
 * extension, and the lock that guards the sound system's state.
 */
public class SoundSystemConfig {
    /** Held while the sound system's sources are read or changed. */
    public static final Object THREAD_SYNC = new Object();

    private static SoundSystemLogger logger = new SoundSystemLogger();
    private static final List<Class<?>> libraries = new ArrayList<Class<?>>();
    private static final Map<String, Class<?>> codecs = new HashMap<String, Class<?>>();

    public static void setLogger(SoundSystemLogger newLogger) {
        logger = newLogger;
    }

    public static SoundSystemLogger getLogger() {
        return logger;
    }

    /** Adds a library to play through; it must be a Library. */
    public static void addLibrary(Class<?> libraryClass) throws SoundSystemException {
        if (libraryClass == null || !Library.class.isAssignableFrom(libraryClass)) {
            throw new SoundSystemException("Not a sound library: " + libraryClass);
        }
        libraries.add(libraryClass);
    }

    /** The first library added, or null if none was. */
    static Class<?> getDefaultLibrary() {
        return libraries.isEmpty() ? null : libraries.get(0);
    }

    public static void setCodec(String extension, Class<?> codecClass) {
        codecs.put(extension, codecClass);
    }
}
