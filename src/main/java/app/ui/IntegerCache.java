package app.ui;

import app.util.GenUtil;

/**
 * Maintains a cache of Integers that may be used repeatedly without needing to repeatedly
 * instantiate each time.  Integer values must be positive and below 65535.  If this range
 * is exceeded, then instances are simply instantiated normally
 */
public class IntegerCache {
    /**
     * Holds 65535 entries, indices 0 through 65534.
     */
    private static final Integer[] CACHE = new Integer[0xFFFF];
    static {
        final int length = CACHE.length;
        for (int i = 0; i < length; ++i) {
            CACHE[i] = GenUtil.toInteger(i);
        }
    }

    public static Integer boxInt(final int value) {
        // Zero and negative values, and anything at or above 65535, get a fresh Integer instead of
        // a cached one.
        return value > 0 && value < CACHE.length ? CACHE[value] : GenUtil.toInteger(value);
    }
}
