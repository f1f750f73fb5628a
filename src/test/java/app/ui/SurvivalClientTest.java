package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Survival items used from the started client: an empty map becomes a filled map drawn in the
 * hand, and shift-clicks in the inventory opened while sneaking move stacks and leave the player
 * standing; a fall costs the health the fall rule gives.
 */
public class SurvivalClientTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void emptyMapFillsAndShiftClicksWorkAfterSneaking() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("survival", "Survival", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            PlayerSession serverPlayer = server.getPlayerList().getPlayers().get(0);

            server.submit(() -> serverPlayer.inventory.setInventorySlotContents(0, new ItemStack(ResourceKeys.map))).get();
            client.player.inventory.currentItem = 0;
            driver.until("empty map in hand", () -> client.player.getCurrentEquippedItem() != null);
            client.playerController.useItem(client.player, client.world, client.player.getCurrentEquippedItem());
            // The hand draws the map from this world's copy of its data.
            driver.until("filled map in hand", () -> {
                ItemStack held = client.player.getCurrentEquippedItem();
                return held != null && held.getItem() == ResourceKeys.filledMap && ResourceKeys.filledMap.getMapDataFor(held, client.world) != null;
            });
            driver.frames(5);

            // Shift goes down in the world; with it held the inventory opens and a stack is
            // shift-clicked at once, then back; shift comes up while the screen is open.
            server.submit(() -> serverPlayer.inventory.setInventorySlotContents(9, new ItemStack(ResourceKeys.bone, 5))).get();
            driver.until("bones here", () -> client.player.inventory.getStackInSlot(9) != null);
            SlotRenderer.setActive(client.gameSettings.keyBindSneak.getId(), true);
            driver.until("sneaking on the server", serverPlayer::isSneaking);
            client.displayGuiScreen(new PlayerInventoryScreen(client.player));
            int window = client.player.inventoryContainer.revision;
            client.playerController.windowClick(window, 9, 0, 1, client.player);
            driver.until("bones in the hotbar", () -> serverPlayer.inventory.getStackInSlot(9) == null && serverPlayer.inventory.hasItem(ResourceKeys.bone));
            int slot = 0;
            while (serverPlayer.inventory.getStackInSlot(slot) == null || serverPlayer.inventory.getStackInSlot(slot).getItem() != ResourceKeys.bone) {
                ++slot;
            }
            client.playerController.windowClick(window, 36 + slot, 0, 1, client.player);
            int hotbarSlot = slot;
            driver.until("bones back", () -> serverPlayer.inventory.getStackInSlot(hotbarSlot) == null && serverPlayer.inventory.hasItem(ResourceKeys.bone));
            client.displayGuiScreen(null);
            driver.until("standing", () -> !client.player.isSneaking() && !serverPlayer.isSneaking());
            assertSame(ResourceKeys.filledMap, serverPlayer.inventory.getStackInSlot(0).getItem());
            assertNull(client.currentScreen);
        } finally {
            driver.close();
        }
    }

    @Test
    public void fallOfFourAndAHalfBlocksCostsTwoHealth() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("fall", "Fall", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            PlayerSession serverPlayer = client.getIntegratedServer().getPlayerList().getPlayers().get(0);
            driver.until("on the ground", () -> client.player.onGround && serverPlayer.onGround);
            double ground = client.player.posY;
            client.getIntegratedServer().submit(() -> serverPlayer.connection.teleportTo(serverPlayer.posX, ground + 4.5D, serverPlayer.posZ, 0.0F, 0.0F)).get();
            driver.until("up", () -> client.player.posY > ground + 4.0D);
            driver.until("landed hurt", () -> client.player.onGround && serverPlayer.getHealth() < serverPlayer.getMaxHealth());
            assertEquals(serverPlayer.getMaxHealth() - 2.0F, serverPlayer.getHealth(), 0.0F);
        } finally {
            driver.close();
        }
    }
}
