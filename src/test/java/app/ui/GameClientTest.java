package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * The program's start: the window opens with the title screen, the add-on layer registers its
 * modules, and the title screen's buttons open their screens and lead back; the window's close
 * button ends the game.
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
            // A title screen frame leaves the matrix stack as it found it.
            int depth = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH);
            client.runGameLoop();
            assertEquals(depth, GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH));

            click(client, title, 1);
            assertTrue(client.currentScreen instanceof SaveListScreen);
            client.runGameLoop();

            click(client, client.currentScreen, 0);
            assertSame(title, client.currentScreen);
        } finally {
            client.shutdownClient();
        }
    }

    @Test
    public void windowCloseButtonEndsTheGame() throws Exception {
        DispenserBootstrap.bootstrap();
        GameClient client = new GameClient(gameDir.getRoot(), new Session("Tester", ""));
        Thread game = new Thread(client::run);
        game.start();
        long end = System.currentTimeMillis() + 60000L;
        while (!(client.currentScreen instanceof MainMenuScreen3) && System.currentTimeMillis() < end) {
            Thread.sleep(50L);
        }
        assertTrue(client.currentScreen instanceof MainMenuScreen3);

        // What the window system sets when the window's close button is pressed.
        Field impl = Display.class.getDeclaredField("display_impl");
        impl.setAccessible(true);
        Object window = impl.get(null);
        Field close = window.getClass().getDeclaredField("close_requested");
        close.setAccessible(true);
        close.setBoolean(window, true);
        game.join(20000L);
        assertFalse(game.isAlive());
        assertFalse(Display.isCreated());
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
