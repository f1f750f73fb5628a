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
        // Waits, at most a minute, for half a second without a tick: a loaded machine may be slow to pause.
        int ticks;
        long end = System.currentTimeMillis() + 60000L;
        do {
            ticks = server.getTickCount();
            Thread.sleep(500L);
        } while (ticks != server.getTickCount() && System.currentTimeMillis() < end);
        assertEquals(ticks, server.getTickCount());
        assertEquals("My World", saved(server).getLevelName());
        assertEquals(server.worlds[0].getTicks(), saved(server).getTotalWorldTime());

        // Back in the game it ticks again; quitting stops it and saves.
        client.currentScreen = null;
        TestServers.awaitTicks(server, 10);
        TestServers.stop(server);
        assertEquals(server.worlds[0].getTicks(), saved(server).getTotalWorldTime());
    }
}
