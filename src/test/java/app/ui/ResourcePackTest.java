package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import paulscode.sound.Library;
import paulscode.sound.SoundSystem;
import paulscode.sound.Source;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bridge2.ClientTexts;
import app.bridge2.ComponentKey;
import app.bridge2.DomainNames;
import app.bridge2.EntryPathKey;
import app.bridge2.FlagKey;
import app.bridge2.HeadingText;
import app.bridge2.MessageHolder22;
import app.bridge2.MessageHolder6;
import app.bridge2.MetadataKeys;
import app.bridge2.NoticeText;
import app.bridge2.PackMetaText;
import app.bridge2.PackNames;
import app.bridge2.SoundCategoryNames;
import app.bridge2.StringProvider;
import app.bridge2.TextBridge282;
import app.bridge2.WeightKey;

/**
 * A zip pack in the packs folder: it is listed, chosen on the pack screen and then serves its
 * resources, its sound list, its languages and its models (the item frame's, found by the frame's
 * renderer); choosing a language reloads the translations.
 */
public class ResourcePackTest {
    private static final String LANGUAGE = "xx_XX";
    private static final String ROOT = StringProvider.resourceRoot() + "/" + DomainNames.firstDomain() + "/";

    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void chosenZipPackServesItsResourcesAndItsSoundsPlay() throws Exception {
        writePack();
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            choosePack(driver);
            assertEquals("from the pack", IOUtils.toString(driver.client.getResourceManager().getResource(new ResourceLocation("probe")).openStream(), StandardCharsets.UTF_8));

            // A button's click sound, listed in the pack's sound list, goes to the sound device
            // with the pack's sound file. The device starts on its own thread.
            driver.until("sound device started", () -> device(driver.client.getSoundHandler()) != null);
            driver.click(200);
            Source played = device(driver.client.getSoundHandler()).values().iterator().next();
            assertEquals("sound", IOUtils.toString(played.url.openStream(), StandardCharsets.UTF_8));
        } finally {
            driver.close();
        }
    }

    @Test
    public void languageOfThePackIsListedAndChoosingItReloadsTheTranslations() throws Exception {
        writePack();
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            choosePack(driver);
            driver.click(102);
            int row = 0;

            for (ResourcePackInfo info : driver.client.getLanguageManager().getAllPacks()) {
                if (info.getName().equals(LANGUAGE)) {
                    break;
                }

                ++row;
            }

            // Rows are 18 high from 4 below the list's top at 32.
            driver.robotClick(driver.screen().width / 2, 36 + 18 * row + 9, "language chosen", () -> LANGUAGE.equals(driver.client.gameSettings.language));
            driver.click(6);
            assertEquals("Optionen", ((OptionsScreen) driver.screen()).title);
            assertEquals(LANGUAGE, new GameSettings(null, gameDir.getRoot()).language);
        } finally {
            driver.close();
        }
    }

    @Test
    public void frameRendererFindsTheFrameModelsOfThePack() throws Exception {
        writePack();
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            choosePack(driver);
            ModelManager models = driver.client.getModelManager();
            EntityRenderBase frames = driver.client.getRenderManager().getRenderer(ItemCollector.class);

            // The empty frame's model and the one of a frame holding a map.
            for (String name : new String[] {"normalModel", "glowingModel"}) {
                Field field = ItemFrameRenderer.class.getDeclaredField(name);
                field.setAccessible(true);
                assertNotSame(name, models.getMissingModel(), models.getModel((ModelLocation) field.get(frames)));
            }
        } finally {
            driver.close();
        }
    }

    @Test
    public void packChosenAndRemovedInAWorldHasItsCellsBuiltAnew() throws Exception {
        writePack();
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            driver.createWorld("Packed");
            ClientPlayer player = driver.client.player;
            BlockPos feet = new BlockPos(player.posX, player.posY, player.posZ);

            // The cells built from the old sheet are thrown away when the pack goes on and
            // again when it goes off.
            for (int packs : new int[] {2, 1}) {
                Cell cell = driver.client.renderGlobal.getCell(feet);
                driver.client.displayInGameMenu();
                driver.click(0);
                movePack(driver, packs == 1);
                driver.until("resources reloaded", () -> driver.client.getLanguageManager().getAllPacks().size() == packs);
                assertNotSame(cell, driver.client.renderGlobal.getCell(feet));
            }
        } finally {
            driver.close();
        }
    }

    /** The sources of the sound device, read from the sound handler's fields; null before it starts. */
    private static Map<String, Source> device(ModuleManager handler) {
        try {
            Field handlers = ModuleManager.class.getDeclaredField("handlers");
            handlers.setAccessible(true);
            SoundManager manager = (SoundManager) handlers.get(handler);

            if (!manager.initialized) {
                return null;
            }

            Field library = SoundSystem.class.getDeclaredField("soundLibrary");
            library.setAccessible(true);
            return ((Library) library.get(manager.soundSystem)).getSources();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** From the title screen: moves the pack to the chosen list and leaves the pack screen. */
    private static void choosePack(ScreenDriver driver) throws Exception {
        driver.click(4);
        movePack(driver, false);
        driver.until("resources reloaded", () -> !driver.client.getResourcePackRepository().getSelectedEntries().isEmpty() && driver.client.getLanguageManager().getAllPacks().size() == 2);
        assertTrue(driver.screen() instanceof OptionsScreen);
    }

    /**
     * From the options screen: moves the pack to the other list by its icon (the chosen list is
     * right of the middle) and leaves the pack screen.
     */
    private static void movePack(ScreenDriver driver, boolean chosen) throws Exception {
        driver.click(105);
        int x = chosen ? driver.screen().width / 2 + 15 : 20;
        driver.pointAt(x, 60);
        driver.mouse(x, 60);
        driver.click(1);
    }

    private void writePack() throws Exception {
        JsonObject pack = new JsonObject();
        pack.addProperty(ComponentKey.component(), "test pack");
        pack.addProperty(WeightKey.weight(), 1);
        JsonObject languages = new JsonObject();
        languages.add(PackNames.defaultPackName(), language("Home"));
        languages.add(LANGUAGE, language("Testish"));
        JsonObject meta = new JsonObject();
        meta.add(HeadingText.heading(), pack);
        meta.add(MetadataKeys.metadataSection(), languages);

        JsonObject event = new JsonObject();
        event.addProperty(StringProvider.categoryKey(), SoundCategoryNames.master());
        JsonArray entries = new JsonArray();
        entries.add(new com.google.gson.JsonPrimitive("click"));
        event.add(StringProvider.entriesKey(), entries);
        JsonObject sounds = new JsonObject();
        sounds.add(StringProvider.coverResourcePath(), event);

        File packs = new File(gameDir.getRoot(), ClientTexts.resourcePacksFolder());
        packs.mkdirs();

        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(packs, "test" + NoticeText.notice())))) {
            entry(zip, PackMetaText.hint(), meta.toString());
            entry(zip, ROOT + "probe", "from the pack");
            entry(zip, ROOT + LANGUAGE, StringProvider.optionsTitleKey() + "=Optionen\n");
            entry(zip, ROOT + StringProvider.listResourcePath(), sounds.toString());
            entry(zip, ROOT + StringProvider.filePathPrefix() + "click" + StringProvider.filePathSuffix(), "sound");
            // The item frame's model: one face of a thin plate at the back of the block.
            entry(zip, ROOT + MessageHolder6.pathPrefix() + StringProvider.locationPathPrefix() + TextBridge282.text28() + MessageHolder22.fileSuffix(), "{\"" + StringProvider.entriesKey()
                    + "\":[{\"" + StringProvider.fromKey() + "\":[2,2,15],\"" + StringProvider.toKey() + "\":[14,14,16],\"" + StringProvider.facesKey() + "\":{\""
                    + EnumFacing.NORTH.getName() + "\":{\"" + StringProvider.textureKey() + "\":\"plate\"}}}]}");
        }
    }

    private static JsonObject language(String name) {
        JsonObject language = new JsonObject();
        language.addProperty(EntryPathKey.path(), "Region");
        language.addProperty(StringProvider.getTypeKey(), name);
        language.addProperty(FlagKey.flag(), false);
        return language;
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
