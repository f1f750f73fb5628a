package app.ui;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import app.bridge2.ClientTexts;
import app.bridge2.DomainNames;
import app.bridge2.StringProvider;

/** Downloads over HTTP (server resource packs, skins) from a small HTTP server on this machine. */
public class HttpDownloadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer http;
    private String base;

    /** Serves the bytes at the path. */
    private void serve(String path, final byte[] body) {
        this.http.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @Before
    public void setUp() throws Exception {
        this.http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        this.http.start();
        this.base = "http://localhost:" + this.http.getAddress().getPort();
    }

    @After
    public void tearDown() {
        this.http.stop(0);
    }

    @Test
    public void serverResourcePackIsDownloadedAndApplied() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipped)) {
            zip.putNextEntry(new ZipEntry(StringProvider.resourceRoot() + "/" + DomainNames.firstDomain() + "/probe"));
            zip.write("from the server".getBytes(StandardCharsets.UTF_8));
        }
        byte[] pack = zipped.toByteArray();
        serve("/pack.zip", pack);
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(pack)) {
            hash.append(String.format("%02x", b));
        }
        ScreenDriver driver = new ScreenDriver(this.tmp.newFolder("game"));
        try {
            ResourcePackRepository packs = driver.client.getResourcePackRepository();
            packs.downloadPack(this.base + "/pack.zip", hash.toString()).get(20, TimeUnit.SECONDS);
            assertEquals(pack.length, new File(new File(driver.client.gameDir, ClientTexts.serverPacksFolder()), hash.toString()).length());
            // The reload with the new pack runs on the client's thread; then the pack serves its resources.
            driver.until("pack applied", () -> "from the server".equals(probe(driver.client)));
        } finally {
            driver.close();
        }
    }

    @Test
    public void failedServerResourcePackDownloadClosesTheProgressScreen() throws Exception {
        // Nothing listens on the port, so the connection is refused and there is no error stream.
        String url = "http://localhost:" + HttpUtils.findFreePort() + "/pack.zip";
        ScreenDriver driver = new ScreenDriver(this.tmp.newFolder("game"));
        try {
            java.util.concurrent.Future<Object> download = driver.client.getResourcePackRepository().downloadPack(url, "");
            driver.until("download ended", download::isDone);
            download.get();
            driver.until("progress screen closed", () -> !(driver.screen() instanceof StatusScreen));
        } finally {
            driver.close();
        }
    }

    /** The probe resource as the client's resources serve it, or null while there is none. */
    private static String probe(GameClient client) {
        try {
            return IOUtils.toString(client.getResourceManager().getResource(new ResourceLocation("probe")).openStream(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Test
    public void skinImageIsDownloadedAndCached() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB), "png", png);
        serve("/skin.png", png.toByteArray());
        // The download goes through the proxy of the client that runs.
        TestServers.client(this.tmp.getRoot(), "Player");
        File cache = new File(this.tmp.getRoot(), "skins/ab/abc");
        ImageDownloader skin = new ImageDownloader(cache, this.base + "/skin.png", null, null);
        skin.load(null);
        long end = System.currentTimeMillis() + 20000L;
        while (skin.image == null && System.currentTimeMillis() < end) {
            Thread.sleep(20L);
        }
        assertEquals(64, skin.image.getWidth());
        assertTrue(cache.isFile());
    }
}
