package app.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.Robot;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.Display;

import app.bridge2.ShaderPackKeys;
import app.bridge2.StringProvider;
import app.data.NameValidator;
import net.minecraft.block.Block;

/**
 * A shader pack chosen before the start, as after a restart, and switched off and on: the block
 * and item formats follow the baked quads' layout, and a held stone, the hotbar's icon and the
 * world's cells reach the window through the pack as they are drawn without it. (A class of its
 * own: the GL state kept by GlState would not match the next game's window in the same run.)
 */
public class ShaderLayoutTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void aHeldStoneTheHotbarAndTheCellsAreDrawnThroughAPackChosenBeforeTheStart() throws Exception {
        NameValidator.directory = new File(gameDir.getRoot(), ShaderPackKeys.folderName());
        ShaderPacksTest.writeTint();
        FileUtils.write(new File(NameValidator.directory, ShaderPackKeys.settingsFile()), ShaderPackKeys.packSetting() + "=tint", StandardCharsets.UTF_8);
        ScreenDriver driver = GraphicsAddonTest.start(gameDir.getRoot());

        try {
            GameClient client = driver.client;
            // Cells in vertex buffers are drawn with the pointers of the layout in force.
            client.gameSettings.vboEnabled = true;
            client.openSave("held", "Held", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.OVERWORLD));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            // Noon with the daylight cycle stopped: the pictures, taken at different times, differ
            // only by what the pack changes.
            WorldServer world = server.worlds[0];
            server.submit(() -> {
                world.getTimeSource().setValue(StringProvider.timeRuleKey(), StringProvider.falseValue());
                world.setWorldTime(6000L);
            }).get();
            driver.until("noon", () -> client.world.getWorldTime() >= 6000L);
            ItemStack stone = new ItemStack(Block.getBlockById(1), 64);
            server.submit(() -> server.getPlayerList().getPlayers().get(0).inventory.setInventorySlotContents(0, stone)).get();
            driver.until("stone held", () -> client.player.inventory.getCurrentItem() != null);
            ShaderPacksTest.lookDown(driver);

            // Through the pack the window is the red of it drawn plainly: ground, held stone and
            // hotbar icon.
            BlockFace quad = client.getItemRenderer().getModelRegistry().resolve(stone).getQuads(EnumFacing.UP).get(0);
            assertEquals(14, layout(quad));
            int[] tinted = settled(driver);
            ShaderPacksTest.choose(driver, ShaderPackKeys.noPack(), () -> !DisplayConfig.isShadersActive());
            assertEquals(7, layout(quad));
            int[] plain = settled(driver);
            assertRed(plain, tinted);

            // Chosen again, the cells are built anew in the pack's layout and drawn the same.
            ShaderPacksTest.choose(driver, "tint", DisplayConfig::isShadersActive);
            assertRed(plain, settled(driver));
        } finally {
            driver.close();
        }
    }

    /** The quad's ints a vertex, which the block and item formats must have too. */
    private static int layout(BlockFace quad) {
        int ints = quad.getVertexData().length / 4;
        assertEquals(ints, VertexFormats.defaultItemFormat.getIntCount());
        assertEquals(ints, VertexFormats.defaultBlockFormat.getIntCount());
        return ints;
    }

    private static void assertRed(int[] plain, int[] tinted) {
        for (int i = 0; i < plain.length; ++i) {
            assertEquals("point " + i, plain[i] >> 16, tinted[i] >> 16, 16);
        }
    }

    /** What reaches the window at every 8th pixel, once two frames 10 apart are the same. */
    private static int[] settled(ScreenDriver driver) throws Exception {
        int w = driver.client.displayWidth;
        int h = driver.client.displayHeight;
        int[][] last = new int[2][];
        driver.until("picture settled", () -> {
            last[0] = last[1];
            driver.frames(10);
            try {
                last[1] = new Robot().createScreenCapture(new Rectangle(Display.getX(), Display.getY(), w, h)).getRGB(0, 0, w, h, null, 0, w);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return Arrays.equals(last[0], last[1]);
        });
        int[] grid = new int[w / 8 * (h / 8)];
        for (int i = 0; i < grid.length; ++i) {
            grid[i] = last[1][i / (w / 8) * 8 * w + i % (w / 8) * 8] & 0xFFFFFF;
        }
        return grid;
    }
}
