package app.ui;

import static org.junit.Assert.*;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The player of a joined world saddles a tamed horse in its window, mounts, steers it, opens its window
 * by key and makes it jump; saddles a pig with a saddle, rides it and gets off by sneaking; through the
 * client's keys and packets.
 */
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

            // The inventory key asks for the ridden horse's window.
            SlotRenderer.incrementUse(client.gameSettings.inventoryKey.getId());
            driver.until("horse window from the key", () -> driver.screen() instanceof HorseWindowScreen);
            driver.key(1);
            driver.until("window closed", () -> serverPlayer.openContainer == serverPlayer.inventoryContainer);
            // Jump held for ten ticks and released: the horse leaps. An entity of the test, updated
            // with the server's others, sees the leap, which may pass whole between two frames.
            driver.until("horse on the ground", () -> horse.onGround);
            double y = horse.posY;
            AtomicBoolean leapt = new AtomicBoolean();
            Entity watcher = new Entity(world) {
                @Override
                public void onUpdate() {
                    if (horse.posY > y + 0.5D) {
                        leapt.set(true);
                    }
                }
            };
            server.submit(() -> {
                watcher.setLocationAndAngles(horse.posX, horse.posY, horse.posZ, 0.0F, 0.0F);
                world.spawnEntityInWorld(watcher);
            }).get();
            int released = client.player.ticksExisted + 10;
            SlotRenderer.setActive(client.gameSettings.keyBindJump.getId(), true);
            driver.until("jump charged", () -> client.player.ticksExisted >= released);
            SlotRenderer.setActive(client.gameSettings.keyBindJump.getId(), false);
            driver.until("horse jumps", leapt::get);
        } finally {
            driver.close();
        }
    }

    @Test
    public void saddleOnPigSaddlesItAndSneakingGetsOff() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("pig", "Pig", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            WorldServer world = server.getWorldForDimension(0);
            PlayerSession serverPlayer = server.getPlayerList().getPlayers().get(0);
            Cow pig = new Cow(world);
            server.submit(() -> {
                pig.setLocationAndAngles(serverPlayer.posX + 2.0D, serverPlayer.posY, serverPlayer.posZ, 0.0F, 0.0F);
                world.spawnEntityInWorld(pig);
                EntityWorlds.hold(serverPlayer, new ItemStack(ResourceKeys.saddle));
            }).get();
            driver.until("pig and saddle seen", () -> client.world.getEntityByID(pig.getEntityId()) != null && client.player.inventory.getCurrentItem() != null);
            Entity seen = client.world.getEntityByID(pig.getEntityId());

            client.playerController.interactWithEntity(client.player, seen);
            driver.until("pig saddled", () -> pig.isMushroom() && serverPlayer.inventory.getCurrentItem() == null);
            client.playerController.interactWithEntity(client.player, seen);
            driver.until("riding", () -> serverPlayer.ridingEntity == pig && client.player.ridingEntity == seen);

            SlotRenderer.setActive(client.gameSettings.keyBindSneak.getId(), true);
            driver.until("off the pig", () -> serverPlayer.ridingEntity == null && client.player.ridingEntity == null && pig.riddenByEntity == null);
            SlotRenderer.setActive(client.gameSettings.keyBindSneak.getId(), false);
        } finally {
            driver.close();
        }
    }
}
