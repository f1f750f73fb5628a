package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The integrated server the client starts for a singleplayer world. */
public class IntegratedServerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The world's level data as saved on disk. */
    private static Options saved(Worker server) {
        return server.getSaveHandler().getEntry("world");
    }

    @Test
    public void startsTheChosenWorldTicksSavesOnPauseAndQuitAndStops() throws Exception {
        GameClient client = TestServers.client(this.tmp.getRoot(), "Host");
        Worker server = TestServers.start(client, "world", "My World");
        long time = server.worlds[0].getTicks();
        TestServers.awaitTicks(server, 10);
        assertTrue(server.worlds[0].getTicks() > time);

        // The player opens the pause menu: the server saves once and stops ticking.
        client.player = new ClientPlayer(client, server.worlds[0], new NetworkConnection(client, null, null, null), null);
        client.currentScreen = new MainMenuScreen();
        Thread.sleep(500L);
        int ticks = server.getTickCount();
        long pausedAt = server.worlds[0].getTicks();
        Thread.sleep(500L);
        assertEquals(ticks, server.getTickCount());
        assertEquals("My World", saved(server).getLevelName());
        assertEquals(pausedAt, saved(server).getTotalWorldTime());

        // Back in the game it ticks again; quitting stops it and saves.
        client.currentScreen = null;
        TestServers.awaitTicks(server, 10);
        TestServers.stop(server);
        assertEquals(server.worlds[0].getTicks(), saved(server).getTotalWorldTime());
    }
}
