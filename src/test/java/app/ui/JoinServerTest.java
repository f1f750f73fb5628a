package app.ui;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.common.util.concurrent.ListenableFuture;

import app.bridge2.*;

/** A second client joins the integrated server opened to the network, over TCP on this machine. */
public class JoinServerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A client without a window: it keeps what the connection hands to its thread. */
    static class Client extends GameClient {
        final List<Runnable> handedOver = new ArrayList<Runnable>();

        Client(File dir, String name) {
            super(dir, new Session(name, ""));
        }

        @Override
        public synchronized ListenableFuture<Object> submit(Runnable task) {
            this.handedOver.add(task);
            return super.submit(task);
        }

        synchronized int handedOver() {
            return this.handedOver.size();
        }
    }

    static void await(String what, java.util.concurrent.Callable<Boolean> done, NetworkManager connection) throws Exception {
        long end = System.currentTimeMillis() + 20000L;
        while (!done.call() && System.currentTimeMillis() < end) {
            connection.closeChannel();
            Thread.sleep(20L);
        }
        assertTrue(what, done.call());
    }

    @Test
    public void joinsLogsInAndExchangesPlayPackets() throws Exception {
        final Worker server = TestServers.start(tmp.newFolder("host"), "world", "Join World");
        try {
            int port = Integer.parseInt(server.getWorldDisplayName(BlockKind.SkinType.SURVIVAL, false));
            final Client client = TestServers.prepare(new Client(tmp.newFolder("guest"), "Guest"));
            final NetworkManager connection = NetworkManager.connect(InetAddress.getByName("localhost"), port, false);
            connection.setPacketHandler(new LoginHandler(connection, client, null));
            connection.sendPacket(new HandshakePacket(47, "localhost", port, ConnectionState.LOGIN));
            connection.sendPacket(new LoginStartPacket(client.getSession().getProfile()));

            await("logged in", () -> server.getPlayerList().getPlayerByName("Guest") != null, connection);
            assertTrue(connection.getPacketHandler() instanceof NetworkConnection);
            await("play packets reach the client", () -> client.handedOver() > 0, connection);

            final int before = client.handedOver();
            ((NetworkConnection) connection.getPacketHandler()).sendPacket(new ChatPacket("hello"));
            await("the chat comes back", () -> client.handedOver() > before, connection);
        } finally {
            TestServers.stop(server);
        }
    }
}
