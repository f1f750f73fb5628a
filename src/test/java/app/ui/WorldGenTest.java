package app.ui;

import static org.junit.Assert.*;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The terrain of new worlds: the overworld, the end and the saved nether, the classic superflat preset and customized settings. */
public class WorldGenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The registries are filled first, as the program's start does. */
    @BeforeClass
    public static void bootstrap() {
        DispenserBootstrap.bootstrap();
    }

    /**
     * Makes a new world as the create-world screen has the client start it; the spawn area is not
     * loaded ahead (a stop asked for while the server starts cuts that short): the checks load the
     * chunks they read.
     */
    private Worker start(String folder, long seed, GameType type, String options) throws IOException {
        BlockKind settings = new BlockKind(seed, BlockKind.SkinType.SURVIVAL, true, false, type);
        settings.setGeneratorOptions(options);
        Worker server = new Worker(TestServers.client(tmp.getRoot(), "Host"), folder, folder, settings);
        server.stopServer();
        server.initServer();
        return server;
    }

    /** How many blocks of a kind the chunks from x0, z0 to x1, z1 hold; they are generated as needed. */
    private static int count(WorldServer world, Block block, int x0, int z0, int x1, int z1) {
        int n = 0;
        for (int cx = x0; cx <= x1; ++cx) {
            for (int cz = z0; cz <= z1; ++cz) {
                Chunk chunk = world.chunkProvider2.loadChunk(cx, cz);
                for (int i = 0; i < 65536; ++i) {
                    n += chunk.getBlock(new BlockPos(i & 15, i >> 8, i >> 4 & 15)) == block ? 1 : 0;
                }
            }
        }
        return n;
    }

    @Test(timeout = 300000L)
    public void overworldFollowsItsSeedAndBiomeLayers() throws Exception {
        Worker first = start("a", 5L, GameType.OVERWORLD, "");
        Worker same = start("b", 5L, GameType.OVERWORLD, "");
        Worker other = start("c", 6L, GameType.OVERWORLD, "");
        WorldServer world = first.worlds[0];
        BlockPos spawn = world.getSpawnPoint();
        assertEquals(spawn, same.worlds[0].getSpawnPoint());
        Chunk chunk = world.chunkProvider2.loadChunk(spawn.getX() >> 4, spawn.getZ() >> 4);
        Chunk twin = same.worlds[0].chunkProvider2.loadChunk(spawn.getX() >> 4, spawn.getZ() >> 4);
        Chunk unlike = other.worlds[0].chunkProvider2.loadChunk(spawn.getX() >> 4, spawn.getZ() >> 4);
        int differ = 0;
        for (int i = 0; i < 65536; ++i) {
            BlockPos pos = new BlockPos(i & 15, i >> 8, i >> 4 & 15);
            assertSame(chunk.getBlockState(pos), twin.getBlockState(pos));
            differ += chunk.getBlockState(pos) == unlike.getBlockState(pos) ? 0 : 1;
        }
        assertTrue(differ > 1000);
        assertSame(Blocks2.bedrockBlock, chunk.getBlock(new BlockPos(0, 0, 0)));

        // The climate zones give the warm and rare biomes too.
        Set<Biome> biomes = new HashSet<Biome>();
        for (int x = -6000; x <= 6000; x += 200) {
            for (int z = -6000; z <= 6000; z += 200) {
                biomes.add(world.getBiomeProvider().getBiome(new BlockPos(x, 0, z)));
            }
        }
        assertTrue(biomes.size() > 25);
        assertTrue(biomes.containsAll(Arrays.asList(Biome.jungle, Biome.roofedForest, Biome.megaTaiga, Biome.mesaPlateau, Biome.swampland)));

        // A jungle is decorated with its trees and vines.
        BlockPos jungle = world.getBiomeProvider().findBiomePos(0, 0, 1000, Arrays.asList(Biome.jungle), new Random(0L));
        int jx = jungle.getX() >> 4;
        int jz = jungle.getZ() >> 4;
        assertTrue(count(world, Blocks2.vineBlock, jx - 1, jz - 1, jx + 1, jz + 1) > 0);
        first.shutdown();
        same.shutdown();
        other.shutdown();
    }

    @Test(timeout = 300000L)
    public void endDragonAndSavedNether() throws Exception {
        // (The nether and the end reached through portals: DimensionTravelTest.)
        Worker server = start("w", 6L, GameType.OVERWORLD, "");
        WorldServer end = server.getWorldForDimension(1);
        assertTrue(count(end, Blocks2.endStone, -1, -1, 1, 1) > 10000);
        boolean dragon = false;
        for (Entity entity : end.loadedEntities) {
            dragon |= entity instanceof EnderDragon;
        }
        assertTrue(dragon);

        // The nether's chunks (which keep no sky light) are saved with the world and read back.
        WorldServer nether = server.getWorldForDimension(-1);
        BlockPos mark = new BlockPos(8, 40, 8);
        nether.setBlockState(mark, Blocks2.endStone.getDefaultState(), 3);
        server.shutdown();
        server = start("w", 6L, GameType.OVERWORLD, "");
        assertSame(Blocks2.endStone, server.getWorldForDimension(-1).getBlockState(mark).getBlock());
        server.shutdown();
    }

    @Test(timeout = 300000L)
    public void classicFlatPresetHasVillages() throws Exception {
        // (The water preset picked in the preset list, and the debug world: WorldTypesTest.)
        Field presets = WorldPresetScreen.class.getDeclaredField("presets");
        presets.setAccessible(true);
        List<?> list = (List<?>) presets.get(null);
        Worker server = start("classic", 1L, GameType.FLAT, ((WorldPresetScreen.Preset) list.get(0)).exportedSettings);
        WorldServer world = server.worlds[0];
        // The chunks about the spawn are made, with the village there.
        assertTrue(count(world, Blocks2.grassBlock, -4, -4, 4, 4) > 0);
        assertSame(Blocks2.bedrockBlock, world.getBlockState(new BlockPos(7, 0, 7)).getBlock());
        assertSame(Blocks2.dirtBlock, world.getBlockState(new BlockPos(7, 2, 7)).getBlock());
        assertSame(Blocks2.grassBlock, world.getBlockState(new BlockPos(7, 3, 7)).getBlock());
        assertSame(Biome.plains, world.getBiome(new BlockPos(7, 0, 7)));
        boolean village = false;
        for (Entity entity : world.loadedEntities) {
            village |= entity instanceof VillagerEntity;
        }
        assertTrue(village);
        server.shutdown();
    }

    @Test(timeout = 300000L)
    public void customizedSettingsApply() throws Exception {
        TuningConfig.TuningConfigBuilder settings = new TuningConfig.TuningConfigBuilder();
        settings.flagMask = 90;
        // The stored index skips two biome ids from hell's on, so it survives a save and load.
        settings.layerIndex = Biome.hell.id;
        assertEquals(settings.layerIndex, TuningConfig.TuningConfigBuilder.fromJson(settings.toString()).layerIndex);
        assertEquals(Biome.hell.id + 2, TuningConfig.TuningConfigBuilder.fromJson(settings.toString()).build().layerIndex);
        settings.layerIndex = Biome.desert.id;
        Worker server = start("custom", 3L, GameType.CUSTOMIZED, settings.toString());
        WorldServer world = server.worlds[0];
        assertEquals(90, world.getSeaLevel());
        for (int x = -2000; x <= 2000; x += 100) {
            Biome biome = world.getBiome(new BlockPos(x, 0, x / 2));
            assertTrue(biome == Biome.desert || biome == Biome.desertHills || biome == Biome.river);
        }
        server.shutdown();
    }
}
