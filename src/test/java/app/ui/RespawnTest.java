package app.ui;

import static org.junit.Assert.*;

import java.awt.Robot;
import java.awt.event.InputEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.Display;

/**
 * Survival in a joined world: a killed player is offered respawn, comes back at the spawn point
 * with full health, still sees the mob beside it, and is saved alive; a bow drawn and let go on
 * the window shoots an arrow.
 */
public class RespawnTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void killedPlayerRespawnsAtSpawnAndIsSavedAlive() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("respawn", "Respawn", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            PlayerSession dying = server.getPlayerList().getPlayers().get(0);
            BlockPos spawn = server.getWorldForDimension(0).getSpawnPoint();
            VillagerEntity villager = new VillagerEntity(server.getWorldForDimension(0));
            server.submit(() -> {
                villager.setNoAI(true);
                villager.setLocationAndAngles(spawn.getX() + 3.5D, dying.posY, spawn.getZ() + 0.5D, 0.0F, 0.0F);
                server.getWorldForDimension(0).spawnEntityInWorld(villager);
            }).get();
            driver.until("villager sent", () -> client.world.getEntityByID(villager.getEntityId()) != null);
            server.submit(() -> {
                dying.setPositionAndUpdate(spawn.getX() + 60.5D, dying.posY, spawn.getZ() + 0.5D);
                dying.hurt(DamageSource.outOfWorld, 1000.0F);
            }).get();
            driver.until("death screen", () -> driver.screen() instanceof ConfirmScreen2);
            driver.click(0);
            // No client tick runs until the villager's chunk is sent anew, so the chunk's unload and
            // the new copies come in one tick, as on a busy client.
            boolean[] waiting = {true};
            long end = System.currentTimeMillis() + 60000L;
            while (waiting[0]) {
                assertTrue("villager's chunk sent again", System.currentTimeMillis() < end);
                server.submit(() -> {
                    PlayerSession player = server.getPlayerList().getPlayers().get(0);
                    waiting[0] = player == dying || player.activeChunks.contains(new ChunkPos(villager.chunkPosX, villager.chunkPosZ));
                }).get();
            }
            server.submit(() -> { }).get();
            driver.until("respawned", () -> driver.screen() == null && client.player.getHealth() == client.player.getMaxHealth());
            PlayerSession respawned = server.getPlayerList().getPlayers().get(0);
            assertNotSame(dying, respawned);
            assertEquals(respawned.getMaxHealth(), respawned.getHealth(), 0.0F);
            assertTrue(Math.abs(respawned.posX - spawn.getX()) < 20.0D);
            driver.frames(20);
            assertNull(driver.screen());
            assertTrue(client.world.loadedEntities.contains(client.world.getEntityByID(villager.getEntityId())));

            driver.leaveWorld();
            client.openSave("respawn", "Respawn", null);
            driver.awaitJoin();
            PlayerSession reopened = client.getIntegratedServer().getPlayerList().getPlayers().get(0);
            assertEquals(reopened.getMaxHealth(), reopened.getHealth(), 0.0F);
            driver.frames(20);
            assertNull(driver.screen());

            // Killed again, the player may leave for the title screen instead.
            client.getIntegratedServer().submit(() -> reopened.hurt(DamageSource.outOfWorld, 1000.0F)).get();
            driver.until("death screen again", () -> driver.screen() instanceof ConfirmScreen2);
            driver.click(1);
            assertTrue(driver.screen() instanceof MainMenuScreen3);
        } finally {
            driver.close();
        }
    }

    @Test
    public void drawnBowReleasedShootsAnArrowThatHurtsAMob() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("bow", "Bow", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            WorldServer world = server.getWorldForDimension(0);
            PlayerSession serverPlayer = server.getPlayerList().getPlayers().get(0);
            VillagerEntity villager = new VillagerEntity(world);
            server.submit(() -> {
                villager.setNoAI(true);
                villager.setLocationAndAngles(serverPlayer.posX + 5.0D, serverPlayer.posY, serverPlayer.posZ, 0.0F, 0.0F);
                world.spawnEntityInWorld(villager);
                EntityWorlds.hold(serverPlayer, new ItemStack(ResourceKeys.bow));
                serverPlayer.inventory.mainInventory[1] = new ItemStack(ResourceKeys.arrow, 16);
            }).get();
            driver.until("bow in hand", () -> client.player.getCurrentEquippedItem() != null && client.world.getEntityByID(villager.getEntityId()) != null);
            // Looking east, at the villager.
            client.player.rotationYaw = -90.0F;
            client.player.rotationPitch = 0.0F;

            Robot robot = new Robot();
            robot.mouseMove(Display.getX() + client.displayWidth / 2, Display.getY() + client.displayHeight / 2);
            driver.frames(2);
            robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
            driver.until("bow fully drawn", () -> serverPlayer.getItemInUseDuration() >= 20);
            robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
            driver.until("arrow shot", () -> serverPlayer.inventory.mainInventory[1].stackSize == 15);
            driver.until("villager hit", () -> villager.getHealth() < villager.getMaxHealth());
            assertFalse(client.player.isUsingItem());
        } finally {
            driver.close();
        }
    }
}
