package app.ui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bridge2.DialogHeadingProvider;
import app.bridge2.StatusMessageProvider;
import app.bridge2.StringProvider;
import app.bridge2.SystemCategoryTitle;

/** A crash of the integrated server: its report goes to the crash reports folder and the client shows it. */
public class CrashReportTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void serverCrashWritesReportWithItsSectionsAndClientShowsIt() throws Exception {
        DispenserBootstrap.bootstrap();
        GameClient client = new GameClient(gameDir.getRoot(), new Session("Host", ""));

        try {
            client.startGame();
            BlockKind settings = new BlockKind(42L, BlockKind.SkinType.SURVIVAL, true, false, GameType.OVERWORLD);
            final Worker server = new Worker(client, "world", "Crashing World", settings);
            server.startThread();
            TestServers.awaitTicks(server, 1);
            // An entity whose update fails crashes the world's tick.
            server.submit(new Runnable() {
                public void run() {
                    Entity entity = new Entity(server.worlds[0]) {
                        @Override
                        public void onUpdate() {
                            throw new IllegalStateException("entity update failed");
                        }
                    };
                    BlockPos spawn = server.worlds[0].getSpawnPoint();
                    entity.setPosition(spawn.getX() + 0.5D, spawn.getY() + 2.0D, spawn.getZ() + 0.5D);
                    server.worlds[0].spawnEntityInWorld(entity);
                }
            });
            long end = System.currentTimeMillis() + 60000L;
            while (!server.isShuttingDown() && System.currentTimeMillis() < end) {
                Thread.sleep(20L);
            }
            assertTrue(server.isShuttingDown());
            TestServers.stop(server);

            client.runGameLoop();
            assertTrue(client.currentScreen instanceof MessageScreen);
            File[] reports = new File(gameDir.getRoot(), StringProvider.getCrashFolderName()).listFiles();
            assertEquals(1, reports.length);
            String text = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(text.contains(StatusMessageProvider.statusMessage()));
            assertTrue(text.contains("entity update failed"));
            assertTrue(text.contains(DialogHeadingProvider.dialogHeading()));
            assertTrue(text.contains(StringProvider.categoryTitle()));
            assertTrue(text.contains("Crashing World"));
            assertTrue(text.contains(SystemCategoryTitle.readText()));
        } finally {
            client.shutdownClient();
        }
    }
}
