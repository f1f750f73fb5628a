package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.nio.FloatBuffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

import app.data.NameValidator;

/**
 * The player's hand with a shader pack on: drawn through the pack as without one, in its own depth
 * range, so the world does not hide it.
 */
public class ShaderHandTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void theHandIsDrawnThroughThePackInFrontOfTheWorld() throws Exception {
        ScreenDriver driver = GraphicsAddonTest.start(gameDir.getRoot());

        try {
            ShaderPacksTest.writeTint();
            driver.client.openSave("handed", "Handed", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.OVERWORLD));
            driver.awaitJoin();
            ShaderPacksTest.lookDown(driver);
            driver.frames(20);
            int[] plain = handArea(driver);

            // With the pack the same hand reaches the window (only its red is left).
            ShaderPacksTest.choose(driver, "tint", () -> "tint".equals(NameValidator.getAccountName()));
            ShaderPacksTest.lookDown(driver);
            int[] hand = handArea(driver);
            for (int i = 0; i < hand.length; ++i) {
                assertEquals("point " + i, plain[i] >> 16, hand[i] >> 16, 8);
                assertEquals("point " + i, 0, hand[i] & 0xFFFF);
            }

            // It lies in its own depth range, nearer than a wall the player stands against (half
            // its width, 0.3, from the eye, with the near plane at 0.05), so no block hides it.
            int w = driver.client.displayWidth;
            int h = driver.client.displayHeight;
            FloatBuffer depth = BufferUtils.createFloatBuffer(1);
            int bound = GL11.glGetInteger(GL30.GL_FRAMEBUFFER_BINDING);
            GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, NameValidator.mainFramebuffer);
            for (int i = 0; i < hand.length; ++i) {
                GL11.glReadPixels(handX(w, i), h - 1 - handY(h, i), 1, 1, GL11.GL_DEPTH_COMPONENT, GL11.GL_FLOAT, depth);
                assertTrue("point " + i + " at depth " + depth.get(0), depth.get(0) < 1.0F - 0.05F / 0.3F);
            }
            GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, bound);
        } finally {
            driver.close();
        }
    }

    /** Draws a frame and takes what reached the window at a grid of points inside the hand, right of the hotbar. */
    private static int[] handArea(ScreenDriver driver) throws Exception {
        driver.frames(1);
        int w = driver.client.displayWidth;
        int h = driver.client.displayHeight;
        BufferedImage window = new Robot().createScreenCapture(new Rectangle(Display.getX(), Display.getY(), w, h));
        int[] grid = new int[64];
        for (int i = 0; i < grid.length; ++i) {
            grid[i] = window.getRGB(handX(w, i), handY(h, i)) & 0xFFFFFF;
        }
        return grid;
    }

    private static int handX(int w, int i) {
        return w * 3 / 4 + (i % 8) * w / 80;
    }

    private static int handY(int h, int i) {
        return h * 4 / 5 + (i / 8) * h / 48;
    }
}
