package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * The world draws in the window: looking down, the ground shows the block atlas (built into display
 * lists, then into vertex buffers as the option chooses) where the sky alone would be one flat
 * colour, the frame is cleared in the fog's colour, and the pause menu draws over the darkened world.
 */
public class WorldDrawingTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void terrainAndPauseMenuAreDrawn() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;
        int w = client.displayWidth;
        int h = client.displayHeight;

        try {
            // A world of a set seed, whose spawn and the ground under it are the same each run.
            client.openSave("drawn", "Drawn", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.OVERWORLD));
            driver.awaitJoin();
            // Without the outline of the block looked at, which is drawn with or without terrain.
            client.gameSettings.hideGui = true;
            driver.until("terrain drawn from display lists", () -> textured(lookDown(driver), w, h, w / 4, w * 3 / 4, 40));

            client.gameSettings.vboEnabled = true;
            client.renderGlobal.reload();
            driver.until("terrain drawn from vertex buffers", () -> {
                int[] frame = lookDown(driver);
                return textured(frame, w, h, w / 4, w * 3 / 4, 40) && textured(frame, w, h, w / 40, w / 6, 40);
            });
            int[] world = frame(client);
            // The frame is cleared in the fog's colour, which shows at the horizon.
            FloatBuffer clear = BufferUtils.createFloatBuffer(16);
            GL11.glGetFloat(GL11.GL_COLOR_CLEAR_VALUE, clear);
            GameRenderer renderer = client.gameRenderer;
            assertArrayEquals(new float[] {renderer.fogColorRed, renderer.fogColorGreen, renderer.fogColorBlue}, new float[] {clear.get(0), clear.get(1), clear.get(2)}, 0.001F);

            client.displayInGameMenu();
            int[] menu = lookDown(driver);
            Button button = driver.button(4);
            int x = (button.x + button.getWidth() / 2) * w / driver.screen().width;
            int y = h - 1 - (button.y + 10) * h / driver.screen().height;
            assertTrue("button drawn", menu[y * w + x] != world[y * w + x]);
            // Beside the buttons the ground still shows, darkened.
            assertTrue("world under the menu", textured(menu, w, h, w / 40, w / 6, 8));
            assertTrue("menu darkens the world", brightness(menu) < brightness(world));
        } finally {
            driver.close();
        }
    }

    /** Draws a frame looking straight down (again if the server turned the player back meanwhile). */
    private static int[] lookDown(ScreenDriver driver) {
        driver.until("looking down", () -> {
            driver.client.player.rotationPitch = driver.client.player.prevRotationPitch = 90.0F;
            driver.frames(1);
            return driver.client.player.rotationPitch == 90.0F;
        });
        return frame(driver.client);
    }

    /** The last frame drawn, read back from the client's frame buffer (rows from the bottom). */
    static int[] frame(GameClient client) {
        int w = client.displayWidth;
        int h = client.displayHeight;
        ByteBuffer pixels = BufferUtils.createByteBuffer(w * h * 4);
        client.getFramebuffer().bind(false);
        GL11.glReadPixels(0, 0, w, h, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        client.getFramebuffer().unbind();
        int[] rgb = new int[w * h];
        for (int i = 0; i < rgb.length; ++i) {
            rgb[i] = (pixels.get(i * 4) & 255) << 16 | (pixels.get(i * 4 + 1) & 255) << 8 | pixels.get(i * 4 + 2) & 255;
        }
        return rgb;
    }

    /**
     * Whether a 6 by 6 grid of points between the columns, over the middle rows (clear of the hand),
     * shows colours differing by more than the step rather than one flat colour.
     */
    private static boolean textured(int[] frame, int w, int h, int left, int right, int step) {
        int first = frame[(h / 4) * w + left];
        for (int i = 0; i < 6; ++i) {
            for (int j = 0; j < 6; ++j) {
                int c = frame[(h / 4 + j * h / 12) * w + left + i * (right - left) / 6];
                for (int shift = 0; shift <= 16; shift += 8) {
                    if (Math.abs((c >> shift & 255) - (first >> shift & 255)) > step) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    static long brightness(int[] frame) {
        long sum = 0L;
        for (int i = 0; i < frame.length; i += 97) {
            sum += (frame[i] >> 16 & 255) + (frame[i] >> 8 & 255) + (frame[i] & 255);
        }
        return sum;
    }
}
