package app.ui;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

import com.mojang.authlib.GameProfile;

import app.bridge.ApiBridge;

/**
 * The add-on modules in a joined world, each switched on with its key as a user does: armour,
 * inventory, bridging, tool, sprint, name tags and outlines, and the plain on/off modules.
 */
public class AddonWorldModulesTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();
    private ScreenDriver driver;
    private GameClient client;
    private Worker server;
    private PlayerSession serverPlayer;
    private final Robot robot;

    public AddonWorldModulesTest() throws Exception {
        this.robot = new Robot();
    }

    @Test
    public void modulesDoTheirWorkInAJoinedWorld() throws Exception {
        driver = new ScreenDriver(gameDir.getRoot());
        client = driver.client;

        try {
            client.openSave("modules", "Modules", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            server = client.getIntegratedServer();
            serverPlayer = server.getPlayerList().getPlayers().get(0);
            // Keys and clicks go to the window under the pointer.
            robot.mouseMove(Display.getX() + 100, Display.getY() + 100);
            driver.frames(2);

            // Auto sprint: the server is told the player sprints.
            assertFalse(serverPlayer.isSprinting());
            press(StateForcer.class, 'B');
            driver.until("sprinting", () -> client.player.isSprinting() && serverPlayer.isSprinting());
            press(StateForcer.class, 'B');

            // Auto armour: the best helmet and the boots go on, the other helmets are dropped.
            InventoryPlayer inventory = client.player.inventory;
            give(3, new ItemStack(ResourceKeys.diamondBoots), 9, new ItemStack(ResourceKeys.leatherHelmet), 10, new ItemStack(ResourceKeys.ironHelmet), 11, new ItemStack(ResourceKeys.goldenHelmet));
            press(AutoArmor.class, 'H');
            driver.until("armour on", () -> inventory.armorItemInSlot(3) != null && inventory.armorItemInSlot(0) != null && inventory.mainInventory[9] == null && inventory.mainInventory[11] == null);
            driver.until("armour on the server", () -> serverPlayer.inventory.armorItemInSlot(3) != null && serverPlayer.inventory.armorItemInSlot(0) != null && serverPlayer.inventory.mainInventory[9] == null && serverPlayer.inventory.mainInventory[11] == null);
            assertEquals(ResourceKeys.ironHelmet, serverPlayer.inventory.armorItemInSlot(3).getItem());
            assertEquals(ResourceKeys.diamondBoots, serverPlayer.inventory.armorItemInSlot(0).getItem());
            press(AutoArmor.class, 'H');

            // Inventory manager: the best sword goes to the first hotbar slot, the rest is dropped.
            give(9, new ItemStack(ResourceKeys.goldenSword), 10, new ItemStack(ResourceKeys.stoneSword), 11, new ItemStack(ResourceKeys.stick));
            press(InventoryManager.class, 'I');
            driver.until("inventory sorted", () -> inventory.mainInventory[0] != null && inventory.mainInventory[9] == null && inventory.mainInventory[10] == null && inventory.mainInventory[11] == null);
            driver.until("sorted on the server", () -> serverPlayer.inventory.mainInventory[0] != null && serverPlayer.inventory.mainInventory[9] == null && serverPlayer.inventory.mainInventory[10] == null && serverPlayer.inventory.mainInventory[11] == null);
            assertEquals(ResourceKeys.stoneSword, serverPlayer.inventory.mainInventory[0].getItem());
            press(InventoryManager.class, 'I');

            // Auto bridge: standing at the edge of a hole, a block is placed under the player.
            BlockPos feet = new BlockPos(client.player);
            BlockPos hole = feet.add(1, -1, 0);
            WorldServer world = server.getWorldForDimension(0);
            server.submit(() -> {
                world.setBlockToAir(hole);
                serverPlayer.connection.teleportTo(feet.getX() + 1.2D, feet.getY(), feet.getZ() + 0.5D, 0.0F, 0.0F);
            }).get();
            give(0, new ItemStack(Blocks2.stone, 8));
            driver.until("at the edge", () -> client.player.posX > feet.getX() + 1.1D && client.player.onGround && client.world.getBlockState(hole).getBlock() == Blocks2.air);
            press(AutoBridge.class, 'J');
            driver.until("block placed", () -> world.getBlockState(hole).getBlock() == Blocks2.stone);
            press(AutoBridge.class, 'J');

            renderModules();

            // Auto tool: while the attack button is held on stone, the pickaxe is taken, then put back.
            BlockPos below = new BlockPos(client.player).down();
            server.submit(() -> world.setBlockState(below, Blocks2.stone.getDefaultState(), 3)).get();
            give(4, new ItemStack(ResourceKeys.stonePickaxe));
            client.player.rotationPitch = 90.0F;
            driver.until("looking at stone", () -> client.world.getBlockState(below).getBlock() == Blocks2.stone);
            press(AutoHotbar.class, 'K');
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            driver.until("pickaxe taken", () -> inventory.currentItem == 4);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            driver.until("slot restored", () -> inventory.currentItem == 0);

            // The plain on/off modules only switch.
            press(ToggleModuleB.class, 'U');
            press(ToggleModuleF.class, 'Y');
            press(ToggleModuleH.class, 'P');
            assertFalse(module(ToggleModuleB.class).isEnabled());
            assertTrue(module(ToggleModuleF.class).isEnabled() && module(ToggleModuleH.class).isEnabled());
        } finally {
            driver.close();
        }
    }

    /**
     * Name tags and outlines around another player standing in view: the tag's band, and the
     * outline's health bar in the border colour, show only while each module is on.
     */
    private void renderModules() throws Exception {
        PlayerSession[] other = new PlayerSession[1];
        server.submit(() -> {
            BaseLoginHandler players = server.getPlayerList();
            other[0] = players.createPlayerForUser(new GameProfile(UUID.randomUUID(), "Other"));
            players.initializeConnectionToPlayer(new NetworkManager(ProtocolDirection.CLIENTBOUND), other[0]);
            serverPlayer.connection.teleportTo(other[0].posX, other[0].posY, other[0].posZ - 3.0D, 0.0F, 0.0F);
        }).get();
        driver.until("other player in view", () -> client.world.players.size() == 2 && client.player.posZ < other[0].posZ - 2.9D);
        driver.frames(3);
        BufferedImage plain = capture();
        press(NameTagModule.class, 'N');
        BufferedImage tagged = capture();
        press(NameTagModule.class, 'N');
        press(EntityOutlineModule.class, 'O');
        BufferedImage outlined = capture();
        press(EntityOutlineModule.class, 'O');
        int border = ApiBridge.getBorderColor().getRGB();
        assertTrue("tag drawn", differing(plain, tagged) > plain.getWidth() * plain.getHeight() / 100);
        assertEquals(0, count(plain, border));
        assertEquals(0, count(tagged, border));
        assertTrue("outline drawn", count(outlined, border) > 0);
        server.submit(() -> server.getPlayerList().playerLoggedOut(other[0])).get();
    }

    private Module module(Class<? extends Module> type) {
        for (Module module : Client.INSTANCE.shadowMap.getModules()) {
            if (type.isInstance(module)) return module;
        }
        throw new AssertionError(type);
    }

    /** Binds the module to the letter key, presses it and waits until the module has switched. */
    private void press(Class<? extends Module> type, char key) {
        Module module = module(type);
        module.setBindKey(Keyboard.getKeyIndex(String.valueOf(key)));
        boolean was = module.isEnabled();
        // A letter's key code on the keyboard is its upper-case character.
        robot.keyPress(key);
        robot.keyRelease(key);
        driver.until("key of " + type.getSimpleName(), () -> module.isEnabled() != was);
        driver.frames(2);
    }

    /** Puts stacks into the player's inventory slots on the server and waits until they arrive here. */
    private void give(Object... slotsAndStacks) throws Exception {
        server.submit(() -> {
            for (int i = 0; i < slotsAndStacks.length; i += 2) {
                serverPlayer.inventory.setInventorySlotContents((Integer) slotsAndStacks[i], (ItemStack) slotsAndStacks[i + 1]);
            }
        }).get();
        driver.until("items given", () -> {
            for (int i = 0; i < slotsAndStacks.length; i += 2) {
                if (client.player.inventory.mainInventory[(Integer) slotsAndStacks[i]] == null) return false;
            }
            return true;
        });
    }

    private BufferedImage capture() {
        driver.frames(2);
        return robot.createScreenCapture(new Rectangle(Display.getX(), Display.getY(), client.displayWidth, client.displayHeight));
    }

    private static int differing(BufferedImage a, BufferedImage b) {
        int n = 0;
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                if (a.getRGB(x, y) != b.getRGB(x, y)) n++;
            }
        }
        return n;
    }

    private static int count(BufferedImage image, int rgb) {
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) == rgb) n++;
            }
        }
        return n;
    }
}
