package app.ui;

import static org.junit.Assert.*;

import java.lang.reflect.Method;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The multiplayer list's server ping against the integrated server opened to the network. */
public class ServerPingTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static Worker server;
    private static String address;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServers.keepLanOnThisMachine();
        server = TestServers.start(tmp.getRoot(), "world", "Ping World");
        address = "localhost:" + server.getWorldDisplayName(BlockKind.SkinType.SURVIVAL, false);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        TestServers.stop(server);
    }

    @Test
    public void statusReplyAndPongAreRead() throws Exception {
        ServerInfo info = new ServerInfo("Test", address, false);
        ServerConnector pinger = new ServerConnector();
        pinger.connect(info);
        long end = System.currentTimeMillis() + 10000L;
        while (info.pingTime < 0L && System.currentTimeMillis() < end) {
            pinger.tickConnections();
            Thread.sleep(20L);
        }
        assertTrue(info.pingTime >= 0L);
        assertEquals("Ping World" + StringKeys.RESET, info.motd);
        assertEquals(47, info.protocolVersion);
        assertEquals(server.getServerName(), info.versionName);
    }

    @Test
    public void hostedServerPingReadsTheOnlineCount() throws Exception {
        long end = System.currentTimeMillis() + 10000L;
        // The server fills in its player counts on its first tick.
        while (server.getMessenger().getPlayers() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20L);
        }
        VersionInfo2 info = new VersionInfo2();
        ServerPinger pinger = new ServerPinger();
        pinger.ping(address, info);
        while (info.version == null && System.currentTimeMillis() < end) {
            pinger.tick();
            Thread.sleep(20L);
        }
        assertEquals("0", info.version);
    }

    @Test
    public void legacyPingIsAnswered() throws Exception {
        ServerInfo info = new ServerInfo("Test", address, false);
        Method legacy = ServerConnector.class.getDeclaredMethod("pingServer", ServerInfo.class);
        legacy.setAccessible(true);
        legacy.invoke(new ServerConnector(), info);
        long end = System.currentTimeMillis() + 10000L;
        while (info.protocolVersion != -1 && System.currentTimeMillis() < end) {
            Thread.sleep(20L);
        }
        assertEquals(-1, info.protocolVersion);
        assertEquals(server.getServerName(), info.versionName);
        assertEquals("Ping World", info.motd);
    }
}
