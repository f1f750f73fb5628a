package app.ui;

import static org.junit.Assert.*;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.Display;

/** The click GUI's side panel: a module's bind key captured from its header, a mode cycled by clicks. */
public class EffectPanelTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void headerBindsAKeyKeptAfterARestartAndModeRowCycles() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            driver.createWorld("Keys");
            Client.INSTANCE.shadowMap.onKey(54);
            ChestScreen screen = (ChestScreen) driver.screen();
            // Right click on the world panel's header opens it, on its first row shows the module.
            RowHost world = ChestScreen.panels.get(2);
            screen.mouseClicked(world.getX() + 5, world.getY() - 3, 1);
            driver.pointAt(world.getX() + 5, world.getY() + 18);
            screen.mouseClicked(world.getX() + 5, world.getY() + 18, 1);
            Module bridge = ChestScreen.sidePanel.getTarget();
            assertTrue(bridge instanceof AutoBridge);

            // The panel's first row, the mode, steps through its options and back.
            int left = screen.width / 2 - 70;
            int top = screen.height / 2;
            Setting mode = Client.INSTANCE.sceneFrustumEx.getSettings(bridge).get(0);
            List<String> options = mode.getOptions();
            driver.pointAt(left + 20, top + 21);
            screen.mouseClicked(left + 20, top + 21, 0);
            assertEquals(options.get(1), mode.getString());
            screen.mouseClicked(left + 20, top + 21, 0);
            assertEquals(options.get(0), mode.getString());

            // A left click on the header, then a key: the key is bound and switches the module in
            // the world (key events go to the window under the pointer).
            screen.mouseClicked(left + 20, top + 3, 0);
            driver.key(36);
            assertEquals(36, bridge.getBindKey());
            driver.key(1);
            assertNull(driver.screen());
            Robot robot = new Robot();
            robot.mouseMove(Display.getX() + driver.client.displayWidth / 2, Display.getY() + driver.client.displayHeight / 2);
            for (boolean on : new boolean[] {true, false}) {
                robot.keyPress(KeyEvent.VK_J);
                robot.keyRelease(KeyEvent.VK_J);
                driver.until("module switched", () -> bridge.isEnabled() == on);
            }

            // Saved, it is bound again at the next start.
            Client.INSTANCE.postProcessor.save();
            Client.INSTANCE = new Client();
            Client.INSTANCE.initialize();
            assertEquals(36, Client.INSTANCE.shadowMap.get(bridge.getName()).getBindKey());
        } finally {
            driver.close();
        }
    }
}
