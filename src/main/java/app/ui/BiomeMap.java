package app.ui;

import java.util.List;
import java.util.Random;

import app.util.GenUtil;

/**
 * The biome source of a world: biomes at any position from the world's biome layer stack, the
 * rainfall map, and searches for suitable biomes.
 */
public class BiomeMap {

	/** The layer at 1:4 scale, used by terrain generation. */
	private GenLayer genBiomes;

	/** The layer at block scale. */
	private GenLayer biomeIndexLayer;

	/** Biomes in which players may spawn. */
	private final List<Biome> biomesToSpawnIn;

	protected BiomeMap() {
		this.biomesToSpawnIn = GenUtil.newArrayList();
		GenUtil.add(this.biomesToSpawnIn, Biome.forest);
		GenUtil.add(this.biomesToSpawnIn, Biome.plains);
		GenUtil.add(this.biomesToSpawnIn, Biome.taiga);
		GenUtil.add(this.biomesToSpawnIn, Biome.taigaHills);
		GenUtil.add(this.biomesToSpawnIn, Biome.forestHills);
		GenUtil.add(this.biomesToSpawnIn, Biome.jungle);
		GenUtil.add(this.biomesToSpawnIn, Biome.jungleHills);
	}

	public BiomeMap(long seed, GameType terrainType, String options) {
		this();
		GenLayer[] layers = createLayers(seed, terrainType, options);
		this.genBiomes = layers[0];
		this.biomeIndexLayer = layers[1];
	}

	public BiomeMap(World world) {
		this(world.getSeed(), world.getWorldInfo().getTerrainType(), world.getWorldInfo().getGeneratorName());
	}

	/**
	 * Builds the biome layer stack: land and ocean, climate, biomes, hills, rivers and shores,
	 * zoomed up; returns the 1:4 layer and the block-scale layer.
	 */
	private static GenLayer[] createLayers(long seed, GameType terrainType, String options) {
		GenLayer layer = new IslandInitLayer(1L);
		layer = new BaseZoomLayer(2000L, layer);
		layer = new CornerFillLayer(1L, layer);
		layer = new ZoomLayer(2001L, layer);
		layer = new CornerFillLayer(2L, layer);
		layer = new CornerFillLayer(50L, layer);
		layer = new CornerFillLayer(70L, layer);
		layer = new EdgeLayer(2L, layer);
		layer = new RareBiomeLayer(2L, layer);
		layer = new CornerFillLayer(3L, layer);
		layer = new ClimateEdgeLayer(2L, layer, ClimateEdgeLayer.COOL_WARM);
		layer = new ClimateEdgeLayer(2L, layer, ClimateEdgeLayer.HEAT_ICE);
		layer = new ClimateEdgeLayer(3L, layer, ClimateEdgeLayer.SPECIAL);
		layer = new ZoomLayer(2002L, layer);
		layer = new ZoomLayer(2003L, layer);
		layer = new CornerFillLayer(4L, layer);
		layer = new IslandLayer(5L, layer);
		layer = new RemoveIslandLayer(4L, layer);
		GenLayer base = magnify(1000L, layer, 0);
		int biomeSize = terrainType == GameType.LARGE_BIOMES ? 6 : 4;
		int riverSize = 4;

		// A customized world takes its biome and river sizes from its settings.
		if (terrainType == GameType.CUSTOMIZED) {
			TuningConfig settings = TuningConfig.TuningConfigBuilder.fromJson(options).build();
			biomeSize = settings.mipLevels;
			riverSize = settings.filterSize;
		}
		GenLayer riverInit = magnify(1000L, base, 0);
		riverInit = new RandomIslandLayer(100L, riverInit);
		GenLayer biomes = new BiomeLayer2(200L, base, terrainType, options);
		biomes = magnify(1000L, biomes, 2);
		biomes = new BiomeEdgeLayer2(1000L, biomes);
		GenLayer hillsNoise = magnify(1000L, riverInit, 2);
		biomes = new BiomeLayer(1000L, biomes, hillsNoise);
		GenLayer rivers = magnify(1000L, riverInit, 2);
		rivers = magnify(1000L, rivers, riverSize);
		rivers = new SameNeighborLayer(1L, rivers);
		rivers = new SmoothLayer(1000L, rivers);
		biomes = new ShoreLayer(1001L, biomes);

		for (int i = 0; i < biomeSize; ++i) {
			biomes = new ZoomLayer((long) (1000 + i), biomes);

			if (i == 0) {
				biomes = new CornerFillLayer(3L, biomes);
			}

			if (i == 1 || biomeSize == 1) {
				biomes = new BiomeEdgeLayer(1000L, biomes);
			}
		}

		biomes = new SmoothLayer(1000L, biomes);
		GenLayer mixed = new BiomeSelectLayer(100L, biomes, rivers);
		GenLayer voronoi = new FuzzyZoomLayer(10L, mixed);
		mixed.setSeed(seed);
		voronoi.setSeed(seed);
		return new GenLayer[] {mixed, voronoi};
	}

	/** Zooms a layer up count times. */
	private static GenLayer magnify(long seed, GenLayer layer, int count) {
		GenLayer result = layer;

		for (int i = 0; i < count; ++i) {
			result = new ZoomLayer(seed + (long) i, result);
		}

		return result;
	}

	public List<Biome> getBiomes() {
		return this.biomesToSpawnIn;
	}

	public Biome getBiome(BlockPos pos) {
		return this.getBiome(pos, null);
	}

	/** The biome at a position, or the fallback where the layers give none. */
	public Biome getBiome(BlockPos pos, Biome fallback) {
		Biome biome = this.fillBiomesArea(null, pos.getX(), pos.getZ(), 1, 1, true)[0];
		return biome != null ? biome : fallback;
	}

	/** Rainfall (0..1) of each column of an area. */
	public float[] fillNoise(float[] areas, int x, int z, int width, int depth) {
		IntArrayCache.recycleAll();

		if (areas == null || areas.length < width * depth) {
			areas = new float[width * depth];
		}

		int[] ids = this.biomeIndexLayer.getInts(x, z, width, depth);

		for (int i = 0; i < width * depth; ++i) {
			Biome biome = Biome.getBiome(ids[i]);
			float rain = biome == null ? 0.0F : (float) biome.getIntRainfall() / 65536.0F;
			areas[i] = rain > 1.0F ? 1.0F : rain;
		}

		return areas;
	}

	/** Temperature at a height; the base source does not change it. */
	public float getTemperatureAtHeight(float temperature, int height) {
		return temperature;
	}

	/** Biomes of an area at 1:4 scale, for terrain generation. */
	public Biome[] fillBiomes(Biome[] areas, int x, int z, int width, int depth) {
		IntArrayCache.recycleAll();

		if (areas == null || areas.length < width * depth) {
			areas = new Biome[width * depth];
		}

		int[] ids = this.genBiomes.getInts(x, z, width, depth);

		for (int i = 0; i < width * depth; ++i) {
			Biome biome = Biome.getBiome(ids[i]);
			areas[i] = biome != null ? biome : Biome.ocean;
		}

		return areas;
	}

	/** Biomes of an area at block scale. */
	public Biome[] fillBiomesCached(Biome[] areas, int x, int z, int width, int depth) {
		return this.fillBiomesArea(areas, x, z, width, depth, true);
	}

	public Biome[] fillBiomesArea(Biome[] areas, int x, int z, int width, int depth, boolean cache) {
		IntArrayCache.recycleAll();

		if (areas == null || areas.length < width * depth) {
			areas = new Biome[width * depth];
		}

		int[] ids = this.biomeIndexLayer.getInts(x, z, width, depth);

		for (int i = 0; i < width * depth; ++i) {
			Biome biome = Biome.getBiome(ids[i]);
			areas[i] = biome != null ? biome : Biome.ocean;
		}

		return areas;
	}

	/** Whether every biome within range of (x, z) is one of the allowed ones. */
	public boolean allBiomesIn(int x, int z, int range, List<Biome> allowed) {
		IntArrayCache.recycleAll();
		int minX = x - range >> 2;
		int minZ = z - range >> 2;
		int maxX = x + range >> 2;
		int maxZ = z + range >> 2;
		int width = maxX - minX + 1;
		int depth = maxZ - minZ + 1;
		int[] ids = this.genBiomes.getInts(minX, minZ, width, depth);

		for (int i = 0; i < width * depth; ++i) {
			Biome biome = Biome.getBiome(ids[i]);

			if (!GenUtil.contains(allowed, biome)) {
				return false;
			}
		}

		return true;
	}

	/** A random position within range whose biome is in the list, or null. */
	public BlockPos findBiomePos(int x, int z, int range, List<Biome> biomes, Random random) {
		IntArrayCache.recycleAll();
		int minX = x - range >> 2;
		int minZ = z - range >> 2;
		int maxX = x + range >> 2;
		int maxZ = z + range >> 2;
		int width = maxX - minX + 1;
		int depth = maxZ - minZ + 1;
		int[] ids = this.genBiomes.getInts(minX, minZ, width, depth);
		BlockPos found = null;
		int count = 0;

		for (int i = 0; i < width * depth; ++i) {
			int bx = minX + i % width << 2;
			int bz = minZ + i / width << 2;
			Biome biome = Biome.getBiome(ids[i]);

			if (GenUtil.contains(biomes, biome) && (found == null || GenUtil.nextInt(random, count + 1) == 0)) {
				found = new BlockPos(bx, 0, bz);
				++count;
			}
		}

		return found;
	}

	/** Drops cached biome data; this source keeps none between calls. */
	public void cleanupCache() {
	}
}
