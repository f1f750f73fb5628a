package app.ui;

import static org.junit.Assert.*;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.server.GameServer;

/** Starts the integrated server the way the client does, for the server and network tests. */
final class TestServers {
    /** A client without a window, with what its start sets up before a world is opened. */
    static GameClient client(File dir, String name) {
        return prepare(new GameClient(dir, new Session(name, "")));
    }

    static <T extends GameClient> T prepare(T client) {
        DispenserBootstrap.bootstrap();
        client.gameSettings = new GameSettings(client, client.gameDir);
        DisplayConfig.init(client.gameSettings);
        new PackSelection(new GsonRegistry(), client.gameSettings.language);
        return client;
    }

    /** Keeps announcing and scanning for LAN games on this machine: the setting names the loopback interface. */
    static void keepLanOnThisMachine() throws java.io.IOException {
        System.setProperty(app.bridge2.LanSettingText.interfaceProperty(), java.net.NetworkInterface.getByInetAddress(java.net.InetAddress.getLoopbackAddress()).getName());
    }

    static Worker start(File dir, String folder, String name) throws InterruptedException {
        return start(client(dir, "Host"), folder, name);
    }

    /** Starts a creative world for the client, as it opens one, and waits until it ticks. */
    static Worker start(GameClient client, String folder, String name) throws InterruptedException {
        BlockKind settings = new BlockKind(42L, BlockKind.SkinType.CREATIVE, false, false, GameType.OVERWORLD);
        Worker server = new Worker(client, folder, name, settings);
        server.startThread();
        awaitTicks(server, 1);
        return server;
    }

    static void awaitTicks(Worker server, int ticks) throws InterruptedException {
        int until = server.getTickCount() + ticks;
        long end = System.currentTimeMillis() + 120000L;
        while (server.getTickCount() < until && System.currentTimeMillis() < end) {
            Thread.sleep(20L);
        }
        assertTrue("server ticks", server.getTickCount() >= until);
    }

    /** Runs the task on the server's thread, between its ticks, and hands back its result. */
    static <T> T onServer(GameServer server, Callable<T> task) throws Exception {
        return server.submitTask(task).get(60L, TimeUnit.SECONDS);
    }

    /** Stops the server as the client does on quitting and waits for its thread to end. */
    static void stop(Worker server) throws InterruptedException {
        server.stopServer();
        long end = System.currentTimeMillis() + 60000L;
        while (!server.isStopped() && System.currentTimeMillis() < end) {
            Thread.sleep(20L);
        }
        assertTrue("server stopped", server.isStopped());
    }
}
