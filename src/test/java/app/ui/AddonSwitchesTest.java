package app.ui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import app.bridge2.OptionTexts;
import app.bridge2.ReportTextBridge;

/** The graphics add-on's switches set in the options file: read at the start, kept on saving. */
public class AddonSwitchesTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void switchesInTheOptionsFileTurnFeaturesOnAndSurviveARestart() throws Exception {
        File root = gameDir.getRoot();
        Files.write(new File(root, OptionTexts.fileName()).toPath(), Arrays.asList("CUSTOM_COLORS:1.0", "CONNECTED_TEXTURES:1.0",
                "CUSTOM_ITEMS:1.0", "NATURAL_TEXTURES:1.0", "BETTER_GRASS:2.0", "BETTER_SNOW:1.0"));
        ScreenDriver driver = GraphicsAddonTest.start(root);

        try {
            GraphicsAddonTest.writePack(root);
            GraphicsAddonTest.choosePack(driver);

            // The pack's colour properties and connected-texture rule for stone take effect.
            assertArrayEquals(new float[] {1.0F, 0.0F, 0.2F}, ColormapLoader.getTintColor(DyeColor.RED, new float[] {0.6F, 0.2F, 0.2F}), 0.0F);
            IBlockState stone = Block.getBlockById(1).getDefaultState();
            BlockPos pos = new BlockPos(0, 64, 0);
            TextureAnimation tile = BlockIds.findModel(null, stone, pos, EnumFacing.NORTH, driver.client.getTextureMap().getEmptySection(), true, BlockInfoCache.obtain(null, stone, pos));
            assertEquals(new ResourceLocation(ReportTextBridge.loadReportText() + "tile").toString(), tile.getIconName());
            assertTrue(DisplayConfig.isCustomItemsEnabled() && DisplayConfig.isRosTwo());
            assertTrue(DisplayConfig.getOptions().naturalTextures && DisplayConfig.getOptions().betterSnow);

            // Choosing the pack saved the options; the next start reads the switches back.
            GameSettings next = new GameSettings(driver.client, root);
            assertEquals(driver.client.gameSettings.resourcePacks, next.resourcePacks);
            assertFalse(next.resourcePacks.isEmpty());
            assertTrue(next.customColors && next.customItems && next.naturalTextures && next.betterSnow);
            assertEquals(1, next.connectedTextures);
            assertEquals(2, next.betterGrass);
        } finally {
            driver.close();
        }
    }
}
