/*
 * Generates flat layered terrain from a layout string and runs optional structures, lakes,
 * dungeons and biome decoration on it. The constructor parses the layout once, registers a
 * structure populator for each section key it finds, and precomputes one 256-entry column of block
 * states. getChunk copies that column into every 16x16 column of a chunk and lets the populators
 * carve into it. mergeChunk later decorates the chunk with a random stream derived from the world
 * seed and chunk coordinates. The Random field is shared between those steps and reseeded on each
 * mergeChunk call.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.state.IBlockState;

import app.bridge2.RomeoBridge2;
import app.bridge2.NameHolder;
import app.bridge2.PlaqueSourceHolder;
import app.bridge2.StringProvider;
import app.util.GenUtil;

public class LayeredChunkGenerator implements WorldAccess {

    private World world;
    private Random random;
    /**
     * Indexed by y; a null entry means the layer there is air, or no layer covers that height.
     */
    private final IBlockState[] blockColumn = new IBlockState[256];
    private final BlockLayout settings;
    private final List<StructureBase> populators = GenUtil.newList();
    private final boolean generateFeatures;
    private final boolean generateBonus;
    private LakeGenerator primaryOreGen;
    private LakeGenerator secondaryOreGen;

    /**
     * Structure sections are read only when generateStructures is true, but lakes, bonus dungeons
     * and features depend only on the layout's keys.
     */
    public LayeredChunkGenerator(World world, long seed, boolean generateStructures, String layoutString) {
        this.world = world;
        this.random = new Random(seed);

        this.settings = BlockLayout.fromString(layoutString);

        if (generateStructures) {
            Map<String, Map<String, String>> properties = this.settings.getBlockProperties();

            if (GenUtil.containsKey(properties, StringProvider.plaqueSectionKey())) {
                Map<String, String> sectionProperties = (Map) GenUtil.get(properties, StringProvider.plaqueSectionKey());
                // A plaque section missing the plaque key gets the default value before the
                // scattered structure reads it.
                if (!GenUtil.containsKey(sectionProperties, PlaqueSourceHolder.getPlaque())) {
                    GenUtil.put(sectionProperties, PlaqueSourceHolder.getPlaque(), StringProvider.defaultPlaque());
                }
                GenUtil.add(this.populators, new ScatteredStructure(sectionProperties));
            }
            if (GenUtil.containsKey(properties, StringProvider.templeKey())) {
                GenUtil.add(this.populators, new TempleStructure((Map) GenUtil.get(properties, StringProvider.templeKey())));
            }
            if (GenUtil.containsKey(properties, StringProvider.villageKey())) {
                GenUtil.add(this.populators, new RandomSpreadFeature((Map) GenUtil.get(properties, StringProvider.villageKey())));
            }
            if (GenUtil.containsKey(properties, StringProvider.strongholdKey())) {
                GenUtil.add(this.populators, new StrongholdStructure((Map) GenUtil.get(properties, StringProvider.strongholdKey())));
            }
            if (GenUtil.containsKey(properties, StringProvider.mineshaftKey())) {
                GenUtil.add(this.populators, new MineshaftStructure((Map) GenUtil.get(properties, StringProvider.mineshaftKey())));
            }
        }

        if (GenUtil.containsKey(this.settings.getBlockProperties(), StringProvider.waterLakeKey())) {
            this.primaryOreGen = new LakeGenerator(Blocks2.stillWaterBlock);
        }
        if (GenUtil.containsKey(this.settings.getBlockProperties(), StringProvider.lavaLakeKey())) {
            this.secondaryOreGen = new LakeGenerator(Blocks2.stillLavaBlock);
        }

        this.generateBonus = GenUtil.containsKey(this.settings.getBlockProperties(), StringProvider.bonusKey());

        int height = 0;
        int pendingAirHeight = 0;
        boolean onlyAir = true;

        Iterator iterator = GenUtil.iterator(this.settings.getLayers());
        while (GenUtil.hasNext(iterator)) {
            BlockLayerEntry layer = (BlockLayerEntry) GenUtil.next(iterator);
            // Each entry's offset plus count must stay within 0 to 255, or the array store throws.
            for (int y = layer.getOffset(); y < layer.getOffset() + layer.getCount(); y++) {
                IBlockState state = layer.getState();
                if (state.getBlock() != Blocks2.airBlock) {
                    onlyAir = false;

                    this.blockColumn[y] = state;
                }
            }

            // air layers only count toward the height once a solid layer follows them
            if (layer.getState().getBlock() == Blocks2.airBlock) {
                pendingAirHeight += layer.getCount();
            } else {
                // Example: layers stone 3, air 2, dirt 1, air 4 give a height of 3 + (1 + 2) = 6,
                // and the trailing air adds nothing. That height becomes the world's sea level.
                height += layer.getCount() + pendingAirHeight;

                pendingAirHeight = 0;
            }
        }
        world.setSeaLevel(height);

        // A layout made only of air never runs biome decoration, even when the features key is
        // present.
        this.generateFeatures = onlyAir ? false : GenUtil.containsKey(this.settings.getBlockProperties(), StringProvider.featuresKey());
    }

    @Override
    public Chunk getChunk(int chunkX, int chunkZ) {
        // Every chunk starts from the same precomputed column, so the terrain itself does not
        // depend on the chunk coordinates.
        BlockStateStorage primer = new BlockStateStorage();

        for (int i = 0; i < this.blockColumn.length; i++) {
            IBlockState state = this.blockColumn[i];
            if (state != null) {
                for (int j = 0; j < 16; j++) {
                    for (int k = 0; k < 16; k++) {
                        primer.setBlockState(j, i, k, state);
                    }
                }
            }
        }

        Iterator iterator = GenUtil.iterator(this.populators);
        while (GenUtil.hasNext(iterator)) {
            MapGenBase generator = (MapGenBase) GenUtil.next(iterator);
            generator.generate(this, this.world, chunkX, chunkZ, primer);
        }

        Chunk chunk = new Chunk(this.world, primer, chunkX, chunkZ);

        // Writes one biome id byte per column, which assumes the cached biome array is at least as
        // long as the chunk's biome array.
        Biome[] biomes = this.world.getBiomeProvider().fillBiomesCached(null, chunkX * 16, chunkZ * 16, 16, 16);

        byte[] biomeArray = chunk.getBiomeArray();
        for (int k = 0; k < biomeArray.length; k++) {
            biomeArray[k] = (byte) biomes[k].id;
        }
        chunk.generateSkylightMap();

        return chunk;
    }

    @Override
    public boolean isChunkLoaded(int chunkX, int chunkZ) {
        return true;
    }

    @Override
    public void mergeChunk(WorldAccess generator, int chunkX, int chunkZ) {
        // Placements below use offsets of 8 to 23 from the chunk corner, so decoration lands in
        // the 16x16 area shifted half a chunk toward positive x and z.
        int blockX = chunkX * 16;
        int blockZ = chunkZ * 16;
        BlockPos origin = new BlockPos(blockX, 0, blockZ);

        Biome biome = this.world.getBiome(new BlockPos(blockX + 16, 0, blockZ + 16));

        boolean scatteredGenerated = false;

        // derive a per-chunk seed from the world seed
        GenUtil.setSeed(this.random, this.world.getSeed());
        // Integer division and the +1 force both multipliers to be odd.
        long xMultiplier = GenUtil.nextLong(this.random) / 2L * 2L + 1L;
        long zMultiplier = GenUtil.nextLong(this.random) / 2L * 2L + 1L;

        // Because ^ binds more loosely than +, the seed is (chunkX*xMultiplier +
        // chunkZ*zMultiplier) XOR worldSeed, so a given chunk always replays the same sequence.
        GenUtil.setSeed(this.random, chunkX * xMultiplier + chunkZ * zMultiplier ^ this.world.getSeed());

        ChunkPos chunkPos = new ChunkPos(chunkX, chunkZ);

        Iterator iterator = GenUtil.iterator(this.populators);
        while (GenUtil.hasNext(iterator)) {
            StructureBase feature = (StructureBase) GenUtil.next(iterator);

            boolean generated = feature.generateInChunk(this.world, this.random, chunkPos);

            // If any scattered structure was placed in this chunk, both lake kinds are skipped.
            if ((feature instanceof ScatteredStructure)) {
                scatteredGenerated |= generated;
            }
        }
        // Water lakes are attempted 1 time in 4, at any y from 0 to 255.
        if ((this.primaryOreGen != null) && (!scatteredGenerated) && (GenUtil.nextInt(this.random, 4) == 0)) {
            this.primaryOreGen.generate(this.world, this.random, origin.offset(GenUtil.nextInt(this.random, 16) + 8, GenUtil.nextInt(this.random, 256), GenUtil.nextInt(this.random, 16) + 8));
        }
        if ((this.secondaryOreGen != null) && (!scatteredGenerated) && (GenUtil.nextInt(this.random, 8) == 0)) {
            // The nested nextInt biases lava lakes low: the bound is itself random from 8 to 255.
            BlockPos lakePos = origin.offset(GenUtil.nextInt(this.random, 16) + 8, GenUtil.nextInt(this.random, GenUtil.nextInt(this.random, 248) + 8), GenUtil.nextInt(this.random, 16) + 8);
            // Above sea level, a lava lake is still placed 1 time in 10.
            if ((lakePos.getY() < this.world.getSeaLevel()) || (GenUtil.nextInt(this.random, 10) == 0)) {
                this.secondaryOreGen.generate(this.world, this.random, lakePos);
            }
        }
        if (this.generateBonus) {
            // Eight dungeon attempts per chunk at random heights.
            for (int m = 0; m < 8; m++) {
                new DungeonGenerator().generate(this.world, this.random, origin.offset(GenUtil.nextInt(this.random, 16) + 8, GenUtil.nextInt(this.random, 256), GenUtil.nextInt(this.random, 16) + 8));
            }
        }
        if (this.generateFeatures) {
            biome.decorate(this.world, this.random, origin);
        }
    }

    @Override
    public boolean tryPlaceChunk(WorldAccess generator, Chunk chunk, int chunkX, int chunkZ) {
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
        return NameHolder.getWorldName();
    }

    @Override
    public List<Biome.SpawnEntry> getSpawnEntries(EnumCreatureType creatureType, BlockPos pos) {
        Biome biome = this.world.getBiome(pos);
        return biome.getSpawnableList(creatureType);
    }

    @Override
    public BlockPos findNearest(World world, String structureName, BlockPos pos) {
        // Only the one structure name matching RomeoBridge2.readText is answered, and then only by
        // the first stronghold populator.
        if (!GenUtil.isEqual(RomeoBridge2.readText(), structureName)) {
            return null;
        }
        Iterator iterator = GenUtil.iterator(this.populators);
        while (GenUtil.hasNext(iterator)) {
            StructureBase feature = (StructureBase) GenUtil.next(iterator);
            if ((feature instanceof StrongholdStructure)) {
                return feature.locate(world, pos);
            }
        }
        return null;
    }

    @Override
    public int getSeed() {
        return 0;
    }

    /**
     * Runs each populator again for this chunk with no block storage.
     */
    @Override
    public void setChunkAt(Chunk chunk, int chunkX, int chunkZ) {
        Iterator iterator = GenUtil.iterator(this.populators);
        while (GenUtil.hasNext(iterator)) {
            StructureBase feature = (StructureBase) GenUtil.next(iterator);
            feature.generate(this, this.world, chunkX, chunkZ, null);
        }
    }

    @Override
    public Chunk getChunkAt(BlockPos pos) {
        // The arithmetic shift floors block coordinates to chunk coordinates, so x = -1 maps to
        // chunk -1 and x = 17 to chunk 1.
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }
}
