package app.ui;

import static app.ui.TestServers.onServer;
import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The difficulty and its lock chosen on the options screen of a singleplayer world reach the
 * integrated server: peaceful removes the hostile mobs, and both are saved with the world.
 */
public class DifficultyTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void peacefulAndTheLockReachTheServerAndAreSaved() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            driver.createWorld("Peace");
            WorldServer world = driver.client.getIntegratedServer().getWorldForDimension(0);
            Creeper creeper = onServer(world.getServer(), () -> {
                Creeper mob = new Creeper(world);
                mob.setLocationAndAngles(driver.client.player.posX + 3.0D, driver.client.player.posY, driver.client.player.posZ, 0.0F, 0.0F);
                world.spawnEntityInWorld(mob);
                return mob;
            });

            driver.client.displayInGameMenu();
            driver.click(0);
            // normal, hard, peaceful
            driver.click(108);
            driver.click(108);
            assertEquals(Biome2.PEACEFUL, driver.client.world.getDifficulty());
            driver.click(109);
            driver.click(0);
            driver.click(200);
            // Back in the game the server ticks again and takes both.
            driver.client.displayGuiScreen(null);
            driver.until("hostile mob gone", () -> creeper.isDead);
            driver.until("lock on the server", () -> world.getWorldInfo().isDifficultyLocked());
            driver.leaveWorld();
            Options saved = driver.client.getSaveLoader().getEntry("Peace");
            assertEquals(Biome2.PEACEFUL, saved.getDifficulty());
            assertTrue(saved.isDifficultyLocked());

            driver.click(1);
            driver.robotClick(driver.screen().width / 2, 50, "row selected", () -> driver.button(1).enabled);
            driver.click(1);
            driver.awaitJoin();
            Options reopened = driver.client.getIntegratedServer().getWorldForDimension(0).getWorldInfo();
            assertEquals(Biome2.PEACEFUL, reopened.getDifficulty());
            assertTrue(reopened.isDifficultyLocked());
            driver.until("lock shown on the client", () -> driver.client.world.getWorldInfo().isDifficultyLocked());
        } finally {
            driver.close();
        }
    }
}
