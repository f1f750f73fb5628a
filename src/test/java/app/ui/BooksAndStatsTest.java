package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A book and quill crafted from its recipe is written with line breaks, signed and read page by
 * page; blocks broken and mobs killed are counted, shown on the statistics screen and read back
 * when the world is opened again.
 */
public class BooksAndStatsTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test(timeout = 180000L)
    public void craftedBookIsWrittenSignedAndPagedThrough() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            driver.createWorld("Books");
            PlayerSession player = client.getIntegratedServer().getPlayerList().getPlayers().get(0);
            TestServers.onServer(client.getIntegratedServer(), () -> {
                DispenserContainer2 table = new DispenserContainer2(player.inventory, player.world, new BlockPos(player));
                table.grid.setInventorySlotContents(0, new ItemStack(ResourceKeys.book));
                table.grid.setInventorySlotContents(1, new ItemStack(ResourceKeys.dye, 1, DyeColor.BLACK.getDyeDamage()));
                table.grid.setInventorySlotContents(2, new ItemStack(ResourceKeys.feather));
                return EntityWorlds.hold(player, table.getSlot(0).getStack());
            });
            driver.until("crafted book in hand", () -> client.player.getCurrentEquippedItem() != null);
            client.playerController.useItem(client.player, client.world, client.player.getCurrentEquippedItem());
            assertTrue(driver.screen() instanceof BookEditScreen);

            driver.type("one");
            driver.key(28);
            driver.type("two");
            driver.click(1);
            driver.type("three");
            driver.click(3);
            driver.type("My Diary");
            driver.click(5);
            driver.until("book signed", () -> client.player.getCurrentEquippedItem().getItem() == ResourceKeys.WRITTEN_BOOK);

            client.playerController.useItem(client.player, client.world, client.player.getCurrentEquippedItem());
            assertTrue(driver.screen() instanceof BookEditScreen);
            driver.frames(2);
            assertEquals(2, lines(driver).size());
            driver.click(1);
            driver.frames(2);
            assertEquals(1, lines(driver).size());
        } finally {
            driver.close();
        }
    }

    @Test
    public void brokenBlocksAndKilledMobsAreCountedShownAndKept() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;
        Statistic mined = ChatLines.blockEntries[net.minecraft.block.Block.getIdFromBlock(Blocks2.planks)];
        Statistic killed = EntityRegistry.spawnEggs.get(EntityRegistry.getEntityId(new Cow(null))).primaryText;

        try {
            driver.createWorld("Stats");
            PlayerSession player = client.getIntegratedServer().getPlayerList().getPlayers().get(0);
            TestServers.onServer(client.getIntegratedServer(), () -> {
                BlockPos pos = new BlockPos(player).north(2);
                player.world.setBlockState(pos, Blocks2.planks.getDefaultState(), 3);
                player.interactionManager.tryHarvestBlock(pos);
                Cow cow = new Cow(player.world);
                cow.setLocationAndAngles(player.posX, player.posY, player.posZ + 2.0D, 0.0F, 0.0F);
                player.world.spawnEntityInWorld(cow);
                return cow.attackEntityFrom(DamageSource.causePlayerDamage(player), 100.0F);
            });

            for (int visit = 0; visit < 2; ++visit) {
                client.displayInGameMenu();
                driver.click(6);
                driver.until("statistics", () -> !driver.screen().buttons.isEmpty());
                assertEquals(1, client.player.getStatFileWriter().getValue(mined));
                assertEquals(1, client.player.getStatFileWriter().getValue(killed));
                assertTrue(driver.button(2).enabled && driver.button(4).enabled);
                driver.click(0);
                driver.key(1);

                // The world is left, so the server saves the statistics, and opened again.
                driver.leaveWorld();
                driver.click(1);
                driver.robotClick(driver.screen().width / 2, 50, "row selected", () -> driver.button(1).enabled);
                driver.click(1);
                driver.awaitJoin();
            }
        } finally {
            driver.close();
        }
    }

    /** The lines of the page the book screen shows, as it wrapped them. */
    private static List<?> lines(ScreenDriver driver) throws Exception {
        Field lines = BookEditScreen.class.getDeclaredField("cachedLines");
        lines.setAccessible(true);
        return (List<?>) lines.get(driver.screen());
    }
}
