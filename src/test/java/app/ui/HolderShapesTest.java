package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonObject;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bridge2.ClientTexts;
import app.bridge2.ComponentKey;
import app.bridge2.DomainNames;
import app.bridge2.EntryPathKey;
import app.bridge2.FlagKey;
import app.bridge2.HeadingText;
import app.bridge2.MetadataKeys;
import app.bridge2.NoticeText;
import app.bridge2.PackMetaText;
import app.bridge2.StringProvider;
import app.bridge2.WeightKey;

/**
 * Text holders in the shape their callers read them in, on the client: resource packs told apart
 * by their formatted names, language rows with their own name and region.
 */
public class HolderShapesTest {
    private static final String ROOT = StringProvider.resourceRoot() + "/" + DomainNames.firstDomain() + "/";

    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void twoPacksAreListedChosenAndUsedBesideABrokenOne() throws Exception {
        writePack("first", "Home");
        writePack("second", "Away");
        Files.write(new File(packs(), "broken" + NoticeText.notice()).toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            driver.click(4);
            driver.click(105);
            ResourcePackRepository repository = driver.client.getResourcePackRepository();
            assertEquals(2, repository.getEntries().size());
            // Each click moves the top pack of the list not chosen to the chosen list.
            for (int i = 0; i < 2; ++i) {
                driver.pointAt(20, 60);
                driver.mouse(20, 60);
            }

            driver.click(1);
            driver.until("packs used", () -> repository.getSelectedEntries().size() == 2 && driver.screen() instanceof OptionsScreen);
            assertEquals("first", read(driver, "first"));
            assertEquals("second", read(driver, "second"));
        } finally {
            driver.close();
        }
    }

    @Test
    public void languageRowsShowTheirOwnNameAndRegion() throws Exception {
        writePack("first", "Testish");
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            driver.click(4);
            driver.click(105);
            driver.pointAt(20, 60);
            driver.mouse(20, 60);
            driver.click(1);
            driver.until("pack language", () -> row(driver) != null);
            assertTrue(row(driver), row(driver).contains("Testish") && row(driver).contains("first region"));
        } finally {
            driver.close();
        }
    }

    /** The language list's row of the pack's language, or null while it is not listed. */
    private static String row(ScreenDriver driver) {
        for (ResourcePackInfo info : driver.client.getLanguageManager().getAllPacks()) {
            if (info.getName().equals("first_XX")) {
                return info.toString();
            }
        }

        return null;
    }

    private static String read(ScreenDriver driver, String name) throws Exception {
        return IOUtils.toString(driver.client.getResourceManager().getResource(new ResourceLocation(name)).openStream(), StandardCharsets.UTF_8);
    }

    private File packs() {
        File packs = new File(gameDir.getRoot(), ClientTexts.resourcePacksFolder());
        packs.mkdirs();
        return packs;
    }

    /** A zip pack that serves a resource under its own name and lists one language of its own. */
    private void writePack(String name, String languageName) throws Exception {
        JsonObject pack = new JsonObject();
        pack.addProperty(ComponentKey.component(), name);
        pack.addProperty(WeightKey.weight(), 1);
        JsonObject language = new JsonObject();
        language.addProperty(EntryPathKey.path(), name + " region");
        language.addProperty(StringProvider.getTypeKey(), languageName);
        language.addProperty(FlagKey.flag(), false);
        JsonObject languages = new JsonObject();
        languages.add(name + "_XX", language);
        JsonObject meta = new JsonObject();
        meta.add(HeadingText.heading(), pack);
        meta.add(MetadataKeys.metadataSection(), languages);

        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(packs(), name + NoticeText.notice())))) {
            zip.putNextEntry(new ZipEntry(PackMetaText.hint()));
            zip.write(meta.toString().getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(ROOT + name));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
    }
}
