package app.ui;

import java.util.List;
import java.util.Random;

import net.minecraft.block.BlockFlower;
import net.minecraft.block.BlockSand;
import net.minecraft.block.BlockTallGrass;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

import app.util.GenUtil;

/**
 * A biome: its climate (temperature, rainfall, snow and rain), the height range of its terrain,
 * its surface blocks, the creatures that spawn in it, the trees, flowers and plants its decorator
 * places, and the table of all biomes by id that the world generator and the biome layers use.
 */
public class Biome {
    /** Grass colour and flower patch noise. */
    protected static final PerlinNoise surfaceNoise = new PerlinNoise(new Random(2345L), 1);
    /** Noise varying the temperature with height. */
    protected static final PerlinNoise temperatureNoise = new PerlinNoise(new Random(1234L), 1);
    protected static final DoublePlantGenerator doublePlantGen = new DoublePlantGenerator();

    private static final Biome[] biomeList = new Biome[256];

    /** Heights: base height and variation of the terrain. */
    protected static final Biome.Climate heightDefault = new Biome.Climate(0.1F, 0.2F);
    protected static final Biome.Climate heightShallowWaters = new Biome.Climate(-0.5F, 0.0F);
    protected static final Biome.Climate heightOceans = new Biome.Climate(-1.0F, 0.1F);
    protected static final Biome.Climate heightDeepOceans = new Biome.Climate(-1.8F, 0.1F);
    protected static final Biome.Climate heightLowPlains = new Biome.Climate(0.125F, 0.05F);
    protected static final Biome.Climate heightMidPlains = new Biome.Climate(0.2F, 0.2F);
    protected static final Biome.Climate heightLowHills = new Biome.Climate(0.45F, 0.3F);
    protected static final Biome.Climate heightHighPlateaus = new Biome.Climate(1.5F, 0.025F);
    protected static final Biome.Climate heightMidHills = new Biome.Climate(1.0F, 0.5F);
    protected static final Biome.Climate heightShores = new Biome.Climate(0.0F, 0.025F);
    protected static final Biome.Climate heightRockyWaters = new Biome.Climate(0.1F, 0.8F);
    protected static final Biome.Climate heightLowIslands = new Biome.Climate(0.2F, 0.3F);
    protected static final Biome.Climate heightPartiallySubmerged = new Biome.Climate(-0.2F, 0.1F);

    public static final Biome ocean = (new ForestBiome2(0)).setHeight(heightOceans);
    public static final Biome plains = (new BiomeFlowers(1));
    public static final Biome desert = (new Biome.Desert(2)).setDisableRain().setTemperatureRainfall(2.0F, 0.0F).setHeight(heightLowPlains);
    public static final Biome extremeHills = (new Biome.Hills(3, false)).setHeight(heightMidHills).setTemperatureRainfall(0.2F, 0.3F);
    public static final Biome forest = (new Biome.Forest(4, 0));
    public static final Biome taiga = (new Biome.Taiga(5, 0)).setTemperatureRainfall(0.25F, 0.8F).setHeight(heightMidPlains);
    public static final Biome swampland = (new SwampBiome(6)).setHeight(heightPartiallySubmerged).setTemperatureRainfall(0.8F, 0.9F);
    public static final Biome river = (new BiomePlain(7)).setHeight(heightShallowWaters);
    public static final Biome hell = (new PlainsBiome(8)).setDisableRain().setTemperatureRainfall(2.0F, 0.0F);
    public static final Biome sky = (new DesertBiome(9)).setDisableRain();
    public static final Biome frozenOcean = (new ForestBiome2(10)).setEnableSnow().setHeight(heightOceans).setTemperatureRainfall(0.0F, 0.5F);
    public static final Biome frozenRiver = (new BiomePlain(11)).setEnableSnow().setHeight(heightShallowWaters).setTemperatureRainfall(0.0F, 0.5F);
    public static final Biome icePlains = (new ForestBiome(12, false)).setEnableSnow().setTemperatureRainfall(0.0F, 0.5F).setHeight(heightLowPlains);
    public static final Biome iceMountains = (new ForestBiome(13, false)).setEnableSnow().setHeight(heightLowHills).setTemperatureRainfall(0.0F, 0.5F);
    public static final Biome mushroomIsland = (new BiomeSandy(14)).setTemperatureRainfall(0.9F, 1.0F).setHeight(heightLowIslands);
    public static final Biome mushroomIslandShore = (new BiomeSandy(15)).setTemperatureRainfall(0.9F, 1.0F).setHeight(heightShores);
    public static final Biome beach = (new Biome.Beach(16)).setTemperatureRainfall(0.8F, 0.4F).setHeight(heightShores);
    public static final Biome desertHills = (new Biome.Desert(17)).setDisableRain().setTemperatureRainfall(2.0F, 0.0F).setHeight(heightLowHills);
    public static final Biome forestHills = (new Biome.Forest(18, 0)).setHeight(heightLowHills);
    public static final Biome taigaHills = (new Biome.Taiga(19, 0)).setTemperatureRainfall(0.25F, 0.8F).setHeight(heightLowHills);
    public static final Biome extremeHillsEdge = (new Biome.Hills(20, true)).setHeight(heightMidHills.attenuate()).setTemperatureRainfall(0.2F, 0.3F);
    public static final Biome jungle = (new JungleBiome(21, false)).setTemperatureRainfall(0.95F, 0.9F);
    public static final Biome jungleHills = (new JungleBiome(22, false)).setTemperatureRainfall(0.95F, 0.9F).setHeight(heightLowHills);
    public static final Biome jungleEdge = (new JungleBiome(23, true)).setTemperatureRainfall(0.95F, 0.8F);
    public static final Biome deepOcean = (new ForestBiome2(24)).setHeight(heightDeepOceans);
    public static final Biome stoneBeach = (new BiomeBare(25)).setTemperatureRainfall(0.2F, 0.3F).setHeight(heightRockyWaters);
    public static final Biome coldBeach = (new Biome.Beach(26)).setTemperatureRainfall(0.05F, 0.3F).setHeight(heightShores).setEnableSnow();
    public static final Biome birchForest = (new Biome.Forest(27, 2));
    public static final Biome birchForestHills = (new Biome.Forest(28, 2)).setHeight(heightLowHills);
    public static final Biome roofedForest = (new Biome.Forest(29, 3));
    public static final Biome coldTaiga = (new Biome.Taiga(30, 0)).setEnableSnow().setTemperatureRainfall(-0.5F, 0.4F).setHeight(heightMidPlains);
    public static final Biome coldTaigaHills = (new Biome.Taiga(31, 0)).setEnableSnow().setTemperatureRainfall(-0.5F, 0.4F).setHeight(heightLowHills);
    public static final Biome megaTaiga = (new Biome.Taiga(32, 1)).setTemperatureRainfall(0.3F, 0.8F).setHeight(heightMidPlains);
    public static final Biome megaTaigaHills = (new Biome.Taiga(33, 1)).setTemperatureRainfall(0.3F, 0.8F).setHeight(heightLowHills);
    public static final Biome extremeHillsPlus = (new Biome.Hills(34, true)).setHeight(heightMidHills).setTemperatureRainfall(0.2F, 0.3F);
    public static final Biome savanna = (new Biome.Savanna(35)).setTemperatureRainfall(1.2F, 0.0F).setDisableRain().setHeight(heightLowPlains);
    public static final Biome savannaPlateau = (new Biome.Savanna(36)).setTemperatureRainfall(1.0F, 0.0F).setDisableRain().setHeight(heightHighPlateaus);
    public static final Biome mesa = (new MesaBiome(37, false, false));
    public static final Biome mesaPlateauF = (new MesaBiome(38, false, true)).setHeight(heightHighPlateaus);
    public static final Biome mesaPlateau = (new MesaBiome(39, false, false)).setHeight(heightHighPlateaus);

    static {
        // The rare variants, one id above 128 per base biome that has one.
        plains.createMutation();
        desert.createMutation();
        forest.createMutation();
        taiga.createMutation();
        swampland.createMutation();
        icePlains.createMutation();
        jungle.createMutation();
        jungleEdge.createMutation();
        coldTaiga.createMutation();
        savanna.createMutation();
        savannaPlateau.createMutation();
        mesa.createMutation();
        mesaPlateauF.createMutation();
        mesaPlateau.createMutation();
        birchForest.createMutation();
        birchForestHills.createMutation();
        roofedForest.createMutation();
        megaTaiga.createMutation();
        extremeHills.createMutation();
        extremeHillsPlus.createMutation();
        megaTaiga.createMutatedBiome(megaTaigaHills.id + 128);
    }

    public final int id;
    public String displayName;
    /** Colour of the biome on maps and in the debug screen. */
    public int color;
    /** Second colour given with setColor. */
    public int fogColor;
    /** Tint of water in this biome. */
    public int biomeColor = 16777215;
    /** Colours kept with the biome for its variants. */
    public int foliageColor;
    public int grassColor;
    public int skyColor;
    public IBlockState topBlock = Blocks2.grassBlock.getDefaultState();
    public IBlockState fillerBlock = Blocks2.dirtBlock.getDefaultState();
    /** Metadata of the filler block. */
    public int rockBlock;
    public float baseHeight;
    public float heightVariation;
    public float temperature;
    public float rainfall;
    protected boolean enableSnow;
    protected boolean enableRain;
    public BiomeDecorator decorator;
    /** Peaceful creatures. */
    protected List<Biome.SpawnEntry> spawnEntries;
    protected List<Biome.SpawnEntry> monsterSpawns;
    protected List<Biome.SpawnEntry> waterSpawns;
    protected List<Biome.SpawnEntry> ambientSpawns;
    /** The plain tree. */
    protected JungleTree treeFeature;
    protected BigTreeGenerator bigTreeFeature;
    /** The swamp tree. */
    protected BigJungleTree swampTreeFeature;

    protected Biome(int id) {
        this.id = id;
        this.baseHeight = heightDefault.rootHeight;
        this.heightVariation = heightDefault.variation;
        this.temperature = 0.5F;
        this.rainfall = 0.5F;
        this.enableRain = true;
        this.spawnEntries = GenUtil.newArrayList();
        this.monsterSpawns = GenUtil.newArrayList();
        this.waterSpawns = GenUtil.newArrayList();
        this.ambientSpawns = GenUtil.newArrayList();
        this.treeFeature = new JungleTree(false);
        this.bigTreeFeature = new BigTreeGenerator(false);
        this.swampTreeFeature = new BigJungleTree();
        biomeList[id] = this;
        this.decorator = new BiomeDecorator();
        GenUtil.add(this.spawnEntries, new Biome.SpawnEntry(Sheep.class, 12, 4, 4));
        GenUtil.add(this.spawnEntries, new Biome.SpawnEntry(Cow.class, 10, 4, 4));
        GenUtil.add(this.spawnEntries, new Biome.SpawnEntry(Chicken.class, 10, 4, 4));
        GenUtil.add(this.spawnEntries, new Biome.SpawnEntry(PassiveMob.class, 8, 4, 4));
        GenUtil.add(this.monsterSpawns, new Biome.SpawnEntry(HostileMonster.class, 100, 4, 4));
        GenUtil.add(this.monsterSpawns, new Biome.SpawnEntry(Forager.class, 100, 4, 4));
        GenUtil.add(this.monsterSpawns, new Biome.SpawnEntry(Creeper.class, 100, 4, 4));
        GenUtil.add(this.monsterSpawns, new Biome.SpawnEntry(Slime.class, 100, 4, 4));
        GenUtil.add(this.monsterSpawns, new Biome.SpawnEntry(TeleportingCarrier.class, 10, 1, 4));
        GenUtil.add(this.monsterSpawns, new Biome.SpawnEntry(Witch.class, 5, 1, 1));
        GenUtil.add(this.waterSpawns, new Biome.SpawnEntry(Squid.class, 10, 4, 4));
        GenUtil.add(this.ambientSpawns, new Biome.SpawnEntry(Bat.class, 10, 8, 8));
    }

    public static Biome[] getBiomes() {
        return biomeList;
    }

    /**
     * The biome with this id, or null when there is none (or the id is out of range).
     */
    public static Biome getBiome(int id) {
        return id >= 0 && id < biomeList.length ? biomeList[id] : null;
    }

    protected Biome setTemperatureRainfall(float temperature, float rainfall) {
        // Temperatures between 0.1 and 0.2 would snow and melt in turn, so they are not allowed.
        if (temperature > 0.1F && temperature < 0.2F) {
            throw new IllegalArgumentException();
        }
        this.temperature = temperature;
        this.rainfall = rainfall;
        return this;
    }

    protected final Biome setHeight(Biome.Climate height) {
        this.baseHeight = height.rootHeight;
        this.heightVariation = height.variation;
        return this;
    }

    protected Biome setDisableRain() {
        this.enableRain = false;
        return this;
    }

    protected Biome setEnableSnow() {
        this.enableSnow = true;
        return this;
    }

    protected Biome setBiomeName(String name) {
        this.displayName = name;
        return this;
    }

    protected Biome setColor(int color) {
        return this.setColor(color, false);
    }

    protected Biome setColor(int color, boolean keepFog) {
        this.color = color;
        if (keepFog) {
            this.fogColor = (color & 16711422) >> 1;
        } else {
            this.fogColor = color;
        }
        return this;
    }

    /**
     * The tree to grow at one place: now and then a big oak, otherwise a plain one.
     */
    public AbstractTreeFeature getRandomTreeFeature(Random rand) {
        return GenUtil.nextInt(rand, 10) == 0 ? this.bigTreeFeature : this.treeFeature;
    }

    /**
     * The grass to scatter at one place.
     */
    public Feature getTallGrassFeature(Random rand) {
        return new TallGrassFeature(BlockTallGrass.EnumType.GRASS);
    }

    public BlockFlower.EnumFlowerType pickFlowerType(Random rand, BlockPos pos) {
        return GenUtil.nextInt(rand, 3) > 0 ? BlockFlower.EnumFlowerType.DANDELION : BlockFlower.EnumFlowerType.POPPY;
    }

    /**
     * The sky colour for a temperature.
     */
    public int getSkyColorByTemp(float temperature) {
        temperature = temperature / 3.0F;
        temperature = MathUtil.clamp(temperature, -1.0F, 1.0F);
        return GenUtil.hsbToRgb(0.62222224F - temperature * 0.05F, 0.5F + temperature * 0.1F, 1.0F);
    }

    public List<Biome.SpawnEntry> getSpawnableList(EnumCreatureType type) {
        if (type == EnumCreatureType.HOSTILE) {
            return this.monsterSpawns;
        } else if (type == EnumCreatureType.MONSTER) {
            return this.spawnEntries;
        } else if (type == EnumCreatureType.WATER) {
            return this.waterSpawns;
        } else {
            return type == EnumCreatureType.AMBIENT ? this.ambientSpawns : null;
        }
    }

    public boolean isSnowyBiome() {
        return this.enableSnow;
    }

    public boolean canRain() {
        return this.enableSnow ? false : this.enableRain;
    }

    public boolean canSnow() {
        return this.isSnowyBiome();
    }

    public boolean isHighHumidity() {
        return this.rainfall > 0.85F;
    }

    /**
     * How likely creatures are spawned with a new chunk.
     */
    public float getSpawningChance() {
        return 0.1F;
    }

    public final int getIntRainfall() {
        return (int) (this.rainfall * 65536.0F);
    }

    public final float getRainfall() {
        return this.rainfall;
    }

    /**
     * The temperature at a place: above sea level it drops with height.
     */
    public final float getFloatTemperature(BlockPos pos) {
        if (pos.getY() > 64) {
            float noise = (float) (temperatureNoise.noise2D((double) pos.getX() * 1.0D / 8.0D, (double) pos.getZ() * 1.0D / 8.0D) * 4.0D);
            return this.getBaseTemperature() - (noise + (float) pos.getY() - 64.0F) * 0.05F / 30.0F;
        } else {
            return this.getBaseTemperature();
        }
    }

    public float getBaseTemperature() {
        return this.temperature;
    }

    public String getNameKey() {
        return this.displayName;
    }

    /**
     * Places this biome's trees, plants and features in the chunk area at pos.
     */
    public void decorate(World world, Random rand, BlockPos pos) {
        this.decorator.decorate(world, rand, this, pos);
    }

    public int getGrassColorAtPos(BlockPos pos) {
        double temp = (double) MathUtil.clamp(this.getFloatTemperature(pos), 0.0F, 1.0F);
        double rain = (double) MathUtil.clamp(this.getRainfall(), 0.0F, 1.0F);
        return Colorizer.getColor(temp, rain);
    }

    public int getFoliageColorAtPos(BlockPos pos) {
        double temp = (double) MathUtil.clamp(this.getFloatTemperature(pos), 0.0F, 1.0F);
        double rain = (double) MathUtil.clamp(this.getRainfall(), 0.0F, 1.0F);
        return BiomeColors2.getColorFromTemperature(temp, rain);
    }

    /**
     * Lays this biome's surface over the stone of one column of a new chunk.
     */
    public void replaceBlocks(World world, Random rand, BlockStateStorage primer, int x, int z, double noise) {
        this.fillTerrain(world, rand, primer, x, z, noise);
    }

    /**
     * From the top down: bedrock at the bottom, the top and filler blocks under each surface,
     * water (or ice where it is cold) up to sea level, gravel under deep water, sandstone under
     * sand.
     */
    public final void fillTerrain(World world, Random rand, BlockStateStorage primer, int x, int z, double noise) {
        int seaLevel = world.getSeaLevel();
        IBlockState top = this.topBlock;
        IBlockState filler = this.fillerBlock;
        int depth = -1;
        int surfaceDepth = (int) (noise / 3.0D + 3.0D + GenUtil.nextDouble(rand) * 0.25D);
        int localX = x & 15;
        int localZ = z & 15;

        for (int y = 255; y >= 0; --y) {
            if (y <= GenUtil.nextInt(rand, 5)) {
                primer.setBlockState(localZ, y, localX, Blocks2.bedrockBlock.getDefaultState());
            } else {
                IBlockState state = primer.getBlockState(localZ, y, localX);

                if (state.getBlock().getMaterial() == Material.air) {
                    depth = -1;
                } else if (state.getBlock() == Blocks2.stoneBlock) {
                    if (depth == -1) {
                        if (surfaceDepth <= 0) {
                            top = null;
                            filler = Blocks2.stoneBlock.getDefaultState();
                        } else if (y >= seaLevel - 4 && y <= seaLevel + 1) {
                            top = this.topBlock;
                            filler = this.fillerBlock;
                        }

                        if (y < seaLevel && (top == null || top.getBlock().getMaterial() == Material.air)) {
                            if (this.getFloatTemperature(new BlockPos(x, y, z)) < 0.15F) {
                                top = Blocks2.genericBlock64.getDefaultState();
                            } else {
                                top = Blocks2.stillWaterBlock.getDefaultState();
                            }
                        }

                        depth = surfaceDepth;

                        if (y >= seaLevel - 1) {
                            primer.setBlockState(localZ, y, localX, top);
                        } else if (y < seaLevel - 7 - surfaceDepth) {
                            top = null;
                            filler = Blocks2.stoneBlock.getDefaultState();
                            primer.setBlockState(localZ, y, localX, Blocks2.gravelBlock.getDefaultState());
                        } else {
                            primer.setBlockState(localZ, y, localX, filler);
                        }
                    } else if (depth > 0) {
                        --depth;
                        primer.setBlockState(localZ, y, localX, filler);

                        if (depth == 0 && filler.getBlock() == Blocks2.sandBlock) {
                            depth = GenUtil.nextInt(rand, 4) + GenUtil.max(0, y - 63);
                            filler = filler.getValue(BlockSand.VARIANT) == BlockSand.EnumType.RED_SAND
                                    ? Blocks2.redSandstoneBlock.getDefaultState() : Blocks2.sandstoneBlock.getDefaultState();
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the rare variant of this biome, 128 ids further on.
     */
    protected Biome createMutation() {
        return this.createMutatedBiome(this.id + 128);
    }

    protected Biome createMutatedBiome(int id) {
        return new BiomeVariant(id, this);
    }

    public Class<? extends Biome> getBiomeClass() {
        return this.getClass();
    }

    /**
     * Whether the other biome is the same one or of the same kind.
     */
    public boolean isEqualTo(Biome other) {
        return other == this ? true : (other == null ? false : this.getBiomeClass() == other.getBiomeClass());
    }

    public Biome.TempCategory getTempCategory() {
        return (double) this.getBaseTemperature() < 0.2D ? Biome.TempCategory.COLD
                : ((double) this.getBaseTemperature() < 1.0D ? Biome.TempCategory.MEDIUM : Biome.TempCategory.WARM);
    }

    /**
     * The height of a biome's terrain: its base height and how much it varies.
     */
    public static class Climate {
        public float rootHeight;
        public float variation;

        public Climate(float rootHeight, float variation) {
            this.rootHeight = rootHeight;
            this.variation = variation;
        }

        /** The same base height with less variation. */
        public Biome.Climate attenuate() {
            return new Biome.Climate(this.rootHeight * 0.8F, this.variation * 0.6F);
        }
    }

    /**
     * A kind of creature that spawns in a biome, with its weight and group size.
     */
    public static class SpawnEntry extends WeightedRandom.WeightedEntry {
        public Class<?> entityClass;
        public int minGroupCount;
        public int maxGroupCount;

        public SpawnEntry(Class<?> entityClass, int weight, int minGroupCount, int maxGroupCount) {
            super(weight);
            this.entityClass = entityClass;
            this.minGroupCount = minGroupCount;
            this.maxGroupCount = maxGroupCount;
        }
    }

    /**
     * How warm a biome is, for deciding which biomes may border each other.
     */
    public static enum TempCategory {
        OCEAN, COLD, MEDIUM, WARM;
    }

    /**
     * Deserts: sand, no trees or peaceful creatures, cacti, sugar cane and the odd well.
     */
    private static class Desert extends Biome {
        Desert(int id) {
            super(id);
            GenUtil.clear(this.spawnEntries);
            this.topBlock = Blocks2.sandBlock.getDefaultState();
            this.fillerBlock = Blocks2.sandBlock.getDefaultState();
            this.decorator.treeCount = -999;
            this.decorator.bigMushroomCount = 2;
            this.decorator.pumpkinCount = 50;
            this.decorator.waterlilyCount = 10;
        }

        @Override
        public void decorate(World world, Random rand, BlockPos pos) {
            super.decorate(world, rand, pos);
            if (GenUtil.nextInt(rand, 1000) == 0) {
                int x = GenUtil.nextInt(rand, 16) + 8;
                int z = GenUtil.nextInt(rand, 16) + 8;
                BlockPos top = world.getTopBlock(pos.offset(x, 0, z)).offset(0, 1, 0);
                (new DesertWell()).generate(world, rand, top);
            }
        }
    }

    /**
     * Extreme hills: grass over stone with spruce and oak trees.
     */
    private static class Hills extends Biome {
        private final WorldGenTrees spruce = new WorldGenTrees(false);

        Hills(int id, boolean wooded) {
            super(id);
            if (wooded) {
                this.decorator.treeCount = 3;
            }
        }

        @Override
        public AbstractTreeFeature getRandomTreeFeature(Random rand) {
            return GenUtil.nextInt(rand, 3) > 0 ? this.spruce : super.getRandomTreeFeature(rand);
        }
    }

    /**
     * Forests: 0 oak and birch, 2 birch, 3 roofed forest with dark oaks and huge mushrooms.
     */
    private static class Forest extends Biome {
        private final int kind;

        Forest(int id, int kind) {
            super(id);
            this.kind = kind;
            this.decorator.treeCount = 10;
            this.decorator.grassPerChunk = 2;
            this.setTemperatureRainfall(kind == 2 ? 0.6F : 0.7F, kind == 2 ? 0.6F : 0.8F);
            if (kind == 3) {
                this.decorator.treeCount = -999;
            }
        }

        @Override
        public AbstractTreeFeature getRandomTreeFeature(Random rand) {
            if (this.kind == 3) {
                return GenUtil.nextInt(rand, 3) > 0 ? new DarkOakTreeFeature(false) : this.treeFeature;
            } else if (this.kind == 2 || GenUtil.nextInt(rand, 5) == 0) {
                return new BirchTreeFeature(false, false);
            } else {
                return super.getRandomTreeFeature(rand);
            }
        }

        @Override
        public void decorate(World world, Random rand, BlockPos pos) {
            if (this.kind == 3) {
                for (int i = 0; i < 4; ++i) {
                    for (int j = 0; j < 4; ++j) {
                        BlockPos at = world.getPrecipitationHeight(pos.offset(i * 4 + 1 + 8 + GenUtil.nextInt(rand, 3), 0, j * 4 + 1 + 8 + GenUtil.nextInt(rand, 3)));
                        if (GenUtil.nextInt(rand, 20) == 0) {
                            (new HugeMushroomFeature()).generate(world, rand, at);
                        } else {
                            AbstractTreeFeature tree = this.getRandomTreeFeature(rand);
                            tree.onLoad();
                            if (tree.generate(world, rand, at)) {
                                tree.postProcess(world, rand, at);
                            }
                        }
                    }
                }
            }
            super.decorate(world, rand, pos);
        }
    }

    /**
     * Taigas: 0 spruce, 1 mega spruce with podzol.
     */
    private static class Taiga extends Biome {
        private final int kind;

        Taiga(int id, int kind) {
            super(id);
            this.kind = kind;
            this.decorator.treeCount = 10;
            this.decorator.grassPerChunk = kind == 1 ? 7 : 1;
            if (kind == 1) {
                this.decorator.bigMushroomCount = 1;
                this.decorator.tallGrassCount = 3;
            }
        }

        @Override
        public AbstractTreeFeature getRandomTreeFeature(Random rand) {
            if (this.kind == 1 && GenUtil.nextInt(rand, 3) == 0) {
                return new SpruceTreeGenerator2(false, GenUtil.nextInt(rand, 2) == 0);
            } else {
                return new WorldGenTrees(false);
            }
        }

        @Override
        public Feature getTallGrassFeature(Random rand) {
            return GenUtil.nextInt(rand, 5) > 0 ? new TallGrassFeature(BlockTallGrass.EnumType.FERN) : new TallGrassFeature(BlockTallGrass.EnumType.GRASS);
        }
    }

    /**
     * Beaches: sand over sandstone, no trees or plants.
     */
    private static class Beach extends Biome {
        Beach(int id) {
            super(id);
            GenUtil.clear(this.spawnEntries);
            this.topBlock = Blocks2.sandBlock.getDefaultState();
            this.fillerBlock = Blocks2.sandBlock.getDefaultState();
            this.decorator.treeCount = -999;
            this.decorator.bigMushroomCount = 0;
            this.decorator.pumpkinCount = 0;
            this.decorator.waterlilyCount = 0;
        }
    }

    /**
     * Savannas: dry grass land with acacia trees and horses.
     */
    private static class Savanna extends Biome {
        private final AcaciaTree acacia = new AcaciaTree(false);

        Savanna(int id) {
            super(id);
            GenUtil.add(this.spawnEntries, new Biome.SpawnEntry(HorseEntity.class, 1, 2, 6));
            this.decorator.treeCount = 1;
            this.decorator.flowersPerChunk = 4;
            this.decorator.grassPerChunk = 20;
        }

        @Override
        public AbstractTreeFeature getRandomTreeFeature(Random rand) {
            return GenUtil.nextInt(rand, 5) > 0 ? this.acacia : this.treeFeature;
        }
    }
}
