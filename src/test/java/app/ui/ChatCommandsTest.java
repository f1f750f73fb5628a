package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bridge2.CommentBridge;
import app.bridge2.EntityTexts;
import app.bridge2.GroveTextProvider;
import app.bridge2.NameDelegate;
import app.bridge2.PlaceNameSource;
import app.bridge2.ShowStatusNames;
import app.bridge2.StringProvider;
import app.bridge2.StringSourceFacade32;
import app.bridge2.UsageBridge;

/**
 * Commands the player types in chat after opening the world to LAN with cheats on: a game mode
 * change reaches the client's controller, publishing again keeps the world as it was opened,
 * levels, an item and its enchantment are given to the nearest player, and a rule asked for shows
 * its key and value in the chat.
 */
public class ChatCommandsTest {
    private static final String NEAREST = "@" + StringSourceFacade32.fetchString32();

    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Before
    public void keepLanOnThisMachine() throws Exception {
        TestServers.keepLanOnThisMachine();
    }

    @Test
    public void commandsTypedInChatWorkWithCheatsOn() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());

        try {
            driver.createWorld("Chat");
            driver.client.displayInGameMenu();
            driver.click(7);
            driver.click(103);
            driver.click(101);
            assertTrue(driver.client.getIntegratedServer().isPublic());
            PlayerSession player = driver.client.getIntegratedServer().getPlayerList().getPlayers().get(0);

            chat(driver, "/" + UsageBridge.fetchName() + " 1");
            driver.until("creative on the client", () -> driver.client.playerController.isCreativeMode());
            chat(driver, "/" + UsageBridge.fetchName() + " 0 " + NEAREST);
            driver.until("survival on the client", () -> !driver.client.playerController.isCreativeMode());

            // Publishing the open world again keeps it as opened, cheats on: the levels are given.
            chat(driver, "/" + ShowStatusNames.getName());
            chat(driver, "/" + CommentBridge.getComment() + " 3" + StringProvider.getAltKeyword() + " " + NEAREST);
            driver.until("levels given", () -> player.experienceLevel == 3);
            chat(driver, "/" + PlaceNameSource.fetchName() + " " + NEAREST + " " + Item.getIdFromItem(ResourceKeys.diamondSword) + " 1");
            driver.until("sword in hand", () -> player.getHeldItem() != null);
            chat(driver, "/" + GroveTextProvider.getGroveText() + " " + NEAREST + " 16");
            driver.until("sword enchanted", () -> player.getHeldItem().getEnchantmentList() != null);
            // A second damage spell is refused beside the first; a spell of another kind is added.
            chat(driver, "/" + GroveTextProvider.getGroveText() + " " + NEAREST + " 17");
            chat(driver, "/" + GroveTextProvider.getGroveText() + " " + NEAREST + " " + Spell.UNBREAKING.id);
            driver.until("second spell added", () -> EnchantUtil.levelOf(Spell.UNBREAKING.id, player.getHeldItem()) > 0);
            assertEquals(2, player.getHeldItem().getEnchantmentList().size());

            // Asked for one rule, the answer's appended value is drawn in the chat's bottom row (the
            // long key may fill the row above).
            chat(driver, "/" + NameDelegate.fetchName() + " " + EntityTexts.keepInventoryRule());
            driver.client.displayGuiScreen(new ChatScreen());
            int scale = new ScreenScaler(driver.client).getScaleFactor();
            driver.until("rule value in chat", () -> {
                for (int x = 0; x < driver.client.displayWidth; x += scale) {
                    Component2 part = driver.client.ingameGui.getChatGui().getChatComponentAt(x, 31 * scale);
                    if (part != null && StringProvider.falseValue().equals(part.getName())) {
                        return true;
                    }
                }
                return false;
            });
        } finally {
            driver.close();
        }
    }

    /** Types a line in the chat screen and sends it. */
    private static void chat(ScreenDriver driver, String line) throws Exception {
        driver.client.displayGuiScreen(new ChatScreen());
        driver.type(line);
        driver.key(28);
        driver.frames(2);
    }

    @Test
    public void stylesThatResolveAlikeHashAlike() {
        TextStyle inherited = new TextStyle().setParent(new TextStyle().setBold(true));
        TextStyle own = new TextStyle().setBold(true);
        assertEquals(own, inherited);
        assertEquals(own.hashCode(), inherited.hashCode());
    }
}
