package app.ui;

import static org.junit.Assert.*;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.InetAddress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.Display;

import app.bridge2.TimeCommandNameSource;

/**
 * The host of a world opened to LAN with cheats on, with a guest joined: Tab in chat completes a
 * command name and the guest's name, a word left works at the start of the text; the host saves
 * and quits to the title screen, and the guest's connection is closed.
 */
public class LanHostTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A guest without a window: it shows no screens and keeps no world. */
    static class Guest extends GameClient {
        Guest(File dir) {
            super(dir, new Session("Guest", ""));
        }

        @Override
        public void displayGuiScreen(BaseScreen screen) {
        }

        @Override
        public void loadWorld(ScreenHost world) {
        }
    }

    @Test
    public void tabCompletesAndQuittingClosesTheGuestsConnection() throws Exception {
        TestServers.keepLanOnThisMachine();
        // The guest's game is made before the host's: the host's is the one the program's
        // singletons stand for.
        Guest guest = new Guest(this.tmp.newFolder("guest"));
        ScreenDriver driver = new ScreenDriver(this.tmp.newFolder("host"));

        try {
            driver.createWorld("Lan");
            driver.client.displayInGameMenu();
            driver.click(7);
            driver.click(103);
            driver.click(101);
            int port = Integer.parseInt(driver.client.getIntegratedServer().getWorldDisplayName(null, true));
            NetworkManager connection = NetworkManager.connect(InetAddress.getByName("localhost"), port, false);
            connection.setPacketHandler(new LoginHandler(connection, guest, null));
            connection.sendPacket(new HandshakePacket(47, "localhost", port, ConnectionState.LOGIN));
            connection.sendPacket(new LoginStartPacket(guest.getSession().getProfile()));
            driver.until("guest joined", () -> {
                if (!connection.isUnattached()) {
                    connection.tick();
                }

                return driver.client.getIntegratedServer().getPlayerList().getPlayerByName("Guest") != null;
            });

            String command = TimeCommandNameSource.fetchName();
            ChatScreen chat = new ChatScreen();
            driver.client.displayGuiScreen(chat);
            driver.type("/" + command.substring(0, command.length() - 3));
            driver.key(15);
            driver.until("command completed", () -> chat.input.getText().equals("/" + command));
            chat.input.setText("hi Gu");
            driver.key(15);
            driver.until("name completed", () -> chat.input.getText().equals("hi Guest"));

            // Ctrl and left arrow at the start of the text stay there.
            driver.key(199);
            Robot robot = new Robot();
            robot.mouseMove(Display.getX() + driver.client.displayWidth / 2, Display.getY() + driver.client.displayHeight / 2);
            robot.keyPress(KeyEvent.VK_CONTROL);
            driver.until("ctrl down", BaseScreen::isCtrlDown);
            driver.key(203);
            robot.keyRelease(KeyEvent.VK_CONTROL);
            assertEquals(0, chat.input.getCursorPosition());

            // The host saves and quits from the pause menu, which its server waits under.
            driver.client.displayGuiScreen(null);
            driver.client.displayInGameMenu();
            Thread.sleep(1000L);
            driver.click(1);
            assertTrue(driver.screen() instanceof MainMenuScreen3);
            long end = System.currentTimeMillis() + 5000L;
            while (connection.isConnected() && System.currentTimeMillis() < end) {
                connection.tick();
                Thread.sleep(20L);
            }
            assertFalse("the guest's connection is closed", connection.isConnected());
        } finally {
            driver.close();
        }
    }
}
