package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bridge2.DomainNames;
import app.bridge2.ErrataHolder;
import app.bridge2.SaveDirTexts;
import app.bridge2.StringProvider;

/**
 * A world folder's own pack: the server opening the world offers it, the client uses it as the
 * server's pack while the world is open and drops it on leaving.
 */
public class WorldPackTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void theWorldsPackIsUsedWhileItIsOpen() throws Exception {
        File world = new File(new File(gameDir.getRoot(), SaveDirTexts.savesDir()), "packed");
        world.mkdirs();

        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(world, ErrataHolder.readErrata())))) {
            zip.putNextEntry(new ZipEntry(StringProvider.resourceRoot() + "/" + DomainNames.firstDomain() + "/probe"));
            zip.write("from the world".getBytes(StandardCharsets.UTF_8));
        }

        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            assertNull(probe(driver.client));
            driver.client.openSave("packed", "Packed", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.OVERWORLD));
            driver.awaitJoin();
            driver.until("world's pack used", () -> "from the world".equals(probe(driver.client)));

            driver.leaveWorld();
            driver.frames(2);
            assertNull(probe(driver.client));
        } finally {
            driver.close();
        }
    }

    /** The probe resource as the client's resources serve it, or null where none serves it. */
    private static String probe(GameClient client) {
        try (InputStream in = client.getResourceManager().getResource(new ResourceLocation("probe")).openStream()) {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
