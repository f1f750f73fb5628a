package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The multiplayer server list: servers added, edited and deleted on its screens are kept in the
 * servers file, and a direct connection to an address where nothing answers ends on the
 * disconnected screen.
 */
public class ServerListTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void serversAreKeptInTheServersFileAndDirectConnectReportsTheFailure() throws Exception {
        // The multiplayer screen scans for LAN games.
        TestServers.keepLanOnThisMachine();
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            driver.click(2);
            driver.click(3);
            driver.retype("Box");
            driver.key(15);
            driver.type("127.0.0.1:1");
            driver.click(0);
            ServerList saved = new ServerList(driver.client);
            assertEquals(1, saved.size());
            assertEquals("Box", saved.get(0).serverName);
            assertEquals("127.0.0.1:1", saved.get(0).address);

            driver.mouse(driver.screen().width / 2, 50);
            driver.click(7);
            driver.retype("Crate");
            driver.click(0);
            assertEquals("Crate", new ServerList(driver.client).get(0).serverName);

            driver.mouse(driver.screen().width / 2, 50);
            driver.click(2);
            driver.click(0);
            assertEquals(0, new ServerList(driver.client).size());

            driver.click(4);
            driver.type("127.0.0.1:1");
            driver.click(0);
            driver.until("connection refused", () -> driver.screen() instanceof DisconnectedScreen);
        } finally {
            driver.close();
        }
    }
}
