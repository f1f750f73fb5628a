package app.ui;

public class IntegerCache2 {

	private static final int CACHE_SIZE = 4096;
	/**
	 * Built eagerly at class load. Values outside 0-4095 get a new Integer each call, so ==
	 * identity holds only inside the range.
	 */
	private static final Integer[] CACHE = createCache(CACHE_SIZE);

	/**
	 * Creates the backing Integer cache array.
	 */
	private static Integer[] createCache(int size) {
		Integer[] cache = new Integer[size];
		for (int i = 0; i < size; ++i) {
			cache[i] = new Integer(i);
		}
		return cache;
	}

	/**
	 * Returns a cached Integer for values in [0, CACHE_SIZE).
	 */
	public static Integer valueOf(int value) {
		return value >= 0 && value < CACHE_SIZE ? CACHE[value] : new Integer(value);
	}
}
