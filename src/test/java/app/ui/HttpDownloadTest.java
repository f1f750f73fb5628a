package app.ui;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.sun.net.httpserver.HttpServer;

/** Downloads over HTTP (server resource packs, skins) from a small HTTP server on this machine. */
public class HttpDownloadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer http;
    private String base;
    private Client client;

    /** A client without a window: what it is handed for its thread is kept, not run. */
    static class Client extends GameClient {
        private int handedOver;

        Client(File dir) {
            super(dir, new Session("Player", ""));
        }

        @Override
        public synchronized ListenableFuture<Object> submit(Runnable task) {
            ++this.handedOver;
            return Futures.immediateFuture(null);
        }

        synchronized int handedOver() {
            return this.handedOver;
        }
    }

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
        this.client = TestServers.prepare(new Client(this.tmp.getRoot()));
    }

    @After
    public void tearDown() {
        this.http.stop(0);
    }

    @Test
    public void serverResourcePackIsDownloadedAndChosen() throws Exception {
        byte[] pack = new byte[5000];
        serve("/pack.zip", pack);
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(pack)) {
            hash.append(String.format("%02x", b));
        }
        File serverPacks = this.tmp.newFolder("server-packs");
        ResourcePackRepository packs = new ResourcePackRepository(this.tmp.newFolder("packs"), serverPacks,
            new FallbackResourcePack(app.util.GenUtil.newMap()), new GsonRegistry(), this.client.gameSettings);
        packs.downloadPack(this.base + "/pack.zip", hash.toString()).get(20, TimeUnit.SECONDS);
        File file = new File(serverPacks, hash.toString());
        assertEquals(pack.length, file.length());
        // The progress screen, then the reload with the new pack, are handed to the client's thread.
        long end = System.currentTimeMillis() + 20000L;
        while (this.client.handedOver() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20L);
        }
        assertEquals(2, this.client.handedOver());
        assertNotNull(packs.getCurrentPack());
    }

    @Test
    public void skinImageIsDownloadedAndCached() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB), "png", png);
        serve("/skin.png", png.toByteArray());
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
