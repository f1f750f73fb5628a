/*
 * Builds the blocks of each chunk from seeded noise, then decorates chunks in a separate pass.
 * getChunk reseeds the shared Random from the chunk coordinates. It shapes terrain and low water
 * by interpolating a coarse density grid from generateNoise, and reworks surface and bedrock in
 * replaceBlocksForBiome. It then runs caveGen and, when map features are enabled, ravineGen, and
 * finally copies biome ids and builds the skylight map. mergeChunk later runs
 * ravineGen.generateInChunk and the feature generators held in fields, all drawing from that same
 * Random. Noise buffers live in fields and are reused between calls, so calls on one instance
 * share that state.
 */
package app.ui;

import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockFalling;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.block.state.pattern.BlockHelper;

import app.bridge2.NameProvider;
import app.util.GenUtil;

public class OverworldChunkGenerator implements WorldAccess {

    private final World world;
    private final boolean mapFeaturesEnabled;
    private final Random rand;
    /**
     * One value per column of a 16 by 16 chunk, indexed j + k * 16 in replaceBlocksForBiome and
     * replaced by the generator's returned array on each call.
     */
    private double[] sandNoise = new double[256];
    private double[] gravelNoise = new double[256];
    private double[] depthNoise = new double[256];
    /**
     * Density grid of 5 by 17 by 5 samples, created by generateNoise on first use and refilled for
     * every chunk.
     */
    private double[] mainNoise;
    private final OctaveNoiseGenerator minLimitNoise;
    private final OctaveNoiseGenerator maxLimitNoise;
    private final OctaveNoiseGenerator mainNoiseGen;
    private final OctaveNoiseGenerator sandGravelGen;
    private final OctaveNoiseGenerator depthNoiseGen;
    public final OctaveNoiseGenerator scaleNoise;
    public final OctaveNoiseGenerator depthScaleNoise;
    private final SugarCaneFeature lakeGen = new SugarCaneFeature();
    private final ColumnGenerator springGen = new ColumnGenerator();
    private final ChorusPlant boulderGen = new ChorusPlant();
    /**
     * mergeChunk calls this 16 times per chunk, at positions inside the chunk's own area.
     */
    private final Feature dirtGen = new LakeGenerator3(Blocks2.oreBlock.getDefaultState(), 14, BlockHelper.p(Blocks2.terrainBlock));
    private final PlantAttachFeature upperOreGen = new PlantAttachFeature(Blocks2.attachedBlock, true);
    private final PlantAttachFeature lowerOreGen = new PlantAttachFeature(Blocks2.attachedBlock, false);
    private final FlowerPatchGenerator flowerGen = new FlowerPatchGenerator(Blocks2.flowerBush);
    private final FlowerPatchGenerator mushroomGen = new FlowerPatchGenerator(Blocks2.mushroomBush);
    private final StructureGenerator ravineGen = new StructureGenerator();
    private final MapGenBase caveGen = new CaveGenerator2();

    /**
     * All seven noise generators are built in turn from the one Random seeded here, before any
     * chunk reseeds it.
     */
    public OverworldChunkGenerator(World worldIn, boolean generateStructuresIn, long seed) {
        this.world = worldIn;
        this.mapFeaturesEnabled = generateStructuresIn;
        this.rand = new Random(seed);
        this.minLimitNoise = new OctaveNoiseGenerator(this.rand, 16);
        this.maxLimitNoise = new OctaveNoiseGenerator(this.rand, 16);
        this.mainNoiseGen = new OctaveNoiseGenerator(this.rand, 8);
        this.sandGravelGen = new OctaveNoiseGenerator(this.rand, 4);
        this.depthNoiseGen = new OctaveNoiseGenerator(this.rand, 4);
        this.scaleNoise = new OctaveNoiseGenerator(this.rand, 10);
        this.depthScaleNoise = new OctaveNoiseGenerator(this.rand, 16);
        // Sea level 63 is read back by setBlocksInChunk, which fills water below 63 / 2 + 1 = 32,
        // and by replaceBlocksForBiome, whose surface band centres on 64.
        worldIn.setSeaLevel(63);
    }

    /**
     * Fills primer with terrainBlock where interpolated density is positive, with seaBlock below
     * seaLevel / 2 + 1 where it is not, and with null elsewhere. The chunk is split into 4 by 4
     * horizontal cells of 4 blocks and 16 vertical cells of 8 blocks, covering y 0 to 127. The
     * grid has one more sample than cells on each axis (5, 17, 5), so every cell has both corners.
     */
    public void setBlocksInChunk(int x, int z, BlockStateStorage primer) {
        int i = 4;
        int j = this.world.getSeaLevel() / 2 + 1;
        int k = i + 1;
        int l = 17;
        int i1 = i + 1;
        // The grid origin is the chunk coordinate times 4, so chunk x ends on sample x*4+4, where
        // chunk x+1 starts, and neighbours meet on shared edge samples.
        this.mainNoise = this.generateNoise(this.mainNoise, x * i, 0, z * i, k, l, i1);

        // trilinear interpolation of the coarse density grid
        for (int j1 = 0; j1 < i; ++j1) {
            for (int k1 = 0; k1 < i; ++k1) {
                for (int l1 = 0; l1 < 16; ++l1) {
                    double d0 = 0.125D;
                    // Corners are read with index (x * 5 + z) * 17 + y, the x-outer, z-middle,
                    // y-inner order generateNoise writes in; d5 to d8 are one eighth of each
                    // corner's step to the sample above and are added once per block row.
                    double d1 = this.mainNoise[((j1 + 0) * i1 + k1 + 0) * l + l1 + 0];
                    double d2 = this.mainNoise[((j1 + 0) * i1 + k1 + 1) * l + l1 + 0];
                    double d3 = this.mainNoise[((j1 + 1) * i1 + k1 + 0) * l + l1 + 0];
                    double d4 = this.mainNoise[((j1 + 1) * i1 + k1 + 1) * l + l1 + 0];
                    double d5 = (this.mainNoise[((j1 + 0) * i1 + k1 + 0) * l + l1 + 1] - d1) * d0;
                    double d6 = (this.mainNoise[((j1 + 0) * i1 + k1 + 1) * l + l1 + 1] - d2) * d0;
                    double d7 = (this.mainNoise[((j1 + 1) * i1 + k1 + 0) * l + l1 + 1] - d3) * d0;
                    double d8 = (this.mainNoise[((j1 + 1) * i1 + k1 + 1) * l + l1 + 1] - d4) * d0;

                    for (int i2 = 0; i2 < 8; ++i2) {
                        double d9 = 0.25D;
                        double d10 = d1;
                        double d11 = d2;
                        double d12 = (d3 - d1) * d9;
                        double d13 = (d4 - d2) * d9;

                        for (int j2 = 0; j2 < 4; ++j2) {
                            double d14 = 0.25D;
                            double density = d10;
                            double d16 = (d11 - d10) * d14;

                            for (int k2 = 0; k2 < 4; ++k2) {
                                IBlockState iblockstate = null;

                                // Sea is set first and then overridden by terrain, so a block is
                                // water only when it is below the fill height and its density is
                                // not positive; with sea level 63 that is rows 0 to 31.
                                if (l1 * 8 + i2 < j) {
                                    iblockstate = Blocks2.seaBlock.getDefaultState();
                                }

                                if (density > 0.0D) {
                                    iblockstate = Blocks2.terrainBlock.getDefaultState();
                                }

                                int l2 = j2 + j1 * 4;
                                int i3 = i2 + l1 * 8;
                                int j3 = k2 + k1 * 4;
                                // primer is addressed (j2 + j1 * 4, i2 + l1 * 8, k2 + k1 * 4); for
                                // example cell (1, 2, 3) at sub-step (0, 5, 2) writes x 4, y 21, z
                                // 14.
                                primer.setBlockState(l2, i3, j3, iblockstate);
                                density += d16;
                            }

                            d10 += d12;
                            d11 += d13;
                        }

                        d1 += d5;
                        d2 += d6;
                        d3 += d7;
                        d4 += d8;
                    }
                }
            }
        }
    }

    /**
     * Walks each of the 256 columns from y 127 down. The first terrainBlock below air becomes a
     * top block and the next few become filler, and bedrockBlock is scattered at both ends of the
     * column. Surface choices come from three 16 by 16 noise maps, each jittered per column with
     * the shared Random.
     */
    public void replaceBlocksForBiome(int x, int z, BlockStateStorage primer) {
        // i is sea level plus one, 64 with level 63, so gravel and soulSandBlock can only be
        // chosen for runs starting at y 60 to 65.
        int i = this.world.getSeaLevel() + 1;
        double d0 = 0.03125D;
        this.sandNoise = this.sandGravelGen.generateNoise(this.sandNoise, (x * 16), (z * 16), 0, 16, 16, 1, d0, d0, 1.0D);
        this.gravelNoise = this.sandGravelGen.generateNoise(this.gravelNoise, (x * 16), 109, (z * 16), 16, 1, 16, d0, 1.0D, d0);
        this.depthNoise = this.depthNoiseGen.generateNoise(this.depthNoise, (x * 16), (z * 16), 0, 16, 16, 1, d0 * 2.0D, d0 * 2.0D, d0 * 2.0D);

        for (int j = 0; j < 16; ++j) {
            for (int k = 0; k < 16; ++k) {
                // Adding nextDouble * 0.2 before the sign test blurs the edge between areas with
                // and without each material.
                boolean flag = this.sandNoise[j + k * 16] + GenUtil.nextDouble(this.rand) * 0.2D > 0.0D;
                boolean flag1 = this.gravelNoise[j + k * 16] + GenUtil.nextDouble(this.rand) * 0.2D > 0.0D;
                // Number of filler blocks under the top one; a depth sample of 3.0 with a jitter
                // of 0.1 gives (int)(1 + 3 + 0.025) = 4.
                int l = (int)(this.depthNoise[j + k * 16] / 3.0D + 3.0D + GenUtil.nextDouble(this.rand) * 0.25D);
                // i1 is -1 while no solid run is in progress, otherwise the count of filler blocks
                // still to place.
                int i1 = -1;
                // Top and filler states are not reset per run, so a run starting outside the
                // surface band reuses whatever an earlier run in the same column chose.
                IBlockState iblockstate = Blocks2.terrainBlock.getDefaultState();
                IBlockState iblockstate1 = Blocks2.terrainBlock.getDefaultState();

                for (int j1 = 127; j1 >= 0; --j1) {
                    // Two fresh draws per height decide bedrock: y 127 and y 0 always get
                    // bedrockBlock, and larger draws extend it further inward. primer is read as
                    // (k, j1, j) here.
                    if (j1 < 127 - GenUtil.nextInt(this.rand, 5) && j1 > GenUtil.nextInt(this.rand, 5)) {
                        IBlockState iblockstate2 = primer.getBlockState(k, j1, j);

                        // Air or a null block ends the current run; other blocks that are not
                        // terrainBlock are left alone and do not reset it.
                        if (iblockstate2.getBlock() != null && iblockstate2.getBlock().getMaterial() != Material.air) {
                            if (iblockstate2.getBlock() == Blocks2.terrainBlock) {
                                if (i1 == -1) {
                                    // A depth of zero or less leaves no top block and keeps
                                    // terrain as filler.
                                    if (l <= 0) {
                                        iblockstate = null;
                                        iblockstate1 = Blocks2.terrainBlock.getDefaultState();
                                    } else if (j1 >= i - 4 && j1 <= i + 1) {
                                        iblockstate = Blocks2.terrainBlock.getDefaultState();
                                        iblockstate1 = Blocks2.terrainBlock.getDefaultState();

                                        if (flag1) {
                                            iblockstate = Blocks2.gravelBlock.getDefaultState();
                                            iblockstate1 = Blocks2.terrainBlock.getDefaultState();
                                        }

                                        if (flag) {
                                            iblockstate = Blocks2.soulSandBlock.getDefaultState();
                                            iblockstate1 = Blocks2.soulSandBlock.getDefaultState();
                                        }
                                    }

                                    // The top state is only written when y is at least 63, and
                                    // this branch needs y below 64, so this seaBlock can only
                                    // appear at y 63; deeper surfaces get the filler state
                                    // instead.
                                    if (j1 < i && (iblockstate == null || iblockstate.getBlock().getMaterial() == Material.air)) {
                                        iblockstate = Blocks2.seaBlock.getDefaultState();
                                    }

                                    i1 = l;

                                    if (j1 >= i - 1) {
                                        primer.setBlockState(k, j1, j, iblockstate);
                                    } else {
                                        primer.setBlockState(k, j1, j, iblockstate1);
                                    }
                                } else if (i1 > 0) {
                                    --i1;
                                    primer.setBlockState(k, j1, j, iblockstate1);
                                }
                            }
                        } else {
                            i1 = -1;
                        }
                    } else {
                        primer.setBlockState(k, j1, j, Blocks2.bedrockBlock.getDefaultState());
                    }
                }
            }
        }
    }

    @Override
    public Chunk getChunk(final int x, final int z) {
        // Reseeding makes the Random's sequence for this chunk depend only on x and z; chunk (1,
        // 0), for example, seeds with 341873128712.
        GenUtil.setSeed(this.rand, x * 341873128712L + z * 132897987541L);
        BlockStateStorage primer = new BlockStateStorage();
        this.setBlocksInChunk(x, z, primer);
        // The surface pass must follow setBlocksInChunk because it reads the terrain that pass
        // wrote; caveGen and ravineGen then work on the filled primer.
        this.replaceBlocksForBiome(x, z, primer);
        this.caveGen.generate(this, this.world, x, z, primer);

        if (this.mapFeaturesEnabled) {
            this.ravineGen.generate(this, this.world, x, z, primer);
        }

        Chunk chunk = new Chunk(this.world, primer, x, z);
        // fillBiomesCached is asked for a 16 by 16 area starting at the chunk's corner; one id is
        // copied per entry of the chunk's biome array, so abiome must hold at least as many
        // entries as abyte.
        Biome[] abiome = this.world.getBiomeProvider().fillBiomesCached(null, x * 16, z * 16, 16, 16);
        byte[] abyte = chunk.getBiomeArray();

        for (int i = 0; i < abyte.length; ++i) {
            abyte[i] = (byte)abiome[i].id;
        }

        chunk.generateSkylightMap();
        return chunk;
    }

    /**
     * Scratch buffers for generateNoise, passed back in on each call so the noise generators can
     * refill them.
     */
    double[] minNoiseBuf, maxNoiseBuf, mainNoiseBuf, scaleNoiseBuf, depthScaleNoiseBuf;

    /**
     * Returns density samples for an xSize by ySize by zSize grid, stored x-outer, z-middle,
     * y-inner. Each sample blends minLimitNoise and maxLimitNoise by mainNoiseGen, subtracts a
     * per-height offset from adouble and fades the top rows toward -10. noiseBuf is created when
     * null and otherwise reused as given.
     */
    private double[] generateNoise(double[] noiseBuf, int x, int y, int z, int xSize, int ySize, int zSize) {
        if (noiseBuf == null) {
            noiseBuf = new double[xSize * ySize * zSize];
        }

        double d0 = 684.412D;
        double d1 = 2053.236D;
        this.scaleNoiseBuf = this.scaleNoise.generateNoise(this.scaleNoiseBuf, x, y, z, xSize, 1, zSize, 1.0D, 0.0D, 1.0D);
        this.depthScaleNoiseBuf = this.depthScaleNoise.generateNoise(this.depthScaleNoiseBuf, x, y, z, xSize, 1, zSize, 100.0D, 0.0D, 100.0D);
        this.mainNoiseBuf = this.mainNoiseGen.generateNoise(this.mainNoiseBuf, x, y, z, xSize, ySize, zSize, d0 / 80.0D, d1 / 60.0D, d0 / 80.0D);
        this.minNoiseBuf = this.minLimitNoise.generateNoise(this.minNoiseBuf, x, y, z, xSize, ySize, zSize, d0, d1, d0);
        this.maxNoiseBuf = this.maxLimitNoise.generateNoise(this.maxNoiseBuf, x, y, z, xSize, ySize, zSize, d0, d1, d0);
        int k1 = 0;
        // adouble holds one offset per height: a cosine of amplitude 2 running three periods over
        // ySize, minus (4 - d)^3 * 10 within four samples of either end, where d is the distance
        // to the nearer end. For ySize 17, row 0 gets 2 - 640 = -638, and subtracting it makes the
        // bottom strongly positive and so solid.
        double[] adouble = new double[ySize];

        for (int j2 = 0; j2 < ySize; ++j2) {
            adouble[j2] = GenUtil.cos(j2 * Math.PI * 6.0D / ySize) * 2.0D;
            double d18 = j2;

            if (j2 > ySize / 2) {
                d18 = ySize - 1 - j2;
            }

            if (d18 < 4.0D) {
                d18 = 4.0D - d18;
                adouble[j2] -= d18 * d18 * d18 * 10.0D;
            }
        }

        for (int xIndex = 0; xIndex < xSize; ++xIndex) {
            for (int j3 = 0; j3 < zSize; ++j3) {
                double d19 = 0.0D;

                for (int k3 = 0; k3 < ySize; ++k3) {
                    double d20 = 0.0D;
                    double d2 = adouble[k3];
                    double d3 = this.minNoiseBuf[k1] / 512.0D;
                    double d4 = this.maxNoiseBuf[k1] / 512.0D;
                    // mainNoiseGen sets the blend point d5 = (n / 10 + 1) / 2: n = 0 gives halfway
                    // between the two limits, n at or below -10 gives the min limit alone, and n
                    // at or above 10 gives the max limit.
                    double d5 = (this.mainNoiseBuf[k1] / 10.0D + 1.0D) / 2.0D;

                    if (d5 < 0.0D) {
                        d20 = d3;
                    } else if (d5 > 1.0D) {
                        d20 = d4;
                    } else {
                        d20 = d3 + (d4 - d3) * d5;
                    }

                    d20 = d20 - d2;

                    // Rows above ySize - 4 blend toward -10; with ySize 17, row 14 takes a third,
                    // row 15 two thirds, and row 16 is exactly -10, so the top sample is never
                    // solid.
                    if (k3 > ySize - 4) {
                        double d6 = (k3 - (ySize - 4)) / 3.0F;
                        d20 = d20 * (1.0D - d6) + -10.0D * d6;
                    }

                    if (k3 < d19) {
                        double d7 = (d19 - k3) / 4.0D;
                        d7 = MathUtil.clamp(d7, 0.0D, 1.0D);
                        d20 = d20 * (1.0D - d7) + -10.0D * d7;
                    }

                    noiseBuf[k1] = d20;
                    ++k1;
                }
            }
        }

        return noiseBuf;
    }

    @Override
    public boolean isChunkLoaded(int corruptionChunkX, int corruptionChunkZ) {
        return true;
    }

    /**
     * Decorates the chunk at (x, z) with the shared Random, which is not reseeded here, so the
     * result depends on which chunk was generated or decorated before.
     */
    @Override
    public void mergeChunk(final WorldAccess provider, final int x, final int z) {
        // fallInstantly stays on for the whole pass and is switched off again at the end, so
        // falling blocks placed here settle at once.
        BlockFalling.fallInstantly = true;
        BlockPos blockpos = new BlockPos(x * 16, 0, z * 16);
        ChunkPos chunkpos = new ChunkPos(x, z);
        this.ravineGen.generateInChunk(this.world, this.rand, chunkpos);

        for (int k = 0; k < 8; ++k) {
            // The +8 shift on x and z moves positions toward the chunk's far edge, so features can
            // reach into the neighbours at higher x and z.
            this.lowerOreGen.generate(this.world, this.rand, blockpos.offset(GenUtil.nextInt(this.rand, 16) + 8, GenUtil.nextInt(this.rand, 120) + 4, GenUtil.nextInt(this.rand, 16) + 8));
        }

        // The bound is a fresh nested draw each time the condition is tested, so the count is not
        // fixed in advance; the +1 makes the bound at least 1, so at least one call happens.
        for (int i1 = 0; i1 < GenUtil.nextInt(this.rand, GenUtil.nextInt(this.rand, 10) + 1) + 1; ++i1) {
            this.lakeGen.generate(this.world, this.rand, blockpos.offset(GenUtil.nextInt(this.rand, 16) + 8, GenUtil.nextInt(this.rand, 120) + 4, GenUtil.nextInt(this.rand, 16) + 8));
        }

        // Same nested draw without the +1, so this loop can run zero times.
        for (int j1 = 0; j1 < GenUtil.nextInt(this.rand, GenUtil.nextInt(this.rand, 10) + 1); ++j1) {
            this.springGen.generate(this.world, this.rand, blockpos.offset(GenUtil.nextInt(this.rand, 16) + 8, GenUtil.nextInt(this.rand, 120) + 4, GenUtil.nextInt(this.rand, 16) + 8));
        }

        for (int k1 = 0; k1 < 10; ++k1) {
            this.boulderGen.generate(this.world, this.rand, blockpos.offset(GenUtil.nextInt(this.rand, 16) + 8, GenUtil.nextInt(this.rand, 128), GenUtil.nextInt(this.rand, 16) + 8));
        }

        if (GenUtil.nextBoolean(this.rand)) {
            this.flowerGen.generate(this.world, this.rand, blockpos.offset(GenUtil.nextInt(this.rand, 16) + 8, GenUtil.nextInt(this.rand, 128), GenUtil.nextInt(this.rand, 16) + 8));
        }

        if (GenUtil.nextBoolean(this.rand)) {
            this.mushroomGen.generate(this.world, this.rand, blockpos.offset(GenUtil.nextInt(this.rand, 16) + 8, GenUtil.nextInt(this.rand, 128), GenUtil.nextInt(this.rand, 16) + 8));
        }

        for (int l1 = 0; l1 < 16; ++l1) {
            // dirtGen and upperOreGen use unshifted positions inside the chunk's own 16 by 16
            // area, at heights from 10 up.
            this.dirtGen.generate(this.world, this.rand, blockpos.offset(GenUtil.nextInt(this.rand, 16), GenUtil.nextInt(this.rand, 108) + 10, GenUtil.nextInt(this.rand, 16)));
        }

        for (int i2 = 0; i2 < 16; ++i2) {
            this.upperOreGen.generate(this.world, this.rand, blockpos.offset(GenUtil.nextInt(this.rand, 16), GenUtil.nextInt(this.rand, 108) + 10, GenUtil.nextInt(this.rand, 16)));
        }

        BlockFalling.fallInstantly = false;
    }

    @Override
    public boolean tryPlaceChunk(final WorldAccess provider, final Chunk chunkIn, final int x, final int z) {
        // Always declines, so nothing is placed through this call.
        return false;
    }

    @Override
    public boolean tick(boolean saveAllChunks, final MessageHandler progressCallback) {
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
        return NameProvider.text();
    }

    /**
     * For HOSTILE creatures, ravineGen's own list is returned when pos is inside its structure, or
     * when pos is near it and the block below is Blocks2.structureFloorBlock; every other case
     * falls back to the biome's list.
     */
    @Override
    public List<Biome.SpawnEntry> getSpawnEntries(EnumCreatureType creatureType, BlockPos pos) {
        if (creatureType == EnumCreatureType.HOSTILE) {
            if (this.ravineGen.isInside(pos)) {
                return this.ravineGen.getSpawnEntries();
            }

            if (this.ravineGen.isNearStructure(this.world, pos) && this.world.getBlockState(pos.down()).getBlock() == Blocks2.structureFloorBlock) {
                return this.ravineGen.getSpawnEntries();
            }
        }

        Biome biome = this.world.getBiome(pos);
        return biome.getSpawnableList(creatureType);
    }

    @Override
    public BlockPos findNearest(final World worldIn, final String structureName, final BlockPos position) {
        return null;
    }

    /**
     * Returns 0 rather than the seed given to the constructor, which is not stored.
     */
    @Override
    public int getSeed() {
        return 0;
    }

    /**
     * Runs ravineGen for the given chunk coordinates with a null primer; chunkIn itself is not
     * used.
     */
    @Override
    public void setChunkAt(final Chunk chunkIn, final int chunkX, final int chunkZ) {
        this.ravineGen.generate(this, this.world, chunkX, chunkZ, null);
    }

    /**
     * The arithmetic shift by 4 turns block coordinates into chunk coordinates, rounding down: x
     * 31 gives 1 and x -1 gives -1. Each call generates a new chunk rather than looking one up.
     */
    @Override
    public Chunk getChunkAt(BlockPos pos) {
        return this.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

}
