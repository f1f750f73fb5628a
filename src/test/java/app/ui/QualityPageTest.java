package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.Display;

/**
 * The quality page of the video settings: each of its rows is saved to the options file and read
 * back by the settings of the next start, and its clouds row turns the cloud layer off.
 */
public class QualityPageTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void rowsAreKeptAndTheCloudsRowTurnsTheCloudsOff() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameSettings settings = driver.client.gameSettings;
        int clouds = GameSettings.SettingOption.ROW_FIVE_LEFT.getId();
        List<Integer> rows = new ArrayList<>();
        int on;
        int off;

        try {
            driver.createWorld("Clouds");
            settings.hideGui = true;
            // Each row of the quality page once: the clouds row steps from its default (0) to 1.
            openQualityPage(driver);
            for (Button button : driver.screen().buttons) {
                if (button.id < 200) {
                    rows.add(button.id);
                }
            }
            for (int id : rows) {
                driver.click(id);
            }
            on = lookUp(driver);
            // Two more steps: 2, then 3, off.
            openQualityPage(driver);
            driver.click(clouds);
            driver.click(clouds);
            off = lookUp(driver);
        } finally {
            driver.close();
        }

        // The cloud layer covers the sky above the player (its colour is the cloud texture's,
        // light or dark): what reaches the window changes once it is off.
        int change = Math.abs((on >> 16) - (off >> 16)) + Math.abs((on >> 8 & 255) - (off >> 8 & 255)) + Math.abs((on & 255) - (off & 255));
        assertTrue("clouds drawn, then not: " + Integer.toHexString(on) + " " + Integer.toHexString(off), change > 60);
        GameSettings read = new GameSettings(null, gameDir.getRoot());
        GameSettings defaults = new GameSettings();
        assertEquals(17, rows.size());
        for (int id : rows) {
            GameSettings.SettingOption row = GameSettings.SettingOption.byId(id);
            assertEquals(row.name(), settings.getOptionValue(row), read.getOptionValue(row), 0.0F);
            assertNotEquals(row.name(), defaults.getOptionValue(row), read.getOptionValue(row), 0.0F);
        }
        assertEquals(3, read.blendMode);
    }

    /** From the game: pause menu, options, video settings, the quality page. */
    private static void openQualityPage(ScreenDriver driver) throws Exception {
        driver.client.displayInGameMenu();
        driver.click(0);
        driver.click(101);
        driver.click(202);
        assertTrue(driver.screen() instanceof OptionsScreen4);
    }

    /**
     * Done on each page back to the game; draws a frame looking straight up and takes the colour
     * that reached a point of the window's upper middle.
     */
    private static int lookUp(ScreenDriver driver) throws Exception {
        driver.click(200);
        driver.click(200);
        driver.click(200);
        driver.click(4);
        GameClient client = driver.client;
        driver.until("looking up", () -> {
            client.player.rotationPitch = client.player.prevRotationPitch = -90.0F;
            driver.frames(2);
            return client.player.rotationPitch == -90.0F;
        });
        BufferedImage window = new Robot().createScreenCapture(new Rectangle(Display.getX(), Display.getY(), client.displayWidth, client.displayHeight));
        return window.getRGB(window.getWidth() / 2, window.getHeight() / 3) & 0xFFFFFF;
    }
}
