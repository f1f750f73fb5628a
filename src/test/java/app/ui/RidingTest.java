package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The player of a joined world saddles a tamed horse in its window, mounts and steers it, through the client's packets. */
public class RidingTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void tamedHorseIsSaddledInItsWindowAndRidden() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("riding", "Riding", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            WorldServer world = server.getWorldForDimension(0);
            PlayerSession serverPlayer = server.getPlayerList().getPlayers().get(0);
            HorseEntity horse = new HorseEntity(world);
            server.submit(() -> {
                horse.setLocationAndAngles(serverPlayer.posX + 2.0D, serverPlayer.posY, serverPlayer.posZ, 0.0F, 0.0F);
                horse.setOwnerFromPlayer(serverPlayer);
                world.spawnEntityInWorld(horse);
                EntityWorlds.hold(serverPlayer, new ItemStack(ResourceKeys.saddle));
            }).get();
            driver.until("horse and saddle seen", () -> client.world.getEntityByID(horse.getEntityId()) != null && client.player.inventory.getCurrentItem() != null);
            Entity seen = client.world.getEntityByID(horse.getEntityId());

            client.playerController.interactWithEntity(client.player, seen);
            driver.until("horse window", () -> driver.screen() instanceof HorseWindowScreen);
            assertEquals(serverPlayer.openContainer.revision, client.player.openContainer.revision);
            // A shift-click moves the saddle from the hotbar to the saddle slot.
            client.playerController.windowClick(client.player.openContainer.revision, 29 + client.player.inventory.currentItem, 0, 1, client.player);
            driver.until("saddled", horse::hasSaddleItem);
            driver.key(1);
            driver.until("window closed", () -> serverPlayer.openContainer == serverPlayer.inventoryContainer);

            client.playerController.interactWithEntity(client.player, seen);
            driver.until("riding", () -> serverPlayer.ridingEntity == horse && client.player.ridingEntity == seen);
            // Holding the forward key steers the horse on the server.
            double x = horse.posX;
            double z = horse.posZ;
            SlotRenderer.setActive(client.gameSettings.keyBindForward.getId(), true);
            driver.until("horse runs", () -> Math.abs(horse.posX - x) + Math.abs(horse.posZ - z) > 3.0D);
            SlotRenderer.setActive(client.gameSettings.keyBindForward.getId(), false);
        } finally {
            driver.close();
        }
    }
}
