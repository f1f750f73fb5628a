package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonObject;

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
import app.bridge2.PackNames;
import app.bridge2.StringProvider;
import app.bridge2.WeightKey;

/**
 * A chosen pack declaring two languages but not the default: the language screen lists the
 * default beside them, and choosing a row switches the language.
 */
public class LanguageListTest {
    private static final String ROOT = StringProvider.resourceRoot() + "/" + DomainNames.firstDomain() + "/";

    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void defaultLanguageIsListedBesideThePacksOnesAndChoosingOneSwitches() throws Exception {
        writePack();
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            driver.click(4);
            driver.click(105);
            driver.pointAt(20, 60);
            driver.mouse(20, 60);
            driver.click(1);
            driver.until("pack chosen", () -> !driver.client.getResourcePackRepository().getSelectedEntries().isEmpty() && driver.screen() instanceof OptionsScreen);
            driver.click(102);
            driver.frames(2);
            assertEquals(3, rows((ProfileSelectScreen) driver.screen()));

            // Rows are 18 high from 4 below the list's top at 32, sorted by name: the default,
            // then the pack's two.
            driver.robotClick(driver.screen().width / 2, 36 + 18 * 2 + 9, "second language chosen", () -> "bb_BB".equals(driver.client.gameSettings.language));
            driver.click(6);
            assertEquals("Optionen", ((OptionsScreen) driver.screen()).title);
            driver.click(102);
            driver.robotClick(driver.screen().width / 2, 36 + 9, "default language chosen", () -> PackNames.defaultPackName().equals(driver.client.gameSettings.language));
            driver.click(6);
            assertEquals(StringProvider.optionsTitleKey(), ((OptionsScreen) driver.screen()).title);
        } finally {
            driver.close();
        }
    }

    /** The number of rows of the language screen's list. */
    private static int rows(ProfileSelectScreen screen) throws Exception {
        Field list = ProfileSelectScreen.class.getDeclaredField("list");
        list.setAccessible(true);
        return ((ProfileSelectScreen.ProfileList) list.get(screen)).getSize();
    }

    private void writePack() throws Exception {
        JsonObject pack = new JsonObject();
        pack.addProperty(ComponentKey.component(), "languages");
        pack.addProperty(WeightKey.weight(), 1);
        JsonObject languages = new JsonObject();
        languages.add("aa_AA", language("First"));
        languages.add("bb_BB", language("Second"));
        JsonObject meta = new JsonObject();
        meta.add(HeadingText.heading(), pack);
        meta.add(MetadataKeys.metadataSection(), languages);
        File packs = new File(gameDir.getRoot(), ClientTexts.resourcePacksFolder());
        packs.mkdirs();

        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(packs, "languages" + NoticeText.notice())))) {
            zip.putNextEntry(new ZipEntry(PackMetaText.hint()));
            zip.write(meta.toString().getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(ROOT + "bb_BB"));
            zip.write((StringProvider.optionsTitleKey() + "=Optionen\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
    }

    private static JsonObject language(String name) {
        JsonObject language = new JsonObject();
        language.addProperty(EntryPathKey.path(), "Region");
        language.addProperty(StringProvider.getTypeKey(), name);
        language.addProperty(FlagKey.flag(), false);
        return language;
    }
}
