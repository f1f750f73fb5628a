/*
 * Places per-chunk features for a biome. decorate parses tuning settings from the world's
 * generator name, or from a default JSON when that is null, and builds the ore-style features from
 * them. It then calls decorateChunk, which runs the ore veins and then fixed-order passes for
 * disks, trees, flowers, grass, mushrooms, cacti, bushes, pumpkins, lilies and, when enabled,
 * water and lava sources. world is set at the start of decorate and cleared at its end, and a call
 * that finds it already set throws. Biomes tune the passes through the count fields, and
 * subclasses can override decorateChunk.
 */
package app.ui;

import java.util.Random;

import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockStone;
import net.minecraft.block.material.Material;

import app.bridge2.AlphaBridge;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class BiomeDecorator {
    /**
     * Per-call state: decorate clears world and random at the end of a call, while origin keeps
     * the last chunk position.
     */
    protected World world;
    protected Random random;
    protected BlockPos origin;
    /**
     * Rebuilt on every decorate call from that world's generator options, so ore sizes and vein
     * counts follow the world being decorated.
     */
    protected TuningConfig settings;
    protected Feature clayGen = new DiskFeature(4);
    protected Feature dirtGen;
    protected Feature gravelGen;
    /**
     * The features from here to mineralGenC stay null until decorate builds them from settings, so
     * generateOreVeins can only run inside decorate.
     */
    protected Feature coalOre;
    protected Feature dirtOre;
    protected Feature graniteOre;
    protected Feature dioriteOre;
    protected Feature andesiteOre;
    protected Feature goldOre;
    protected Feature ironOre;
    protected Feature redstoneOre;
    protected Feature mineralGenA;
    protected Feature mineralGenB;
    protected Feature mineralGenC;
    protected FlowerFeature flowerGen = new FlowerFeature(Blocks2.flowerBlockA, BlockFlower.EnumFlowerType.DANDELION);
    protected Feature tallGrassGen = new FlowerPatchGenerator(Blocks2.bushBlockA);
    protected Feature deadBushGen = new FlowerPatchGenerator(Blocks2.bushBlockB);
    protected Feature reedGen = new HugeMushroomFeature();
    protected Feature pumpkinGen = new VinePatchFeature();
    protected Feature waterlilyGen = new WaterlilyFeature();
    protected Feature cactusGen = new ScatterFeature();
    /**
     * The counts are loop bounds in decorateChunk, so zero or negative values skip a pass. Biome
     * constructors set them on their decorator.
     */
    protected int cactusCount;
    protected int treeCount;
    protected int flowersPerChunk = 2;
    protected int grassPerChunk = 1;
    protected int bigMushroomCount;
    protected int tallGrassCount;
    protected int pumpkinCount;
    protected int waterlilyCount;
    protected int gravelCount;
    protected int dirtCount;
    protected int clayCount;
    protected int reedCount;
    /**
     * Gates the 50 water-source and 20 lava-source attempts at the end of decorateChunk.
     */
    public boolean lakesEnabled = true;

    /**
     * Defaults are three dirtGen passes, one clay pass and one gravel pass per chunk. dirtGen uses
     * sandBlock with size 7 and gravelGen uses genericBlock08 with size 6.
     */
    public BiomeDecorator() {
        this.dirtGen = new DiskGenerator(Blocks2.sandBlock, 7);
        this.gravelGen = new DiskGenerator(Blocks2.genericBlock08, 6);
        this.gravelCount = 1;
        this.dirtCount = 3;
        this.clayCount = 1;
    }

    public void decorate(World worldIn, Random randomIn, Biome biomeIn, BlockPos blockPosIn) {
        // A world that is already set means another decorate is running on this instance; throwing
        // keeps it from overwriting the shared fields mid-pass.
        if (this.world != null) {
            throw new RuntimeException(AlphaBridge.fetchAlpha());
        } else {
            this.world = worldIn;
            // The generator name is parsed as JSON tuning settings; a null name falls back to the
            // default options string from StringProvider.
            String options = worldIn.getWorldInfo().getGeneratorName();
            if (options != null) {
                this.settings = TuningConfig.TuningConfigBuilder.fromJson(options).build();
            } else {
                this.settings = TuningConfig.TuningConfigBuilder.fromJson(StringProvider.defaultGeneratorOptions()).build();
            }

            this.random = randomIn;
            this.origin = blockPosIn;
            // Each ore feature pairs a block state with a size value from settings. They are
            // recreated on each call, so a world with other options gets matching sizes.
            this.coalOre = new LakeGenerator3(Blocks2.genericBlock03.getDefaultState(), this.settings.radius);
            this.dirtOre = new LakeGenerator3(Blocks2.genericBlock08.getDefaultState(), this.settings.kernelSize);
            this.graniteOre = new LakeGenerator3(Blocks2.genericBlock02.getDefaultState().withProperty(BlockStone.cm, BlockStone.EnumType.GRANITE), this.settings.ringSize);
            this.dioriteOre = new LakeGenerator3(Blocks2.genericBlock02.getDefaultState().withProperty(BlockStone.cm, BlockStone.EnumType.DIORITE), this.settings.windowSize);
            this.andesiteOre = new LakeGenerator3(Blocks2.genericBlock02.getDefaultState().withProperty(BlockStone.cm, BlockStone.EnumType.ANDESITE), this.settings.decaySize);
            this.goldOre = new LakeGenerator3(Blocks2.genericBlock11.getDefaultState(), this.settings.fadeSize);
            this.ironOre = new LakeGenerator3(Blocks2.genericBlock10.getDefaultState(), this.settings.clipSteps);
            this.redstoneOre = new LakeGenerator3(Blocks2.genericBlock09.getDefaultState(), this.settings.hazeSteps);
            this.mineralGenA = new LakeGenerator3(Blocks2.genericBlock58.getDefaultState(), this.settings.qHeight);
            this.mineralGenB = new LakeGenerator3(Blocks2.genericBlock36.getDefaultState(), this.settings.qDepth);
            this.mineralGenC = new LakeGenerator3(Blocks2.genericBlock16.getDefaultState(), this.settings.qIterations);
            this.decorateChunk(biomeIn);
            // Clearing world re-arms the check at the top of decorate for the next chunk, and
            // random is dropped so it is not held between calls.
            this.world = null;
            this.random = null;
        }
    }

    /**
     * Every pass draws from the same random in a fixed order, so adding, removing or reordering
     * draws shifts every later placement for the same seed.
     */
    protected void decorateChunk(Biome biome) {
        this.generateOreVeins();

        int xzOffset;
        int z;
        int x;
        BlockPos chunkPos;
        // Disk passes start at the top block of a column chosen by two horizontal draws, each
        // shifted by 8.
        for (xzOffset = 0; xzOffset < this.dirtCount; ++xzOffset) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            chunkPos = this.world.getTopBlock(this.origin.offset(z, 0, x));
            this.dirtGen.generate(this.world, this.random, chunkPos);
        }

        for (xzOffset = 0; xzOffset < this.clayCount; ++xzOffset) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            chunkPos = this.world.getTopBlock(this.origin.offset(z, 0, x));
            this.clayGen.generate(this.world, this.random, chunkPos);
        }

        for (xzOffset = 0; xzOffset < this.gravelCount; ++xzOffset) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            chunkPos = this.world.getTopBlock(this.origin.offset(z, 0, x));
            this.gravelGen.generate(this.world, this.random, chunkPos);
        }

        // Adds one tree when the 1-in-10 draw hits 0. A negative treeCount such as -999 gives at
        // most -998, so the loop runs zero times.
        int treesToPlace = this.treeCount;
        if (GenUtil.nextInt(this.random, 10) == 0) {
            ++treesToPlace;
        }

        int height;
        for (xzOffset = 0; xzOffset < treesToPlace; ++xzOffset) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            // The biome picks the tree feature for each attempt. onLoad is called before generate,
            // and postProcess runs only when generate reports success.
            AbstractTreeFeature treeFeature = biome.getRandomTreeFeature(random);
            treeFeature.onLoad();
            chunkPos = this.world.getPrecipitationHeight(this.origin.offset(z, 0, x));
            if (treeFeature.generate(this.world, this.random, chunkPos)) {
                treeFeature.postProcess(this.world, this.random, chunkPos);
            }
        }

        for (xzOffset = 0; xzOffset < this.reedCount; ++xzOffset) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            this.reedGen.generate(this.world, this.random, this.world.getPrecipitationHeight(this.origin.offset(z, 0, x)));
        }

        for (xzOffset = 0; xzOffset < this.flowersPerChunk; ++xzOffset) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            // Flowers use the surface height plus 32 as the draw bound, while later plant passes
            // use twice the surface height. For example, surface y 64 gives 96 here and 128 below.
            int range = this.world.getPrecipitationHeight(this.origin.offset(z, 0, x)).getY() + 32;
            // Skipping non-positive bounds keeps the value passed to GenUtil.nextInt positive; a
            // column reporting y 0 gives 0 * 2 = 0 in the later passes, and that attempt is
            // skipped.
            if (range > 0) {
                height = GenUtil.nextInt(this.random, range);
                BlockPos flowerBlockState = this.origin.offset(z, height, x);
                // The biome picks the flower type at the chosen position. Types whose block has
                // air material produce no attempt.
                net.minecraft.block.BlockFlower.EnumFlowerType flowerType = biome.pickFlowerType(this.random, flowerBlockState);
                BlockFlower flower = flowerType.bU().bW();
                if (flower.getMaterial() != Material.air) {
                    // flowerGen is shared across iterations, so its type has to be set before
                    // every generate.
                    this.flowerGen.setFlowerType(flower, flowerType);
                    this.flowerGen.generate(this.world, this.random, flowerBlockState);
                }
            }
        }

        for (xzOffset = 0; xzOffset < this.grassPerChunk; ++xzOffset) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            int range = this.world.getPrecipitationHeight(this.origin.offset(z, 0, x)).getY() * 2;
            if (range > 0) {
                height = GenUtil.nextInt(this.random, range);
                // The biome supplies the grass feature for each attempt.
                biome.getTallGrassFeature(random).generate(this.world, this.random, this.origin.offset(z, height, x));
            }
        }

        for (xzOffset = 0; xzOffset < this.bigMushroomCount; ++xzOffset) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            int range = this.world.getPrecipitationHeight(this.origin.offset(z, 0, x)).getY() * 2;
            if (range > 0) {
                height = GenUtil.nextInt(this.random, range);
                (new MushroomPatchFeature()).generate(this.world, this.random, this.origin.offset(z, height, x));
            }
        }

        for (xzOffset = 0; xzOffset < this.cactusCount; ++xzOffset) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            int range = this.world.getPrecipitationHeight(this.origin.offset(z, 0, x)).getY() * 2;
            if (range > 0) {
                height = GenUtil.nextInt(this.random, range);

                // descend while the block underneath is air
                for (chunkPos = this.origin.offset(z, height, x); chunkPos.getY() > 0; chunkPos = chunkPos.down()) {
                    // Stops at y 0 or at the first position whose block below is not air, so
                    // cactusGen starts on top of whatever lies under the random height.
                    BlockPos below = chunkPos.down();
                    if (!this.world.isAirAt(below)) {
                        break;
                    }
                }

                this.cactusGen.generate(this.world, this.random, chunkPos);
            }
        }

        for (xzOffset = 0; xzOffset < this.tallGrassCount; ++xzOffset) {
            // Each tallGrassCount iteration makes two independent tries: 1 in 4 for tallGrassGen
            // at the surface, and 1 in 8 for deadBushGen at a random height.
            if (GenUtil.nextInt(this.random, 4) == 0) {
                z = GenUtil.nextInt(this.random, 16) + 8;
                x = GenUtil.nextInt(this.random, 16) + 8;
                chunkPos = this.world.getPrecipitationHeight(this.origin.offset(z, 0, x));
                this.tallGrassGen.generate(this.world, this.random, chunkPos);
            }

            if (GenUtil.nextInt(this.random, 8) == 0) {
                z = GenUtil.nextInt(this.random, 16) + 8;
                x = GenUtil.nextInt(this.random, 16) + 8;
                int range = this.world.getPrecipitationHeight(this.origin.offset(z, 0, x)).getY() * 2;
                if (range > 0) {
                    height = GenUtil.nextInt(this.random, range);
                    BlockPos bushPos = this.origin.offset(z, height, x);
                    this.deadBushGen.generate(this.world, this.random, bushPos);
                }
            }
        }

        // One more tallGrassGen try and one more deadBushGen try per chunk, independent of
        // tallGrassCount, so biomes with a count of 0 still get them now and then.
        if (GenUtil.nextInt(this.random, 4) == 0) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            int range = this.world.getPrecipitationHeight(this.origin.offset(z, 0, x)).getY() * 2;
            if (range > 0) {
                height = GenUtil.nextInt(this.random, range);
                this.tallGrassGen.generate(this.world, this.random, this.origin.offset(z, height, x));
            }
        }

        if (GenUtil.nextInt(this.random, 8) == 0) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            int range = this.world.getPrecipitationHeight(this.origin.offset(z, 0, x)).getY() * 2;
            if (range > 0) {
                height = GenUtil.nextInt(this.random, range);
                this.deadBushGen.generate(this.world, this.random, this.origin.offset(z, height, x));
            }
        }

        // pumpkinGen runs pumpkinCount times here and a fixed 10 times below, so a count of 0
        // still gives 10 attempts.
        for (xzOffset = 0; xzOffset < this.pumpkinCount; ++xzOffset) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            int range = this.world.getPrecipitationHeight(this.origin.offset(z, 0, x)).getY() * 2;
            if (range > 0) {
                height = GenUtil.nextInt(this.random, range);
                this.pumpkinGen.generate(this.world, this.random, this.origin.offset(z, height, x));
            }
        }

        for (xzOffset = 0; xzOffset < 10; ++xzOffset) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            int range = this.world.getPrecipitationHeight(this.origin.offset(z, 0, x)).getY() * 2;
            if (range > 0) {
                height = GenUtil.nextInt(this.random, range);
                this.pumpkinGen.generate(this.world, this.random, this.origin.offset(z, height, x));
            }
        }

        // A 1-in-32 chance per chunk to try a new ClusterFeature.
        if (GenUtil.nextInt(this.random, 32) == 0) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            int range = this.world.getPrecipitationHeight(this.origin.offset(z, 0, x)).getY() * 2;
            if (range > 0) {
                height = GenUtil.nextInt(this.random, range);
                (new ClusterFeature()).generate(this.world, this.random, this.origin.offset(z, height, x));
            }
        }

        for (xzOffset = 0; xzOffset < this.waterlilyCount; ++xzOffset) {
            z = GenUtil.nextInt(this.random, 16) + 8;
            x = GenUtil.nextInt(this.random, 16) + 8;
            int range = this.world.getPrecipitationHeight(this.origin.offset(z, 0, x)).getY() * 2;
            if (range > 0) {
                height = GenUtil.nextInt(this.random, range);
                this.waterlilyGen.generate(this.world, this.random, this.origin.offset(z, height, x));
            }
        }

        if (this.lakesEnabled) {
            for (xzOffset = 0; xzOffset < 50; ++xzOffset) {
                z = GenUtil.nextInt(this.random, 16) + 8;
                x = GenUtil.nextInt(this.random, 16) + 8;
                // Water height is not tied to the surface: its bound is 8 plus a draw bounded by
                // 248.
                int range = GenUtil.nextInt(this.random, 248) + 8;
                if (range > 0) {
                    height = GenUtil.nextInt(this.random, range);
                    BlockPos waterPos = this.origin.offset(z, height, x);
                    (new SurfaceBlockGenerator(Blocks2.flowingWaterBlock)).generate(this.world, this.random, waterPos);
                }
            }

            for (xzOffset = 0; xzOffset < 20; ++xzOffset) {
                z = GenUtil.nextInt(this.random, 16) + 8;
                x = GenUtil.nextInt(this.random, 16) + 8;
                // Three nested draws, where each result plus 8 bounds the next one, so low lava
                // heights come up more often than with a single draw.
                int lavaHeight = GenUtil.nextInt(this.random, GenUtil.nextInt(this.random, GenUtil.nextInt(this.random, 240) + 8) + 8);
                BlockPos lavaPos = this.origin.offset(z, lavaHeight, x);
                (new SurfaceBlockGenerator(Blocks2.flowingLavaBlock)).generate(this.world, this.random, lavaPos);
            }

        }
    }

    /**
     * Places count features at height i plus a draw bounded by j - i, at horizontal offsets drawn
     * without the +8 used in decorateChunk.
     */
    protected void generateUniformOres(int count, Feature blockGen, int i, int j) {
        // Orders the bounds so that j - i is positive. Reversed bounds are swapped, and equal
        // bounds are widened by one, upward unless i is already 255: i = j = 10 becomes 10 and 11,
        // and i = j = 255 becomes 254 and 255.
        if (j < i) {
            int swap = i;
            i = j;
            j = swap;
        } else if (j == i) {
            if (i < 255) {
                ++j;
            } else {
                --i;
            }
        }

        for (int i2 = 0; i2 < count; ++i2) {
            BlockPos blockPos = this.origin.offset(GenUtil.nextInt(this.random, 16), GenUtil.nextInt(this.random, j - i) + i, GenUtil.nextInt(this.random, 16));
            blockGen.generate(this.world, this.random, blockPos);
        }

    }

    /**
     * Height is i - j plus two draws each bounded by j, so results gather around i. For example, i
     * 16 and j 16 start from 0 and add two draws. The bounds are not checked, so j reaches
     * GenUtil.nextInt as given.
     */
    protected void generateTriangularOres(int count, Feature blockGen, int i, int j) {
        for (int i2 = 0; i2 < count; ++i2) {
            BlockPos blockPos = this.origin.offset(GenUtil.nextInt(this.random, 16), GenUtil.nextInt(this.random, j) + GenUtil.nextInt(this.random, j) + i - j, GenUtil.nextInt(this.random, 16));
            blockGen.generate(this.world, this.random, blockPos);
        }

    }

    /**
     * Ten uniform passes take a count and two height bounds from settings; the last pass is
     * triangular, with a count, a centre and a spread. Runs first in decorateChunk and in the
     * subclass override.
     */
    protected void generateOreVeins() {
        this.generateUniformOres(this.settings.steps, this.coalOre, this.settings.startIndex, this.settings.bufferSize);
        this.generateUniformOres(this.settings.channelCount, this.dirtOre, this.settings.baseIndex, this.settings.tableSize);
        this.generateUniformOres(this.settings.windowSteps, this.dioriteOre, this.settings.windowBase, this.settings.decayHeight);
        this.generateUniformOres(this.settings.ringSteps, this.graniteOre, this.settings.ringBase, this.settings.heightLimit);
        this.generateUniformOres(this.settings.decaySteps, this.andesiteOre, this.settings.decayBase, this.settings.fadeHeight);
        this.generateUniformOres(this.settings.trailLength, this.goldOre, this.settings.trailBase, this.settings.clipHeight);
        this.generateUniformOres(this.settings.clipSize, this.ironOre, this.settings.clipBase, this.settings.hazeHeight);
        this.generateUniformOres(this.settings.hazeLevel, this.redstoneOre, this.settings.hazeBase, this.settings.blockSize);
        this.generateUniformOres(this.settings.qSteps, this.mineralGenA, this.settings.qBase, this.settings.qRange);
        this.generateUniformOres(this.settings.qLevel, this.mineralGenB, this.settings.qOffset, this.settings.qWindow);
        this.generateTriangularOres(this.settings.qBias, this.mineralGenC, this.settings.qLimit, this.settings.qCount);
    }
}
