package app.ui;

import static org.junit.Assert.assertTrue;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.io.File;
import java.util.function.BooleanSupplier;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

/**
 * Drives the started client the way a user does: clicks buttons, types into the open screen and
 * points the mouse, running frames in between.
 */
final class ScreenDriver {
    final GameClient client;

    ScreenDriver(File gameDir) throws Exception {
        DispenserBootstrap.bootstrap();
        this.client = new GameClient(gameDir, new Session("Tester", ""));
        this.client.startGame();
        // The test window never has the focus; without this the game would pause at once.
        this.client.gameSettings.pauseOnLostFocus = false;
        this.frames(2);
    }

    BaseScreen screen() {
        return this.client.currentScreen;
    }

    void frames(int count) {
        for (int i = 0; i < count; ++i) {
            this.client.runGameLoop();
        }
    }

    /** Runs frames until the condition holds, failing after 60 s. */
    static final long SEED = -4487134262550683067L;

    void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000L;

        while (!condition.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            this.client.runGameLoop();
        }
    }

    /** Clicks the middle of the button with the given id on the open screen. */
    void click(int id) throws Exception {
        for (Button button : this.screen().buttons) {
            if (button.id == id) {
                this.mouse(button.x + button.getWidth() / 2, button.y + 2);
                return;
            }
        }

        throw new AssertionError("no button " + id + " on " + this.screen());
    }

    Button button(int id) {
        for (Button button : this.screen().buttons) {
            if (button.id == id) {
                return button;
            }
        }

        throw new AssertionError("no button " + id + " on " + this.screen());
    }

    /** Presses and releases the left button at a point of the open screen. */
    void mouse(int x, int y) throws Exception {
        BaseScreen screen = this.screen();
        screen.mouseClicked(x, y, 0);
        screen.mouseReleased(x, y, 0);
        this.frames(1);
    }

    void type(String text) throws Exception {
        for (char c : text.toCharArray()) {
            this.screen().keyTyped(c, 0);
        }
    }

    void key(int keyCode) throws Exception {
        this.screen().keyTyped((char) 0, keyCode);
    }

    /** Empties the focused text box with backspaces and types the text. */
    void retype(String text) throws Exception {
        for (int i = 0; i < 64; ++i) {
            this.key(14);
        }

        this.type(text);
    }

    /** Puts the mouse pointer on a point of the open screen and draws a frame there. */
    void pointAt(int x, int y) {
        Mouse.setCursorPosition(this.pixelX(x), this.client.displayHeight - this.pixelY(y) - 1);
        this.frames(2);
    }

    /**
     * Clicks a point with the real mouse, for lists that read the mouse events themselves; runs
     * frames until the screen reacts.
     */
    void robotClick(int x, int y, String what, BooleanSupplier reacted) throws Exception {
        Robot robot = new Robot();
        int screenX = Display.getX() + this.pixelX(x);
        int screenY = Display.getY() + this.pixelY(y);
        // The pointer first moves off the point, so the window always sees it arrive there.
        robot.mouseMove(screenX + 5, screenY + 5);
        this.frames(5);
        robot.mouseMove(screenX, screenY);
        this.frames(5);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        this.until(what, reacted);
    }

    private int pixelX(int x) {
        return x * this.client.displayWidth / this.screen().width;
    }

    private int pixelY(int y) {
        return y * this.client.displayHeight / this.screen().height;
    }

    /**
     * From the title screen to the create-world screen, with the name and the seed typed. The seed
     * is set: the spawn area of some seeds, with jungle vines, takes most of a minute to make.
     */
    void newWorld(String name) throws Exception {
        this.click(1);
        this.click(3);
        this.retype(name);
        this.mouse(this.screen().width / 2, 90);
        this.type(Long.toString(SEED));
    }

    /** From the title screen: creates a world with the given name and waits until it is joined. */
    void createWorld(String name) throws Exception {
        this.newWorld(name);
        this.click(0);
        this.awaitJoin();
    }

    /**
     * Waits until the world is joined and the server has put the player in it (until then the
     * player stands at height 0, and placing it closes any open screen).
     */
    void awaitJoin() {
        this.until("world joined", () -> this.client.world != null && this.client.player != null && this.client.player.posY > 0.0D);
        this.frames(2);
    }

    /** Leaves the world through the pause menu, back to the title screen. */
    void leaveWorld() throws Exception {
        this.client.displayInGameMenu();
        this.click(1);
        assertTrue(this.screen() instanceof MainMenuScreen3);
    }

    void close() {
        this.client.loadWorld(null);
        this.client.shutdownClient();
    }
}
