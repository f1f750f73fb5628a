package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Options changed on the options screens (a chat option, a key binding, the snooper toggle) are
 * saved to the options file and read back by the settings of the next start; the streaming button
 * reports the service unavailable.
 */
public class OptionsTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void changedOptionsAreReadBackAtTheNextStart() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        boolean reporting;

        try {
            driver.click(4);
            driver.click(103);
            assertTrue(driver.client.gameSettings.chatColors);
            driver.click(GameSettings.SettingOption.FIRST_ROW_RIGHT.getId());
            driver.click(200);

            driver.click(100);
            driver.frames(1);
            // The button of the first binding in the list (attack), then the key Z.
            driver.mouse(230, 97);
            driver.key(44);
            driver.click(200);

            // The snooper settings: their toggle flips the setting.
            reporting = driver.client.gameSettings.reportingEnabled;
            driver.click(104);
            assertTrue(driver.screen() instanceof OptionsListScreen);
            driver.click(1);
            driver.click(2);
            // Streaming is unavailable here: its button shows the notice, which leads back.
            driver.click(107);
            assertTrue(driver.screen() instanceof MessageScreen3);
            driver.click(0);
            assertTrue(driver.screen() instanceof OptionsScreen);
            driver.click(200);
        } finally {
            driver.close();
        }

        GameSettings read = new GameSettings(null, gameDir.getRoot());
        assertFalse(read.chatColors);
        assertEquals(44, read.leftClickKey.getId());
        assertEquals(!reporting, read.reportingEnabled);
        // The driver turned pausing on lost focus off; the file keeps that too.
        assertFalse(read.pauseOnLostFocus);
    }
}
