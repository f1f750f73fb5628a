package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** In a creative world a double jump starts flying, jump and sneak move up and down, and a second double jump stops it. */
public class FlightTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void doubleJumpSwitchesFlying() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("flight", "Flight", new BlockKind(42L, BlockKind.SkinType.CREATIVE, false, false, GameType.FLAT));
            driver.awaitJoin();
            PlayerSession serverPlayer = client.getIntegratedServer().getPlayerList().getPlayers().get(0);
            driver.until("on the ground", () -> client.player.onGround);

            doubleJump(driver, true);
            driver.until("flying on the server", () -> serverPlayer.capabilities.isFlying);
            double y = client.player.posY;
            hold(driver, client.gameSettings.keyBindJump, 10);
            assertTrue(client.player.posY > y + 1.0D);
            y = client.player.posY;
            hold(driver, client.gameSettings.keyBindSneak, 5);
            assertTrue(client.player.posY < y - 0.5D);

            doubleJump(driver, false);
            driver.until("landed on the server", () -> !serverPlayer.capabilities.isFlying);
        } finally {
            driver.close();
        }
    }

    /**
     * Presses jump twice, a tick apart, until flying is switched as asked: a slow frame may run out
     * the seven ticks allowed between the presses, and then, once they are over, both go again.
     */
    private static void doubleJump(ScreenDriver driver, boolean flying) {
        SlotRenderer jump = driver.client.gameSettings.keyBindJump;
        driver.until("flying " + flying, () -> {
            ticks(driver, 7);
            hold(driver, jump, 1);
            assertTrue("one press switches nothing", driver.client.player.capabilities.isFlying != flying);
            ticks(driver, 1);
            hold(driver, jump, 1);
            return driver.client.player.capabilities.isFlying == flying;
        });
    }

    /** Holds the key down for the number of ticks. */
    private static void hold(ScreenDriver driver, SlotRenderer key, int count) {
        key.active = true;
        ticks(driver, count);
        key.active = false;
    }

    private static void ticks(ScreenDriver driver, int count) {
        int until = driver.client.player.ticksExisted + count;
        driver.until("ticks", () -> driver.client.player.ticksExisted >= until);
    }
}
