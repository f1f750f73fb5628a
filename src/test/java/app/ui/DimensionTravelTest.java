package app.ui;

import static app.ui.TestServers.onServer;
import static org.junit.Assert.*;

import net.minecraft.block.Block;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A player of a world made on the create-world screen goes through a nether portal and the end
 * portal, and the nether (with its fortress) and the end are made around it as it arrives; the
 * end's exit portal rolls the credits and brings it home.
 */
public class DimensionTravelTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    /** Sets the block where the player stands, as if it had been built there. */
    private static void placeAtFeet(Worker server, PlayerSession player, Block block) throws Exception {
        onServer(server, () -> player.world.setBlockState(new BlockPos(player), block.getDefaultState(), 3));
    }

    /** How many blocks of a kind the chunks from x0, z0 to x1, z1 of the world hold. */
    private static int count(Worker server, int dimension, Block block, int x0, int z0, int x1, int z1) throws Exception {
        return onServer(server, () -> {
            // A chunk is decorated once its neighbours are there: all are loaded before counting.
            for (int cx = x0 - 1; cx <= x1 + 1; ++cx) {
                for (int cz = z0 - 1; cz <= z1 + 1; ++cz) {
                    server.getWorldForDimension(dimension).chunkProvider2.loadChunk(cx, cz);
                }
            }
            int n = 0;
            for (int cx = x0; cx <= x1; ++cx) {
                for (int cz = z0; cz <= z1; ++cz) {
                    Chunk chunk = server.getWorldForDimension(dimension).chunkProvider2.loadChunk(cx, cz);
                    for (int i = 0; i < 65536; ++i) {
                        n += chunk.getBlock(new BlockPos(i & 15, i >> 8, i >> 4 & 15)) == block ? 1 : 0;
                    }
                }
            }
            return n;
        });
    }

    @Test
    public void portalsTakeThePlayerToTheNetherTheEndAndHome() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            // A short view distance keeps the chunks made in each world few.
            client.gameSettings.renderDistanceChunks = 2;
            driver.click(1);
            driver.click(3);
            driver.retype("Travel");
            // With seed 6 the fortress of the nether's first region starts in chunk 8, 5.
            driver.mouse(driver.screen().width / 2, 90);
            driver.type("6");
            driver.click(0);
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            PlayerSession player = server.getPlayerList().getPlayers().get(0);

            // A survival player standing in a portal is taken to the nether after a while.
            BlockPos portal = new BlockPos(player);
            placeAtFeet(server, player, Blocks2.portalBlock);
            driver.until("in the nether", () -> client.player.dimension == -1 && client.player.onGround);
            assertSame(server.getWorldForDimension(-1), player.world);
            assertEquals(portal.getX() / 8.0D, player.posX, 17.0D);
            assertEquals(portal.getZ() / 8.0D, player.posZ, 17.0D);
            // It arrives in a portal made there.
            assertSame(Blocks2.portalBlock, onServer(server, () -> player.world.getBlockState(new BlockPos(player)).getBlock()));
            assertTrue(count(server, -1, Blocks2.netherrack, portal.getX() >> 7, portal.getZ() >> 7, portal.getX() >> 7, portal.getZ() >> 7) > 10000);
            // The fortress of the nether's first region, there with this seed.
            assertTrue(count(server, -1, Blocks2.netherBrick, 6, 3, 10, 7) > 100);
            assertTrue(count(server, -1, Blocks2.soulSandBlock, 6, 3, 10, 7) > 0);

            // The end portal takes it to the platform at the end's spawn, on the end's island.
            placeAtFeet(server, player, Blocks2.endPortal);
            driver.until("in the end", () -> client.player.dimension == 1 && client.player.onGround);
            assertSame(server.getWorldForDimension(1), player.world);
            assertEquals(new BlockPos(100, 50, 0), new BlockPos(player));
            assertSame(Blocks2.obsidian, onServer(server, () -> player.world.getBlockState(new BlockPos(100, 49, 0)).getBlock()));
            assertTrue(count(server, 1, Blocks2.endStone, 4, -2, 8, 2) > 10000);
            // The spikes about the island's middle: obsidian pillars (their bedrock tops burn under
            // the crystals once these tick).
            assertTrue(count(server, 1, Blocks2.obsidian, -3, -3, 2, 2) > 0);

            // A step into an end portal in the end rolls the credits; done with them, the player
            // is taken home, to the world's spawn.
            onServer(server, () -> player.world.setBlockState(new BlockPos(101, 50, 0), Blocks2.endPortal.getDefaultState(), 3));
            driver.until("credits", () -> {
                client.player.setPosition(101.5D, 50.0D, 0.5D);
                return driver.screen() instanceof LoadingTipsScreen;
            });
            driver.key(1);
            driver.until("home", () -> client.player.dimension == 0 && client.player.onGround);
            PlayerSession home = server.getPlayerList().getPlayers().get(0);
            assertSame(server.getWorldForDimension(0), home.world);
            assertEquals(server.getWorldForDimension(0).getSpawnPoint().getX(), home.posX, 20.0D);
        } finally {
            driver.close();
        }
    }
}
