package app.ui;

import static app.ui.TestServers.onServer;
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import net.minecraft.block.Block;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The world types chosen on the create-world screen: a superflat world from a preset picked in
 * the preset editor, the debug world, and a customized world from its settings screen; each is
 * generated as chosen by the integrated server.
 */
public class WorldTypesTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** From the title screen to the create-world screen, with the name typed and the type chosen. */
    private static void chooseType(ScreenDriver driver, String name, GameType type) throws Exception {
        driver.newWorld(name);
        String label = LocaleHolder.translate(type.getTranslationKey());
        for (int i = 0; i < GameType.BY_ID.length && !driver.button(3).message.endsWith(label); ++i) {
            driver.click(3);
        }
        assertTrue(driver.button(3).message.endsWith(label));
    }

    /** Creates the world and waits until it is joined. */
    private static WorldServer create(ScreenDriver driver) throws Exception {
        assertTrue(driver.screen() instanceof ParentScreen);
        driver.click(0);
        driver.awaitJoin();
        return driver.client.getIntegratedServer().getWorldForDimension(0);
    }

    @Test
    public void superflatPresetDebugAndCustomizedWorlds() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            // The customize button opens the superflat editor, and its presets button the preset
            // list; the water preset (the third row) is picked and used.
            chooseType(driver, "Water", GameType.FLAT);
            driver.click(6);
            driver.click(5);
            Object list = field(driver.screen(), "presetList");
            // Rows are 24 high from 4 below the list's top at 80.
            driver.robotClick(driver.screen().width / 2, 84 + 24 * 2 + 12, "preset picked", () -> ((WorldPresetScreen.PresetList) list).selectedIndex == 2);
            driver.click(0);
            assertTrue(driver.screen() instanceof HotbarEditScreen);
            driver.click(0);
            WorldServer world = create(driver);
            Block[] column = onServer(world.getServer(), () -> {
                Block[] blocks = new Block[110];
                for (int y = 0; y < blocks.length; ++y) {
                    blocks[y] = world.getBlockState(new BlockPos(5, y, 9)).getBlock();
                }
                return blocks;
            });
            for (int y = 0; y < column.length; ++y) {
                Block layer = y == 0 ? Blocks2.bedrockBlock : y <= 5 ? Blocks2.stoneBlock : y <= 10 ? Blocks2.dirtBlock : y <= 15 ? Blocks2.sandBlock : y <= 105 ? Blocks2.stillWaterBlock : Blocks2.airBlock;
                assertSame(layer, column[y]);
            }
            assertSame(Biome.ocean, world.getBiome(new BlockPos(50, 0, -30)));
            driver.leaveWorld();

            // The debug world: barrier floor, every block state on a grid above it.
            chooseType(driver, "Debug", GameType.DEBUG);
            WorldServer debug = create(driver);
            assertSame(Blocks2.barrier, onServer(debug.getServer(), () -> debug.getBlockState(new BlockPos(9, 60, 3)).getBlock()));
            assertSame(CheckerboardChunkGenerator.getMapBlock(9, 3), onServer(debug.getServer(), () -> debug.getBlockState(new BlockPos(9, 70, 3))));
            driver.leaveWorld();

            // The customize button opens the customized settings; the sea level slider is moved.
            chooseType(driver, "Custom", GameType.CUSTOMIZED);
            driver.click(6);
            assertTrue(driver.screen() instanceof ConfigScreen);
            SliderButton seaLevel = (SliderButton) ((TextResponder) field(driver.screen(), "optionsPanel")).getControl(0xA0);
            driver.mouse(seaLevel.x + 4 + (seaLevel.getWidth() - 8) / 3, seaLevel.y + 10);
            int chosen = (int) seaLevel.getValue();
            assertTrue(chosen > 63);
            driver.click(0x12C);
            WorldServer custom = create(driver);
            assertEquals(ScreenDriver.SEED, custom.getSeed());
            assertEquals(chosen, custom.getSeaLevel());
        } finally {
            driver.close();
        }
    }
}
