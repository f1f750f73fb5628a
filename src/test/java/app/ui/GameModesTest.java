package app.ui;

import static app.ui.TestServers.onServer;
import static org.junit.Assert.*;

import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.mojang.authlib.GameProfile;

import app.bridge2.UsageBridge;

/**
 * Game modes from the program's start: a world created in creative, a world opened to LAN in
 * creative, creative breaking and placing on the server, a mode set by command in a world created
 * with commands allowed and kept over a reload, and the debug world's own mode.
 */
public class GameModesTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    /** Whether a frame's overlay draws the experience, health and food bars. */
    private static boolean barsDrawn(ScreenDriver driver) {
        boolean[] drawn = new boolean[1];
        HudRenderer hud = driver.client.ingameGui;
        driver.client.ingameGui = new HudRenderer(driver.client) {
            @Override
            public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
                // The experience bar's background in the icons.
                drawn[0] |= u == 0 && v == 64;
                super.drawTexturedModalRect(x, y, u, v, width, height);
            }
        };
        driver.frames(1);
        driver.client.ingameGui = hud;
        return drawn[0];
    }

    @Test
    public void worldCreatedInCreativeIsCreativeWithItsInventoryOnE() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            driver.newWorld("Creative");
            // survival, hardcore, creative
            driver.click(2);
            driver.click(2);
            driver.click(0);
            driver.awaitJoin();
            assertFalse(barsDrawn(driver));

            SlotRenderer.incrementUse(driver.client.gameSettings.inventoryKey.getId());
            driver.until("creative inventory", () -> driver.screen() instanceof CreativeInventoryScreen);
            CreativeInventoryScreen screen = (CreativeInventoryScreen) driver.screen();
            // The third tab above the panel (tabs are 29 apart); its first item goes on the
            // cursor and from there to the first hotbar slot.
            driver.mouse(screen.leftPos + 2 * 29 + 14, screen.topPos - 16);
            assertEquals(2, screen.getSelectedTab());
            Slot item = screen.menu.slots.get(0);
            Slot hotbar = screen.menu.slots.get(45);
            assertNotNull(item.getStack());
            driver.mouse(screen.leftPos + item.xPos + 8, screen.topPos + item.yPos + 8);
            driver.mouse(screen.leftPos + hotbar.xPos + 8, screen.topPos + hotbar.yPos + 8);
            PlayerSession player = driver.client.getIntegratedServer().getPlayerList().getPlayers().get(0);
            driver.until("item on the server", () -> player.inventory.getStackInSlot(0) != null && player.inventory.getStackInSlot(0).getItem() == item.getStack().getItem());
            driver.key(1);
            // Closed, the player's own container is back: the server's stacks reach its slots.
            onServer(driver.client.getIntegratedServer(), () -> player.inventory.mainInventory[8] = new ItemStack(ResourceKeys.apple));
            driver.until("apple here", () -> driver.client.player.inventory.mainInventory[8] != null);
            driver.leaveWorld();
            assertEquals(BlockKind.SkinType.CREATIVE, driver.client.getSaveLoader().getEntry("Creative").getGameMode());
        } finally {
            driver.close();
        }
    }

    @Test
    public void lanGameOpenedInCreativePutsJoiningPlayersInCreative() throws Exception {
        TestServers.keepLanOnThisMachine();
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            driver.createWorld("Lan");
            driver.client.displayInGameMenu();
            driver.click(7);
            // survival, the fourth mode, creative
            driver.click(104);
            driver.click(104);
            driver.click(101);
            Worker server = driver.client.getIntegratedServer();
            PlayerSession guest = onServer(server, () -> {
                BaseLoginHandler players = server.getPlayerList();
                PlayerSession player = players.createPlayerForUser(new GameProfile(UUID.randomUUID(), "Guest"));
                players.initializeConnectionToPlayer(new NetworkManager(ProtocolDirection.CLIENTBOUND), player);
                return player;
            });
            assertEquals(BlockKind.SkinType.CREATIVE, guest.interactionManager.getGameType());
        } finally {
            driver.close();
        }
    }

    @Test
    public void creativeBreakingRemovesTheBlockAndPlacingKeepsTheItem() throws Exception {
        EntityWorlds w = new EntityWorlds(gameDir.getRoot());
        PlayerSession player = w.join();
        player.interactionManager.setGameType(BlockKind.SkinType.CREATIVE);
        w.place(1, 0, 0, Blocks2.stone);
        player.interactionManager.onBlockClicked(w.origin.add(1, 0, 0), EnumFacing.UP);
        assertSame(Blocks2.airBlock, w.blockAt(1, 0, 0));

        ItemStack stone = EntityWorlds.hold(player, new ItemStack(Blocks2.stone));
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, stone, w.origin.add(2, -1, 0), EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        assertSame(Blocks2.stone, w.blockAt(2, 0, 0));
        assertEquals(1, stone.stackSize);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void modeSetByCommandInAWorldWithCommandsAllowedSurvivesAReload() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            driver.newWorld("Commands");
            driver.click(9);
            driver.click(0);
            driver.awaitJoin();
            assertTrue(barsDrawn(driver));
            driver.client.displayGuiScreen(new ChatScreen());
            driver.type("/" + UsageBridge.fetchName() + " 1");
            driver.key(28);
            driver.until("creative on the client", () -> driver.client.playerController.isCreativeMode());
            driver.leaveWorld();

            driver.click(1);
            driver.robotClick(driver.screen().width / 2, 50, "row selected", () -> driver.button(1).enabled);
            driver.click(1);
            driver.awaitJoin();
            assertTrue(driver.client.playerController.isCreativeMode());
            assertFalse(barsDrawn(driver));
        } finally {
            driver.close();
        }
    }

    @Test
    public void debugWorldStartsThePlayerInItsMode() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            driver.newWorld("Debug");
            String label = LocaleHolder.translate(GameType.DEBUG.getTranslationKey());
            while (!driver.button(3).message.endsWith(label)) {
                driver.click(3);
            }
            driver.click(0);
            driver.awaitJoin();
            assertEquals(BlockKind.SkinType.SPECTATOR, driver.client.playerController.getGameType());
            assertFalse(barsDrawn(driver));
        } finally {
            driver.close();
        }
    }
}
