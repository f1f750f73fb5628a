package app.ui;

import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockFalling;
import net.minecraft.block.state.IBlockState;

import app.bridge2.RomeoBridge2;
import app.bridge2.TerrainSourceName;
import app.util.GenUtil;

/**
 * Chunk generator of the normal overworld (default, large biome, amplified and customized world
 * types): shapes the terrain from 3D octave noise around the blended heights of the biomes, lays
 * each biome's surface, carves caves and ravines, places the structures and decorates each chunk
 * with lakes, dungeons and the biome's own features. The customized settings come from the
 * world's generator options; a given seed always gives the same terrain.
 */
public class TerrainChunkGenerator implements WorldAccess {

    /** The limit noises divided by their scales swing about this much either way. */
    private static final double NOISE_SPAN = 24.0D;

    private final World world;
    private final boolean mapFeaturesEnabled;
    private final Random rand;
    private final TuningConfig settings;
    private final OctaveNoiseGenerator lowerLimitNoise;
    private final OctaveNoiseGenerator upperLimitNoise;
    private final OctaveNoiseGenerator selectorNoise;
    private final OctaveNoiseGenerator depthNoise;
    private final PerlinNoise surfaceNoise;
    private final IBlockState oceanBlock;

    /** Overworld caves (the tunnel carver) and ravines (the canyon carver). */
    private final MapGenBase caveGen = new RavineGenerator();
    private final MapGenBase ravineGen = new CaveGenerator();
    private final ScatteredStructure villageGen = new ScatteredStructure();
    private final StrongholdStructure strongholdGen = new StrongholdStructure();
    private final MineshaftStructure mineshaftGen = new MineshaftStructure();
    private final TempleStructure templeGen = new TempleStructure();
    private final RandomSpreadFeature monumentGen = new RandomSpreadFeature();

    private double[] density;
    private double[] lowerBuf;
    private double[] upperBuf;
    private double[] selectorBuf;
    private double[] depthBuf;
    private double[] surfaceBuf = new double[256];
    private Biome[] heightBiomes;
    private Biome[] surfaceBiomes;

    public TerrainChunkGenerator(World world, long seed, boolean mapFeaturesEnabled, String options) {
        this.world = world;
        this.mapFeaturesEnabled = mapFeaturesEnabled;
        // The noises draw their permutations from rand in this order, so it must not change.
        this.rand = new Random(seed);
        this.lowerLimitNoise = new OctaveNoiseGenerator(this.rand, 16);
        this.upperLimitNoise = new OctaveNoiseGenerator(this.rand, 16);
        this.selectorNoise = new OctaveNoiseGenerator(this.rand, 8);
        this.surfaceNoise = new PerlinNoise(this.rand, 4);
        this.depthNoise = new OctaveNoiseGenerator(this.rand, 16);
        this.settings = TuningConfig.TuningConfigBuilder.fromJson(options).build();
        this.oceanBlock = this.settings.invertY ? Blocks2.stillLavaBlock.getDefaultState() : Blocks2.stillWaterBlock.getDefaultState();
        // The world keeps the sea level here; the surface builders and structures read it back.
        world.setSeaLevel(this.settings.flagMask);
    }

    /**
     * Samples the density on a 5 x 33 x 5 grid (4 blocks apart across, 8 blocks apart upward)
     * and fills the chunk by interpolating it: stone where positive, the ocean below sea level.
     */
    public void setBlocksInChunk(int chunkX, int chunkZ, BlockStateStorage primer) {
        this.heightBiomes = this.world.getBiomeProvider().fillBiomes(this.heightBiomes, chunkX * 4 - 2, chunkZ * 4 - 2, 10, 10);
        this.generateDensity(chunkX * 4, chunkZ * 4);
        int seaLevel = this.settings.flagMask;
        IBlockState stone = Blocks2.stoneBlock.getDefaultState();

        for (int cx = 0; cx < 4; ++cx) {
            for (int cz = 0; cz < 4; ++cz) {
                int c00 = (cx * 5 + cz) * 33;
                int c01 = (cx * 5 + cz + 1) * 33;
                int c10 = ((cx + 1) * 5 + cz) * 33;
                int c11 = ((cx + 1) * 5 + cz + 1) * 33;

                for (int cy = 0; cy < 32; ++cy) {
                    for (int dy = 0; dy < 8; ++dy) {
                        double fy = dy / 8.0D;
                        double d00 = lerp(fy, this.density[c00 + cy], this.density[c00 + cy + 1]);
                        double d01 = lerp(fy, this.density[c01 + cy], this.density[c01 + cy + 1]);
                        double d10 = lerp(fy, this.density[c10 + cy], this.density[c10 + cy + 1]);
                        double d11 = lerp(fy, this.density[c11 + cy], this.density[c11 + cy + 1]);
                        int y = cy * 8 + dy;

                        for (int dx = 0; dx < 4; ++dx) {
                            double fx = dx / 4.0D;
                            double dz0 = lerp(fx, d00, d10);
                            double dz1 = lerp(fx, d01, d11);

                            for (int dz = 0; dz < 4; ++dz) {
                                double value = lerp(dz / 4.0D, dz0, dz1);

                                if (value > 0.0D) {
                                    primer.setBlockState(cx * 4 + dx, y, cz * 4 + dz, stone);
                                } else if (y < seaLevel) {
                                    primer.setBlockState(cx * 4 + dx, y, cz * 4 + dz, this.oceanBlock);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private static double lerp(double t, double from, double to) {
        return from + (to - from) * t;
    }

    /**
     * The density of every grid sample, in blocks: positive below the surface. Each column's
     * surface sits around the blended base height of the nearby biomes (moved a little by a broad
     * depth noise) and is roughened by the 3D noise in proportion to the biomes' height variation.
     */
    private void generateDensity(int gridX, int gridZ) {
        TuningConfig s = this.settings;
        this.depthBuf = this.depthNoise.generateNoise2D(this.depthBuf, gridX, gridZ, 5, 5, s.tileWidth, s.tileHeight, s.edgeScale);
        this.selectorBuf = this.selectorNoise.generateNoise(this.selectorBuf, gridX, 0, gridZ, 5, 33, 5, s.viewWidth / s.cellWidth, s.viewHeight / s.cellHeight, s.viewWidth / s.cellDepth);
        this.lowerBuf = this.lowerLimitNoise.generateNoise(this.lowerBuf, gridX, 0, gridZ, 5, 33, 5, s.viewWidth, s.viewHeight, s.viewWidth);
        this.upperBuf = this.upperLimitNoise.generateNoise(this.upperBuf, gridX, 0, gridZ, 5, 33, 5, s.viewWidth, s.viewHeight, s.viewWidth);

        if (this.density == null) {
            this.density = new double[5 * 33 * 5];
        }

        for (int gx = 0; gx < 5; ++gx) {
            for (int gz = 0; gz < 5; ++gz) {
                Biome middle = this.heightBiomes[gx + 2 + (gz + 2) * 10];
                double weights = 0.0D;
                double depth = 0.0D;
                double variation = 0.0D;

                // Biomes within two cells blend in, nearer ones more; higher neighbours count half
                // so that high ground does not spill over its edge.
                for (int ox = -2; ox <= 2; ++ox) {
                    for (int oz = -2; oz <= 2; ++oz) {
                        Biome near = this.heightBiomes[gx + ox + 2 + (gz + oz + 2) * 10];
                        double weight = 1.0D / (1.0D + ox * ox + oz * oz);

                        if (near.baseHeight > middle.baseHeight) {
                            weight /= 2.0D;
                        }

                        weights += weight;
                        depth += near.baseHeight * weight;
                        variation += near.heightVariation * weight;
                    }
                }

                depth = s.offsetX + depth / weights * s.borderAlpha;
                variation = s.overlayOffset + variation / weights * s.overlayAlpha;
                double shift = MathUtil.clamp(this.depthBuf[gx * 5 + gz] / 8000.0D, -2.0D, 2.0D) * 2.0D;
                double surface = s.borderWidth * 8.0D * (1.0D + depth / 4.0D) - 2.0D + shift;
                double roughness = 2.0D + variation * 40.0D;

                for (int gy = 0; gy < 33; ++gy) {
                    int i = (gx * 5 + gz) * 33 + gy;
                    double lower = this.lowerBuf[i] / s.atlasHeight;
                    double upper = this.upperBuf[i] / s.atlasWidth;
                    double select = (this.selectorBuf[i] / 10.0D + 1.0D) / 2.0D;
                    double noise = select < 0.0D ? lower : (select > 1.0D ? upper : lower + (upper - lower) * select);
                    this.density[i] = noise / NOISE_SPAN * roughness - (gy * 8 - surface) * s.borderHeight / 12.0D;
                }
            }
        }
    }

    /** Lays each column's biome surface (top and filler blocks, bedrock) over the stone. */
    public void replaceBiomeBlocks(int chunkX, int chunkZ, BlockStateStorage primer, Biome[] biomes) {
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                this.surfaceBuf[z + x * 16] = this.surfaceNoise.noise2D((chunkX * 16 + x) * 0.0625D, (chunkZ * 16 + z) * 0.0625D);
            }
        }

        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                // The biome surface swaps its column's local x and z, so the biome is taken from
                // the swapped column too.
                Biome biome = biomes[z + x * 16];
                biome.replaceBlocks(this.world, this.rand, primer, chunkX * 16 + x, chunkZ * 16 + z, this.surfaceBuf[z + x * 16]);
            }
        }
    }

    @Override
    public Chunk getChunk(int x, int z) {
        // Seeded from the chunk position alone, so chunks come out the same in any order.
        GenUtil.setSeed(this.rand, x * 341873128712L + z * 132897987541L);
        BlockStateStorage primer = new BlockStateStorage();
        this.setBlocksInChunk(x, z, primer);
        this.surfaceBiomes = this.world.getBiomeProvider().fillBiomesCached(this.surfaceBiomes, x * 16, z * 16, 16, 16);
        this.replaceBiomeBlocks(x, z, primer, this.surfaceBiomes);

        if (this.settings.enableShadows) {
            this.caveGen.generate(this, this.world, x, z, primer);
        }

        if (this.settings.enableCull) {
            this.ravineGen.generate(this, this.world, x, z, primer);
        }

        if (this.mapFeaturesEnabled) {
            this.generateStructures(x, z, primer);
        }

        Chunk chunk = new Chunk(this.world, primer, x, z);
        byte[] biomeArray = chunk.getBiomeArray();

        for (int i = 0; i < biomeArray.length; ++i) {
            biomeArray[i] = (byte) this.surfaceBiomes[i].id;
        }

        chunk.generateSkylightMap();
        return chunk;
    }

    /** Lets each enabled structure kind decide whether one of its structures starts near here. */
    private void generateStructures(int x, int z, BlockStateStorage primer) {
        if (this.settings.enableSnap) {
            this.mineshaftGen.generate(this, this.world, x, z, primer);
        }

        if (this.settings.enableGrid) {
            this.villageGen.generate(this, this.world, x, z, primer);
        }

        if (this.settings.enableOutline) {
            this.strongholdGen.generate(this, this.world, x, z, primer);
        }

        if (this.settings.enableBlend) {
            this.templeGen.generate(this, this.world, x, z, primer);
        }

        if (this.settings.enableFade) {
            this.monumentGen.generate(this, this.world, x, z, primer);
        }
    }

    @Override
    public boolean isChunkLoaded(int x, int z) {
        return true;
    }

    /**
     * Populates the 16x16 area offset by 8 from this chunk: structure blocks, lakes, dungeons,
     * the biome's decoration, the first animals, and ice and snow where it is cold.
     */
    @Override
    public void mergeChunk(WorldAccess provider, int x, int z) {
        BlockFalling.fallInstantly = true;
        int blockX = x * 16;
        int blockZ = z * 16;
        BlockPos origin = new BlockPos(blockX, 0, blockZ);
        Biome biome = this.world.getBiome(origin.offset(16, 0, 16));
        GenUtil.setSeed(this.rand, this.world.getSeed());
        long xMultiplier = GenUtil.nextLong(this.rand) / 2L * 2L + 1L;
        long zMultiplier = GenUtil.nextLong(this.rand) / 2L * 2L + 1L;
        GenUtil.setSeed(this.rand, x * xMultiplier + z * zMultiplier ^ this.world.getSeed());
        boolean village = false;
        ChunkPos chunkPos = new ChunkPos(x, z);

        if (this.mapFeaturesEnabled) {
            if (this.settings.enableSnap) {
                this.mineshaftGen.generateInChunk(this.world, this.rand, chunkPos);
            }

            if (this.settings.enableGrid) {
                village = this.villageGen.generateInChunk(this.world, this.rand, chunkPos);
            }

            if (this.settings.enableOutline) {
                this.strongholdGen.generateInChunk(this.world, this.rand, chunkPos);
            }

            if (this.settings.enableBlend) {
                this.templeGen.generateInChunk(this.world, this.rand, chunkPos);
            }

            if (this.settings.enableFade) {
                this.monumentGen.generateInChunk(this.world, this.rand, chunkPos);
            }
        }

        // No water lakes in deserts, and no lakes at all where a village stands.
        if (biome != Biome.desert && biome != Biome.desertHills && this.settings.enableDither && !village && GenUtil.nextInt(this.rand, this.settings.sampleCount) == 0) {
            (new LakeGenerator(Blocks2.stillWaterBlock)).generate(this.world, this.rand, origin.offset(GenUtil.nextInt(this.rand, 16) + 8, GenUtil.nextInt(this.rand, 256), GenUtil.nextInt(this.rand, 16) + 8));
        }

        if (!village && this.settings.enableSmoothing && GenUtil.nextInt(this.rand, this.settings.maxDepth / 10) == 0) {
            // Lava lakes lean low; above sea level only a few of them are kept.
            BlockPos lavaPos = origin.offset(GenUtil.nextInt(this.rand, 16) + 8, GenUtil.nextInt(this.rand, GenUtil.nextInt(this.rand, 248) + 8), GenUtil.nextInt(this.rand, 16) + 8);

            if (lavaPos.getY() < this.settings.flagMask || GenUtil.nextInt(this.rand, this.settings.maxDepth / 8) == 0) {
                (new LakeGenerator(Blocks2.stillLavaBlock)).generate(this.world, this.rand, lavaPos);
            }
        }

        if (this.settings.enableGlow) {
            for (int i = 0; i < this.settings.paddingSize; ++i) {
                (new DungeonGenerator()).generate(this.world, this.rand, origin.offset(GenUtil.nextInt(this.rand, 16) + 8, GenUtil.nextInt(this.rand, 256), GenUtil.nextInt(this.rand, 16) + 8));
            }
        }

        biome.decorate(this.world, this.rand, origin);
        VillageSpawner.spawnVillageMobs(this.world, biome, blockX + 8, blockZ + 8, 16, 16, this.rand);
        origin = origin.offset(8, 0, 8);

        for (int i = 0; i < 16; ++i) {
            for (int j = 0; j < 16; ++j) {
                BlockPos top = this.world.getPrecipitationHeight(origin.offset(i, 0, j));
                BlockPos below = top.down();

                if (this.world.canBlockFreeze(below, false)) {
                    this.world.setBlockState(below, Blocks2.lakeReplaceableBlock.getDefaultState(), 2);
                }

                if (this.world.canBlockFreezeWater(top, true)) {
                    this.world.setBlockState(top, Blocks2.snowLayerBlock.getDefaultState(), 2);
                }
            }
        }

        BlockFalling.fallInstantly = false;
    }

    @Override
    public boolean tryPlaceChunk(WorldAccess provider, Chunk chunk, int x, int z) {
        return false;
    }

    @Override
    public boolean tick(boolean saveAll, MessageHandler progress) {
        return true;
    }

    @Override
    public void flush() {
    }

    @Override
    public boolean isSaving() {
        return false;
    }

    @Override
    public boolean canSave() {
        return true;
    }

    @Override
    public String getName() {
        return TerrainSourceName.get();
    }

    /** Witches in witch huts and guardians around monuments; elsewhere the biome's creatures. */
    @Override
    public List<Biome.SpawnEntry> getSpawnEntries(EnumCreatureType type, BlockPos pos) {
        if (this.mapFeaturesEnabled && type == EnumCreatureType.HOSTILE) {
            if (this.templeGen.isInsideTemple(pos)) {
                return this.templeGen.getSpawnList();
            }

            if (this.settings.enableFade && this.monumentGen.isNearStructure(this.world, pos)) {
                return this.monumentGen.getSpawnEntries();
            }
        }

        return this.world.getBiome(pos).getSpawnableList(type);
    }

    @Override
    public BlockPos findNearest(World world, String name, BlockPos pos) {
        return GenUtil.isEqual(RomeoBridge2.readText(), name) ? this.strongholdGen.locate(world, pos) : null;
    }

    @Override
    public int getSeed() {
        return 0;
    }

    /** Puts back the structure starts of a chunk read from disk. */
    @Override
    public void setChunkAt(Chunk chunk, int x, int z) {
        if (this.mapFeaturesEnabled) {
            this.generateStructures(x, z, null);
        }
    }

    @Override
    public Chunk getChunkAt(BlockPos pos) {
        return this.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }
}
