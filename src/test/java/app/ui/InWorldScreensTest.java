package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bridge2.StringProvider;

/**
 * The screens of a joined world: the pause menu with statistics and achievements, chat (typing,
 * history, a link), writing a book and a sign that the server keeps, and the end credits.
 */
public class InWorldScreensTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void screensOfAJoinedWorldWork() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            driver.createWorld("Screens");
            PlayerSession serverPlayer = client.getIntegratedServer().getPlayerList().getPlayers().get(0);

            client.displayInGameMenu();
            // The pause menu holds the world still: a second of the clock ticks the player no more.
            int lived = client.player.ticksExisted;
            for (int ticks = 0; ticks < 20; ticks += client.timer.elapsedTicks) {
                driver.frames(1);
            }
            assertEquals(lived, client.player.ticksExisted);
            driver.click(6);
            assertTrue(driver.screen() instanceof TradeScreen);
            // Its buttons come once the server has sent the statistics.
            driver.until("statistics", () -> !driver.screen().buttons.isEmpty());
            driver.click(0);
            driver.click(5);
            assertTrue(driver.screen() instanceof MapScreen);
            driver.until("achievements", () -> driver.screen().isPauseScreen());
            driver.click(1);
            driver.click(4);
            assertEquals(null, driver.screen());

            client.displayGuiScreen(new ChatScreen());
            driver.type("hello");
            driver.key(28);
            client.displayGuiScreen(new ChatScreen());
            driver.key(200);
            assertEquals("hello", ((ChatScreen) driver.screen()).input.getText());
            // The server's echo of the line is the chat's bottom row.
            driver.until("chat line", () -> client.ingameGui.getChatGui().getChatComponentAt(16, 62) != null);

            ChatComponent2 link = new ChatComponent2("http://example.com/");
            link.getInfo().setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "http://example.com/"));
            client.ingameGui.getChatGui().printChatMessage(link);
            driver.pointAt(5, driver.screen().height - 31);
            driver.mouse(5, driver.screen().height - 31);
            assertTrue(driver.screen() instanceof ConfirmScreen);
            driver.click(1);
            driver.key(1);

            give(driver, serverPlayer, ResourceKeys.WRITABLE_BOOK);
            client.playerController.useItem(client.player, client.world, client.player.getCurrentEquippedItem());
            assertTrue(driver.screen() instanceof BookEditScreen);
            driver.type("Hello");
            driver.click(0);
            driver.until("book written", () -> {
                ItemStack book = serverPlayer.inventory.getCurrentItem();
                return book.hasTagCompound() && "Hello".equals(book.getTagCompound().getList(StringProvider.pagesKey(), 8).getStringAt(0));
            });

            give(driver, serverPlayer, ResourceKeys.sign);
            BlockPos ground = new BlockPos(client.player).down();
            client.playerController.interactWithBlock(client.player, client.world, client.player.getCurrentEquippedItem(), ground, EnumFacing.UP, new Vec3(ground.getX() + 0.5D, ground.getY() + 1.0D, ground.getZ() + 0.5D));
            driver.until("sign editor", () -> driver.screen() instanceof SignEditScreen);
            driver.type("North");
            driver.click(0);
            WorldServer world = client.getIntegratedServer().getWorldForDimension(0);
            driver.until("sign written", () -> {
                TileEntity sign = world.getTileEntity(ground.up());
                return sign instanceof ShopEntity && ((ShopEntity) sign).slots[0].getText().startsWith("North");
            });

            serverPlayer.connection.sendPacket(new PlayerHealthPacket(4, 0.0F));
            driver.until("credits", () -> driver.screen() instanceof LoadingTipsScreen);
            driver.key(1);
            assertEquals(null, driver.screen());
        } finally {
            driver.close();
        }
    }

    /** Puts an item in the player's hand on the server, as a command would, and waits for it here. */
    private static void give(ScreenDriver driver, PlayerSession player, Item item) {
        player.inventory.setInventorySlotContents(player.inventory.currentItem, new ItemStack(item));
        driver.until("item in hand", () -> {
            ItemStack held = driver.client.player.getCurrentEquippedItem();
            return held != null && held.getItem() == item;
        });
    }
}
