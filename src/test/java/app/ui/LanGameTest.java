package app.ui;

import static org.junit.Assert.*;

import java.net.InetAddress;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Opening a world to the local network and finding it from the multiplayer screen's LAN scan,
 * both kept on this machine's loopback interface by the LAN interface setting.
 */
public class LanGameTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void keepLanOnThisMachine() throws Exception {
        TestServers.keepLanOnThisMachine();
    }

    @Test
    public void openedWorldIsFoundByTheLanScan() throws Exception {
        MulticastDiscovery.PeerRegistry found = new MulticastDiscovery.PeerRegistry();
        MulticastDiscovery.MulticastListener scan = new MulticastDiscovery.MulticastListener(found);
        scan.start();
        Worker server = TestServers.start(tmp.getRoot(), "world", "Lan World");
        try {
            String port = server.getWorldDisplayName(BlockKind.SkinType.SURVIVAL, false);
            assertNotNull(port);
            assertTrue(server.isPublic());
            // Other games on this machine may announce too: the peer is the one with this port.
            MulticastDiscovery.PeerEntry peer = null;
            long end = System.currentTimeMillis() + 10000L;
            while (peer == null && System.currentTimeMillis() < end) {
                Thread.sleep(50L);
                for (MulticastDiscovery.PeerEntry p : found.getPeers()) {
                    peer = HostAndPort.fromString(p.getAddress()).getPort() == Integer.parseInt(port) ? p : peer;
                }
            }
            assertNotNull(peer);
            assertEquals(server.getMotd(), peer.getName());
            // It came over the loopback interface.
            assertTrue(InetAddress.getByName(HostAndPort.fromString(peer.getAddress()).getHost()).isLoopbackAddress());
        } finally {
            scan.interrupt();
            TestServers.stop(server);
        }
    }
}
