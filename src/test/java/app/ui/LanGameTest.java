package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Opening a world to the local network and finding it from the multiplayer screen's LAN scan. */
public class LanGameTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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
            long end = System.currentTimeMillis() + 10000L;
            while (!found.isChanged() && System.currentTimeMillis() < end) {
                Thread.sleep(50L);
            }
            assertEquals(1, found.getPeers().size());
            MulticastDiscovery.PeerEntry peer = found.getPeers().get(0);
            assertEquals(server.getMotd(), peer.getName());
            HostAndPort address = HostAndPort.fromString(peer.getAddress());
            assertEquals(Integer.parseInt(port), address.getPort());
        } finally {
            scan.interrupt();
            TestServers.stop(server);
        }
    }
}
