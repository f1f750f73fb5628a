package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A player who saves and quits while riding finds itself on the same mount when the world is opened again. */
public class MountSaveTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void riderSavedAndReopenedIsOnItsHorse() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("mount", "Mount", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            WorldServer world = server.getWorldForDimension(0);
            PlayerSession serverPlayer = server.getPlayerList().getPlayers().get(0);
            HorseEntity horse = new HorseEntity(world);
            server.submit(() -> {
                horse.setLocationAndAngles(serverPlayer.posX + 2.0D, serverPlayer.posY, serverPlayer.posZ, 0.0F, 0.0F);
                horse.setOwnerFromPlayer(serverPlayer);
                horse.setCustomNameTag("Spirit");
                world.spawnEntityInWorld(horse);
                serverPlayer.mountEntity(horse);
            }).get();
            driver.until("riding", () -> client.player.ridingEntity != null);

            driver.leaveWorld();
            client.openSave("mount", "Mount", null);
            driver.awaitJoin();
            Worker reopened = client.getIntegratedServer();
            PlayerSession rider = reopened.getPlayerList().getPlayers().get(0);
            driver.until("client rides again", () -> client.player.ridingEntity instanceof HorseEntity);
            HorseEntity mount = (HorseEntity) rider.ridingEntity;
            assertTrue(mount.isTamed());
            assertEquals("Spirit", mount.getCustomNameTag());
            assertSame(rider, mount.riddenByEntity);
            // The horse came back once: with its rider, not also with its chunk.
            int horses = reopened.submitTask(() -> {
                int count = 0;
                for (Entity entity : reopened.getWorldForDimension(0).loadedEntities) {
                    count += entity instanceof HorseEntity && !entity.isDead ? 1 : 0;
                }
                return count;
            }).get();
            assertEquals(1, horses);
        } finally {
            driver.close();
        }
    }
}
