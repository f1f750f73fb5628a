package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The program's start: the window opens with the title screen, the add-on layer registers its
 * modules, and the title screen's buttons open their screens and lead back.
 */
public class GameClientTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void startShowsTitleScreenWhoseButtonsOpenScreensAndLeadBack() throws Exception {
        DispenserBootstrap.bootstrap();
        GameClient client = new GameClient(gameDir.getRoot(), new Session("Tester", ""));

        try {
            client.startGame();
            client.runGameLoop();
            BaseScreen title = client.currentScreen;
            assertTrue(title instanceof MainMenuScreen3);
            assertFalse(Client.INSTANCE.shadowMap.getModules().isEmpty());

            click(client, title, 1);
            assertTrue(client.currentScreen instanceof SaveListScreen);
            client.runGameLoop();

            click(client, client.currentScreen, 0);
            assertSame(title, client.currentScreen);
        } finally {
            client.shutdownClient();
        }
    }

    /** Clicks the middle of the button with the given id, as the mouse would. */
    private static void click(GameClient client, BaseScreen screen, int id) throws Exception {
        for (Button button : screen.buttons) {
            if (button.id == id) {
                screen.mouseClicked(button.x + button.getWidth() / 2, button.y + 2, 0);
                return;
            }
        }
        throw new AssertionError("no button " + id);
    }
}
