package app.ui;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.common.util.concurrent.ListenableFuture;

import app.bridge2.*;

/**
 * A second client joins the integrated server opened to the network with cheats on, over TCP on
 * this machine, and types commands in chat.
 */
public class JoinServerTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static Worker server;
    private static Client client;
    private static NetworkManager connection;

    /** A client without a window: it counts what the connection hands to its thread. */
    static class Client extends GameClient {
        private int handedOver;

        Client(File dir, String name) {
            super(dir, new Session(name, ""));
        }

        @Override
        public synchronized ListenableFuture<Object> submit(Runnable task) {
            ++this.handedOver;
            return super.submit(task);
        }

        synchronized int handedOver() {
            return this.handedOver;
        }
    }

    /** Waits while ticking the client's end of the connection, as the client's loop does. */
    static void await(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000L;
        while (!done.call() && System.currentTimeMillis() < end) {
            connection.tick();
            Thread.sleep(20L);
        }
        assertTrue(what, done.call());
    }

    static PlayerSession guest() {
        return server.getPlayerList().getPlayerByName("Guest");
    }

    static void type(String line) {
        ((NetworkConnection) connection.getPacketHandler()).sendPacket(new ChatPacket(line));
    }

    @BeforeClass
    public static void join() throws Exception {
        TestServers.keepLanOnThisMachine();
        server = TestServers.start(tmp.newFolder("host"), "world", "Join World");
        int port = Integer.parseInt(server.getWorldDisplayName(BlockKind.SkinType.CREATIVE, true));
        client = TestServers.prepare(new Client(tmp.newFolder("guest"), "Guest"));
        connection = NetworkManager.connect(InetAddress.getByName("localhost"), port, false);
        connection.setPacketHandler(new LoginHandler(connection, client, null));
        connection.sendPacket(new HandshakePacket(47, "localhost", port, ConnectionState.LOGIN));
        connection.sendPacket(new LoginStartPacket(client.getSession().getProfile()));
        await("logged in", () -> guest() != null);
        // Players joining over the network get the game mode the world was opened with.
        assertEquals(BlockKind.SkinType.CREATIVE, guest().interactionManager.getGameType());
    }

    @AfterClass
    public static void stop() throws Exception {
        TestServers.stop(server);
    }

    @Test
    public void loginLeadsToPlayPacketsBothWays() throws Exception {
        assertTrue(connection.getPacketHandler() instanceof NetworkConnection);
        await("the join reaches the client", () -> client.handedOver() > 0);
        int before = client.handedOver();
        type("hello");
        await("the chat comes back", () -> client.handedOver() > before);
    }

    @Test
    public void commandsTypedInChatWork() throws Exception {
        type("/" + TimeCommandNameSource.fetchName() + " " + SetOptionSource.fetchSetOption() + " 5000");
        await("time set", () -> server.worlds[0].getWorldTime() >= 5000L && server.worlds[0].getWorldTime() < 6000L);
        type("/" + UsageBridge.fetchName() + " 2");
        await("game mode", () -> guest().interactionManager.getGameType() == BlockKind.SkinType.ADVENTURE);
        type("/" + PlaceNameSource.fetchName() + " Guest 1 5");
        await("given", () -> guest().inventory.hasItem(Item.fromBlock(net.minecraft.block.Block.getBlockById(1))));
        type("/" + CommentBridge.getComment() + " 30 Guest");
        await("experience", () -> guest().experienceTotal == 30);
    }
}
