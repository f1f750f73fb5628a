package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bridge2.SaveDirTexts;

/**
 * The singleplayer world list: a world made from it is listed and has its folder; it is renamed,
 * played again under its new name and deleted, all through the list's own screens.
 */
public class WorldListTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void worldIsCreatedRenamedPlayedAndDeletedFromTheList() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        File folder = new File(new File(gameDir.getRoot(), SaveDirTexts.savesDir()), "Alpha");

        try {
            driver.createWorld("Alpha");
            driver.leaveWorld();
            driver.click(1);
            SaveListScreen list = (SaveListScreen) driver.screen();
            assertTrue(folder.isDirectory());
            assertEquals("Alpha", list.getSaveName(0));

            selectFirstWorld(driver);
            driver.click(6);
            driver.retype("Beta");
            driver.click(0);
            assertEquals("Beta", ((SaveListScreen) driver.screen()).getSaveDescription(0));

            selectFirstWorld(driver);
            driver.click(1);
            driver.awaitJoin();
            assertEquals("Beta", driver.client.getIntegratedServer().getWorldForDimension(0).getWorldInfo().getLevelName());
            driver.leaveWorld();

            driver.click(1);
            selectFirstWorld(driver);
            driver.click(2);
            assertTrue(driver.screen() instanceof ConfirmScreen2);
            driver.click(0);
            assertFalse(folder.exists());
            assertTrue(driver.screen() instanceof SaveListScreen);
            assertTrue(driver.client.getSaveLoader().listEntries().isEmpty());
        } finally {
            driver.close();
        }
    }

    private static void selectFirstWorld(ScreenDriver driver) throws Exception {
        driver.robotClick(driver.screen().width / 2, 50, "row selected", () -> driver.button(1).enabled);
    }
}
