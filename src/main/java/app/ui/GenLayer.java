package app.ui;

/**
 * Base of the biome generation layers: each layer turns its parent's grid of ints (climate zones,
 * land flags, biome ids) into a new grid, drawing its random numbers from a seed mixed from the
 * world seed, the layer's own seed and the cell position, so any window of the grid comes out the
 * same whatever area is asked for.
 */
public abstract class GenLayer {
	private static final long MUL = 6364136223846793005L;
	private static final long ADD = 1442695040888963407L;

	/** Seed of this layer mixed with the world seed. */
	private long worldGenSeed;
	/** Layer this one reads from. */
	protected GenLayer parent;
	/** Seed of the current cell. */
	private long chunkSeed;
	/** Seed given to this layer, scrambled. */
	protected long baseSeed;

	public GenLayer(long seed) {
		this.baseSeed = mix(mix(mix(seed, seed), seed), seed);
	}

	private static long mix(long value, long salt) {
		return value * (value * MUL + ADD) + salt;
	}

	/**
	 * Seeds this layer and all below it from the world seed.
	 */
	public void setSeed(long seed) {
		this.worldGenSeed = seed;
		if (this.parent != null) {
			this.parent.setSeed(seed);
		}
		this.worldGenSeed = mix(mix(mix(this.worldGenSeed, this.baseSeed), this.baseSeed), this.baseSeed);
	}

	/**
	 * Seeds the random numbers of the cell at x, z.
	 */
	public void initChunkSeed(long x, long z) {
		this.chunkSeed = mix(mix(mix(mix(this.worldGenSeed, x), z), x), z);
	}

	/**
	 * The next number from 0 to bound - 1 for the current cell.
	 */
	protected int nextInt(int bound) {
		int value = (int) ((this.chunkSeed >> 24) % (long) bound);
		if (value < 0) {
			value += bound;
		}
		this.chunkSeed = mix(this.chunkSeed, this.worldGenSeed);
		return value;
	}

	/**
	 * The grid of values for the area from x, z of the given size, row by row.
	 */
	public abstract int[] getInts(int x, int z, int width, int height);

	/**
	 * Whether two biome ids count as the same biome; the two mesa plateaus match each other.
	 */
	protected static boolean isSameBiome(int a, int b) {
		if (a == b) {
			return true;
		} else if (a != Biome.mesaPlateauF.id && a != Biome.mesaPlateau.id) {
			Biome first = Biome.getBiome(a);
			Biome second = Biome.getBiome(b);
			return first != null && second != null ? first.isEqualTo(second) : false;
		} else {
			return b == Biome.mesaPlateauF.id || b == Biome.mesaPlateau.id;
		}
	}

	protected static boolean isOceanBiome(int id) {
		return id == Biome.ocean.id || id == Biome.deepOcean.id;
	}

	/**
	 * One of the given values, picked at random.
	 */
	protected int selectRandom(int... values) {
		return values[this.nextInt(values.length)];
	}

	/**
	 * The value found most often among the four, or a random one of them when none repeats.
	 */
	protected int selectMode(int a, int b, int c, int d) {
		if (b == c && c == d) {
			return b;
		} else if (a == b && a == c) {
			return a;
		} else if (a == b && a == d) {
			return a;
		} else if (a == c && a == d) {
			return a;
		} else if (a == b && c != d) {
			return a;
		} else if (a == c && b != d) {
			return a;
		} else if (a == d && b != c) {
			return a;
		} else if (b == c && a != d) {
			return b;
		} else if (b == d && a != c) {
			return b;
		} else if (c == d && a != b) {
			return c;
		} else {
			return this.selectRandom(a, b, c, d);
		}
	}
}
