package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.nio.ByteBuffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * Joining a new world as a player does: a progress screen shows while the server prepares it; the
 * player waits, without sinking, until the chunk under it has come; then the cross-hair and hotbar
 * are drawn, and the debug screen, view and hotbar keys work in the world.
 */
public class PlayerJoinTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void playerStaysPutUntilItsChunkComesAndKeysWork() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            driver.newWorld("Join");
            driver.click(0);
            assertTrue(driver.screen() instanceof StatusScreen);
            driver.until("player placed", () -> client.player != null && client.player.posY > 0.0D);
            // Until the chunk under it has come, the player does not move by itself.
            while (!client.world.getChunkAt(new BlockPos(client.player)).isLoaded()) {
                assertEquals(0.0D, client.player.motionY, 0.0D);
                driver.frames(1);
            }

            // Then it stands on the ground, not sunk into it (leaves, plants or water at its eyes may be).
            driver.frames(40);
            assertFalse(client.player.isEntityInsideOpaqueBlock());

            // The hotbar at the bottom centre and the cross-hair in the middle go with the GUI.
            int[] shown = { pixel(client, client.displayWidth / 2, 5), pixel(client, client.displayWidth / 2, client.displayHeight / 2) };
            client.gameSettings.hideGui = true;
            driver.frames(1);
            int[] hidden = { pixel(client, client.displayWidth / 2, 5), pixel(client, client.displayWidth / 2, client.displayHeight / 2) };
            client.gameSettings.hideGui = false;
            assertTrue("hotbar drawn", shown[0] != hidden[0]);
            assertTrue("cross-hair drawn", shown[1] != hidden[1]);

            // F3, F5 and 2, pressed on the window as a player does.
            Robot robot = new Robot();
            robot.mouseMove(Display.getX() + client.displayWidth / 2, Display.getY() + client.displayHeight / 2);
            press(driver, robot, KeyEvent.VK_F3);
            driver.until("debug screen", () -> client.gameSettings.showDebugInfo);
            press(driver, robot, KeyEvent.VK_F5);
            driver.until("view behind", () -> client.gameSettings.thirdPersonView == 1);
            press(driver, robot, KeyEvent.VK_2);
            driver.until("second hotbar slot on the server", () -> client.getIntegratedServer().getPlayerList().getPlayers().get(0).inventory.currentItem == 1);
        } finally {
            driver.close();
        }
    }

    /** A pixel of the last frame drawn (y counted from the bottom), read from the frame buffer. */
    private static int pixel(GameClient client, int x, int y) {
        ByteBuffer pixel = BufferUtils.createByteBuffer(4);
        client.getFramebuffer().bind(false);
        GL11.glReadPixels(x, y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
        client.getFramebuffer().unbind();
        return (pixel.get(0) & 255) << 16 | (pixel.get(1) & 255) << 8 | pixel.get(2) & 255;
    }

    private static void press(ScreenDriver driver, Robot robot, int key) {
        robot.keyPress(key);
        driver.frames(2);
        robot.keyRelease(key);
    }
}
