package app.ui;

import app.util.GenUtil;

/**
 * A dimension of the world (overworld, nether, end): its id, biome source, chunk generator,
 * light brightness table, sky, celestial angle and spawn rules.
 */
public abstract class TickState {

	/** Moon brightness of the eight moon phases. */
	public static final float[] MOON_PHASE_FACTORS = new float[] {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

	protected World world;

	private GameType terrainType;

	protected BiomeMap biomeProvider;

	protected boolean isHell;

	/** True in dimensions without sky light (nether, end). */
	protected boolean hasNoSky;

	protected final float[] lightBrightnessTable = new float[16];

	protected int dimensionId;

	private final float[] colorsSunriseSunset = new float[4];

	/** Binds the dimension to its world and sets up biomes and the brightness table. */
	public final void registerWorld(World world) {
		this.world = world;
		this.terrainType = world.getWorldInfo().getTerrainType();
		this.init();
		this.generateLightBrightnessTable();
	}

	/** Brightness of each light level 0..15. */
	protected void generateLightBrightnessTable() {
		float minBrightness = 0.0F;

		for (int i = 0; i <= 15; ++i) {
			float darkness = 1.0F - (float) i / 15.0F;
			this.lightBrightnessTable[i] = (1.0F - darkness) / (darkness * 3.0F + 1.0F) * (1.0F - minBrightness) + minBrightness;
		}
	}

	/** Sets up the biome source of the dimension: the flat layout's one biome, plains in the debug world, else the biome layers. */
	public void init() {
		if (this.terrainType == GameType.FLAT) {
			Biome biome = Biome.getBiome(BlockLayout.fromString(this.world.getWorldInfo().getGeneratorName()).getBiomeId());
			this.biomeProvider = new SingleBiomeSource(biome == null ? Biome.plains : biome, 0.5F);
		} else if (this.terrainType == GameType.DEBUG) {
			this.biomeProvider = new SingleBiomeSource(Biome.plains, 0.0F);
		} else {
			this.biomeProvider = new BiomeMap(this.world);
		}
	}

	/** The chunk generator of the dimension, chosen by the world's terrain type. */
	public WorldAccess createChunkGenerator() {
		Options info = this.world.getWorldInfo();
		return this.terrainType == GameType.DEBUG ? new CheckerboardChunkGenerator(this.world) : this.terrainType == GameType.FLAT ? new LayeredChunkGenerator(this.world, this.world.getSeed(), info.isMapFeaturesEnabled(), info.getGeneratorName()) : new TerrainChunkGenerator(this.world, this.world.getSeed(), info.isMapFeaturesEnabled(), info.getGeneratorName());
	}

	/** Whether a player may spawn at this column: the top block must be grass. */
	public boolean canCoordinateBeSpawn(int x, int z) {
		return this.world.getTopSolidOrLiquidBlock(new BlockPos(x, 0, z)) == Blocks2.grass;
	}

	/** The sun's angle (0..1) at a world time. */
	public float getCelestialAngle(long worldTime, float partialTicks) {
		int dayTime = (int) (worldTime % 24000L);
		float angle = ((float) dayTime + partialTicks) / 24000.0F - 0.25F;

		if (angle < 0.0F) {
			++angle;
		}

		if (angle > 1.0F) {
			--angle;
		}

		float base = angle;
		angle = 1.0F - (float) ((GenUtil.cos((double) angle * Math.PI) + 1.0D) / 2.0D);
		angle = base + (angle - base) / 3.0F;
		return angle;
	}

	public int getMoonPhaseIndex(long worldTime) {
		return (int) (worldTime / 24000L % 8L + 8L) % 8;
	}

	public boolean isSurfaceWorld() {
		return true;
	}

	/** Sunrise or sunset colour for the sky at this angle, or null outside dawn and dusk. */
	public float[] getSunriseColors(float celestialAngle, float partialTicks) {
		float range = 0.4F;
		float cos = (float) GenUtil.cos((double) (celestialAngle * (float) Math.PI * 2.0F)) - 0.0F;
		float center = -0.0F;

		if (cos >= center - range && cos <= center + range) {
			float f = (cos - center) / range * 0.5F + 0.5F;
			float alpha = 1.0F - (1.0F - (float) GenUtil.sin((double) (f * (float) Math.PI))) * 0.99F;
			alpha = alpha * alpha;
			this.colorsSunriseSunset[0] = f * 0.3F + 0.7F;
			this.colorsSunriseSunset[1] = f * f * 0.7F + 0.2F;
			this.colorsSunriseSunset[2] = f * f * 0.0F + 0.2F;
			this.colorsSunriseSunset[3] = alpha;
			return this.colorsSunriseSunset;
		} else {
			return null;
		}
	}

	/** Fog colour of the dimension at this angle. */
	public Vec3 getFogColor(float celestialAngle, float partialTicks) {
		float f = (float) GenUtil.cos((double) (celestialAngle * (float) Math.PI * 2.0F)) * 2.0F + 0.5F;
		f = (float) MathFacade.clamp((double) f, 0.0D, 1.0D);
		float red = 0.7529412F;
		float green = 0.84705883F;
		float blue = 1.0F;
		red = red * (f * 0.94F + 0.06F);
		green = green * (f * 0.94F + 0.06F);
		blue = blue * (f * 0.91F + 0.09F);
		return new Vec3((double) red, (double) green, (double) blue);
	}

	public boolean canRespawnHere() {
		return true;
	}

	/** The y at which players are placed: 4 in flat worlds, else one above sea level. */
	public int getAverageGroundLevel() {
		return this.terrainType == GameType.FLAT ? 4 : this.world.getSeaLevel() + 1;
	}

	/** How quickly the void fog sets in: slower in flat worlds. */
	public double getVoidFogFactor() {
		return this.terrainType == GameType.FLAT ? 1.0D : 0.03125D;
	}

	/** Whether thick fog is drawn at this column. */
	public boolean showsFogAt(int x, int z) {
		return false;
	}

	public BiomeMap getBiomeProvider() {
		return this.biomeProvider;
	}

	/** True in dimensions without sky light. */
	public boolean isNether() {
		return this.hasNoSky;
	}

	public float[] getBrightnessTable() {
		return this.lightBrightnessTable;
	}

	public int getDimensionId() {
		return this.dimensionId;
	}

	/** A fixed spawn position, or null where spawn is searched for. */
	public BlockPos getSpawnCoordinate() {
		return null;
	}

	public WorldBorder getWorldBorder() {
		return new WorldBorder();
	}

	/** Whether a chunk at this column may be unloaded. */
	public boolean canDropChunk(int x, int z) {
		return true;
	}

	public abstract String getDimensionName();

	/** The suffix of the dimension's save folder. */
	public abstract String getSaveFolderName();

	/** The dimension for an id: -1 nether, 0 overworld, 1 end; null for others. */
	public static TickState forDimension(int dimension) {
		return dimension == -1 ? new WorldProviderCustom() : (dimension == 0 ? new OverworldProvider() : (dimension == 1 ? new NetherProvider() : null));
	}
}
