package app.ui;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import app.bridge2.ClientTexts;
import app.bridge2.DomainNames;
import app.bridge2.StringProvider;

/**
 * Playing on a world another game opened to the network, from the multiplayer screen: the list's
 * player count, the server's resource pack (used while there), leaving to the list, and the host
 * quitting.
 */
public class MultiplayerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void keepLanOnThisMachine() throws Exception {
        TestServers.keepLanOnThisMachine();
    }

    @Test
    public void guestGetsTheServerPackLeavesToTheListAndIsDisconnectedWhenTheHostQuits() throws Exception {
        // The host offers a pack served over HTTP on this machine.
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            zip.putNextEntry(new ZipEntry(StringProvider.resourceRoot() + "/" + DomainNames.firstDomain() + "/probe"));
            zip.write("from the host".getBytes(StandardCharsets.UTF_8));
        }
        byte[] pack = zipped.toByteArray();
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(pack)) {
            hash.append(String.format("%02x", b));
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/pack.zip", exchange -> {
            exchange.sendResponseHeaders(200, pack.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(pack);
            }
        });
        http.start();
        // The host's game, without a window, is made before the guest's: the guest's is the one
        // the program's singletons stand for.
        GameClient hostGame = new GameClient(this.tmp.newFolder("host"), new Session("Host", ""));
        hostGame.gameSettings = new GameSettings(hostGame, hostGame.gameDir);
        ScreenDriver driver = new ScreenDriver(this.tmp.newFolder("guest"));
        Worker host = TestServers.start(hostGame, "world", "Guest World");
        host.setVersionInfo("http://localhost:" + http.getAddress().getPort() + "/pack.zip", hash.toString());
        String address = "localhost:" + host.getWorldDisplayName(BlockKind.SkinType.SURVIVAL, false);

        try {
            // The list shows online/max: none of the 8 places is taken yet.
            ServerInfo info = new ServerInfo("Host", address, false);
            ServerConnector pinger = new ServerConnector();
            pinger.connect(info);
            long end = System.currentTimeMillis() + 10000L;
            while (info.pingTime < 0L && System.currentTimeMillis() < end) {
                pinger.tickConnections();
                Thread.sleep(20L);
            }
            assertEquals(StringKeys.GRAY + "0" + StringKeys.RESET + StringProvider.getSeparator() + StringKeys.GRAY + "8", info.statusText);

            driver.click(2);
            join(driver, address);
            driver.until("pack used", () -> "from the host".equals(probe(driver.client)));
            assertEquals(pack.length, new File(new File(driver.client.gameDir, ClientTexts.serverPacksFolder()), hash.toString()).length());

            driver.client.displayInGameMenu();
            driver.click(1);
            assertTrue(driver.screen() instanceof BookScreen);
            driver.until("pack dropped", () -> probe(driver.client) == null);

            join(driver, address);
            TestServers.stop(host);
            long quit = System.currentTimeMillis();
            driver.until("disconnected", () -> driver.screen() instanceof DisconnectedScreen);
            assertTrue(System.currentTimeMillis() - quit < 5000L);
            driver.click(0);
            assertTrue(driver.screen() instanceof BookScreen);
        } finally {
            driver.close();
            TestServers.stop(host);
            http.stop(0);
        }
    }

    /** From the multiplayer screen: direct connect to the address, until the world is joined. */
    private static void join(ScreenDriver driver, String address) throws Exception {
        driver.click(4);
        driver.retype(address);
        driver.click(0);
        driver.awaitJoin();
    }

    /** The probe resource as the client's resources serve it, or null while there is none. */
    private static String probe(GameClient client) {
        try {
            return IOUtils.toString(client.getResourceManager().getResource(new ResourceLocation("probe")).openStream(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
