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

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bridge2.ClientTexts;
import app.bridge2.ComponentKey;
import app.bridge2.DomainNames;
import app.bridge2.HeadingText;
import app.bridge2.NoticeText;
import app.bridge2.PackMetaText;
import app.bridge2.RegisterCrashText;
import app.bridge2.StringProvider;
import app.bridge2.WeightKey;

/**
 * A failure while the client starts: its crash report goes to the crash reports folder and the
 * start ends. (A class of its own: the half-started client is left as the ended process leaves it.)
 */
public class StartCrashTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void fontImageNotAnImageInAChosenPackLeavesACrashReportAtTheStart() throws Exception {
        JsonObject pack = new JsonObject();
        pack.addProperty(ComponentKey.component(), "broken font");
        pack.addProperty(WeightKey.weight(), 1);
        JsonObject meta = new JsonObject();
        meta.add(HeadingText.heading(), pack);
        File packs = new File(gameDir.getRoot(), ClientTexts.resourcePacksFolder());
        packs.mkdirs();

        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(packs, "font" + NoticeText.notice())))) {
            zip.putNextEntry(new ZipEntry(PackMetaText.hint()));
            zip.write(meta.toString().getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(StringProvider.resourceRoot() + "/" + DomainNames.firstDomain() + "/" + ClientTexts.fontTexture()));
            zip.write("not an image".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }

        // The pack was left chosen at the last run.
        GameSettings options = new GameSettings(null, gameDir.getRoot());
        options.resourcePacks.add("font" + NoticeText.notice());
        options.saveOptions();
        DispenserBootstrap.bootstrap();
        new GameClient(gameDir.getRoot(), new Session("Tester", "")).run();

        File[] reports = new File(gameDir.getRoot(), StringProvider.getCrashFolderName()).listFiles();
        assertEquals(1, reports.length);
        String text = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains(RegisterCrashText.description()));
    }
}
