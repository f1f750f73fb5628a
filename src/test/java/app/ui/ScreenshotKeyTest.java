package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.Display;

import app.bridge2.PhraseHolder2;

/** The screenshot key saves the window as a PNG in the game folder's screenshots folder. */
public class ScreenshotKeyTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void screenshotKeyWritesAPngOfTheWindow() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            // Key events go to the window under the pointer.
            Robot robot = new Robot();
            robot.mouseMove(Display.getX() + client.displayWidth / 2, Display.getY() + client.displayHeight / 2);
            driver.frames(2);
            robot.keyPress(KeyEvent.VK_F2);
            robot.keyRelease(KeyEvent.VK_F2);
            File folder = new File(gameDir.getRoot(), PhraseHolder2.text());
            driver.until("screenshot saved", () -> folder.list() != null && folder.list().length > 0);
            File[] shots = folder.listFiles((dir, name) -> name.endsWith(".png"));

            assertEquals(1, shots.length);
            BufferedImage image = ImageIO.read(shots[0]);
            assertEquals(client.displayWidth, image.getWidth());
            assertEquals(client.displayHeight, image.getHeight());
            // The title screen's drawing is in it, not an empty frame.
            boolean drawn = false;
            for (int y = 0; y < image.getHeight() && !drawn; y += 8) {
                for (int x = 0; x < image.getWidth() && !drawn; x += 8) {
                    drawn = image.getRGB(x, y) != image.getRGB(0, 0);
                }
            }
            assertTrue("drawn", drawn);
        } finally {
            driver.close();
        }
    }
}
