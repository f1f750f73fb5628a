package app.ui;

import static org.junit.Assert.*;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.ByteBuffer;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

import app.bridge2.StringProvider;

/**
 * In a joined world, keys and the mouse pressed on the window as a player does: the drop key, the
 * wheel, the player list and command keys; right-clicking a boat or a saddled pig mounts it; another player's name tag shows without the debug screen;
 * a right-click at the sky with a block in hand places nothing.
 */
public class InWorldInputTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void dropWheelPlayerListAndCommandKeysWork() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("keys", "Keys", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            PlayerSession serverPlayer = server.getPlayerList().getPlayers().get(0);
            server.submit(() -> EntityWorlds.hold(serverPlayer, new ItemStack(ResourceKeys.bone, 5))).get();
            driver.until("bones in hand", () -> client.player.getCurrentEquippedItem() != null);
            Robot robot = new Robot();
            robot.mouseMove(Display.getX() + client.displayWidth / 2, Display.getY() + client.displayHeight / 2);
            driver.frames(2);

            // Looking down, the bone falls at the player's feet, where it is picked up again.
            client.player.rotationPitch = 90.0F;
            driver.until("looking down", () -> serverPlayer.rotationPitch == 90.0F);
            press(driver, robot, KeyEvent.VK_Q);
            driver.until("one bone dropped", () -> serverPlayer.inventory.getCurrentItem().stackSize == 4);
            DroppedItemEntity[] dropped = new DroppedItemEntity[1];
            // Looked for on the server's thread, once the drop has been handled there.
            server.submit(() -> {
                for (Entity entity : server.getWorldForDimension(0).loadedEntities) {
                    dropped[0] = entity instanceof DroppedItemEntity ? (DroppedItemEntity) entity : dropped[0];
                }
            }).get();
            assertEquals(1, dropped[0].getItemStack().stackSize);
            driver.until("bone picked up", () -> serverPlayer.inventory.getCurrentItem().stackSize == 5);

            robot.mouseWheel(1);
            driver.until("wheel moved the selection right", () -> serverPlayer.inventory.currentItem == 1);
            robot.mouseWheel(-1);
            driver.until("and back", () -> serverPlayer.inventory.currentItem == 0);

            int[] top = top(client);
            robot.keyPress(KeyEvent.VK_TAB);
            driver.until("player list shown", () -> changed(top, top(client)) > 100);
            robot.keyRelease(KeyEvent.VK_TAB);
            driver.until("and gone", () -> changed(top, top(client)) == 0);

            press(driver, robot, KeyEvent.VK_SLASH);
            driver.until("chat opened", () -> driver.screen() instanceof ChatScreen);
            driver.frames(2);
            assertEquals(StringProvider.commandPrefix(), ((ChatScreen) driver.screen()).input.getText());
        } finally {
            driver.close();
        }
    }

    @Test
    public void rightClickMountsBoatAndSaddledPigAndNameTagsShow() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("riding", "Riding", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            WorldServer world = server.getWorldForDimension(0);
            PlayerSession serverPlayer = server.getPlayerList().getPlayers().get(0);
            Robot robot = new Robot();
            robot.mouseMove(Display.getX() + client.displayWidth / 2, Display.getY() + client.displayHeight / 2);

            Cow pig = new Cow(world);
            pig.setNoAI(true);
            pig.setMushroom(true);
            for (Entity vehicle : new Entity[] {new EntityBoat(world), pig}) {
                server.submit(() -> {
                    vehicle.setLocationAndAngles(serverPlayer.posX + 2.0D, serverPlayer.posY, serverPlayer.posZ, 0.0F, 0.0F);
                    world.spawnEntityInWorld(vehicle);
                }).get();
                // Looking east, down at it.
                client.player.rotationYaw = -90.0F;
                client.player.rotationPitch = 30.0F;
                driver.until("pointed at", () -> client.objectMouseOver != null && client.objectMouseOver.entityHit != null && client.objectMouseOver.entityHit.getEntityId() == vehicle.getEntityId());
                robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
                driver.frames(2);
                robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
                driver.until("riding " + vehicle, () -> serverPlayer.ridingEntity == vehicle && client.player.ridingEntity != null);
                server.submit(() -> {
                    serverPlayer.mountEntity(null);
                    vehicle.setDead();
                }).get();
                driver.until("off", () -> client.player.ridingEntity == null);
            }

            // A second player joins next to this one.
            server.submit(() -> {
                BaseLoginHandler players = server.getPlayerList();
                PlayerSession other = players.createPlayerForUser(new GameProfile(UUID.randomUUID(), "Other"));
                players.initializeConnectionToPlayer(new NetworkManager(ProtocolDirection.CLIENTBOUND), other);
                other.setPositionAndUpdate(serverPlayer.posX + 3.0D, serverPlayer.posY, serverPlayer.posZ);
            }).get();
            driver.until("other player seen", () -> client.world.getPlayerByName("Other") != null);
            EntityPlayer other = client.world.getPlayerByName("Other");
            LivingEntityRenderer renderer = (LivingEntityRenderer) client.getRenderManager().getEntityRenderer(other);
            assertFalse(client.gameSettings.showDebugInfo);
            assertTrue(renderer.isNameTagVisible(other));
            client.gameSettings.hideGui = true;
            assertFalse(renderer.isNameTagVisible(other));
            client.gameSettings.hideGui = false;
        } finally {
            driver.close();
        }
    }

    @Test
    public void rightClickAtTheSkyPlacesNothing() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("sky", "Sky", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            PlayerSession serverPlayer = server.getPlayerList().getPlayers().get(0);
            server.submit(() -> EntityWorlds.hold(serverPlayer, new ItemStack(Blocks2.stone, 2))).get();
            driver.until("stone in hand", () -> client.player.getCurrentEquippedItem() != null);
            Robot robot = new Robot();
            robot.mouseMove(Display.getX() + client.displayWidth / 2, Display.getY() + client.displayHeight / 2);

            // Looking up at the sky, then east and down at the ground: only the ground gets a stone.
            client.player.rotationPitch = -90.0F;
            driver.until("looking up", () -> client.objectMouseOver != null && client.objectMouseOver.hitVec.y > client.player.posY + 3.0D);
            BlockPos sky = client.objectMouseOver.getBlockPos();
            click(driver, robot);
            client.player.rotationYaw = -90.0F;
            client.player.rotationPitch = 30.0F;
            driver.until("ground pointed at", () -> client.objectMouseOver != null && client.objectMouseOver.typeOfHit == RayTraceResult.RayTraceResultType.BLOCK && client.objectMouseOver.hitVec.y < client.player.posY + 0.5D);
            BlockPos target = client.objectMouseOver.getBlockPos().up();
            click(driver, robot);
            WorldServer world = server.getWorldForDimension(0);
            driver.until("stone on the ground", () -> world.getBlockState(target).getBlock() == Blocks2.stone);
            assertSame(Blocks2.airBlock, world.getBlockState(sky).getBlock());
        } finally {
            driver.close();
        }
    }

    private static void click(ScreenDriver driver, Robot robot) {
        robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
        driver.frames(2);
        robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
    }

    private static void press(ScreenDriver driver, Robot robot, int key) {
        robot.keyPress(key);
        driver.frames(2);
        robot.keyRelease(key);
    }

    /** How many pixels differ clearly (beyond the sky's slow change) between two strips. */
    private static int changed(int[] before, int[] after) {
        int count = 0;
        for (int i = 0; i < before.length; ++i) {
            for (int shift = 0; shift < 24; shift += 8) {
                if (Math.abs((before[i] >> shift & 255) - (after[i] >> shift & 255)) > 16) {
                    ++count;
                    break;
                }
            }
        }
        return count;
    }

    /** The top strip of the last frame drawn, where the player list goes. */
    private static int[] top(GameClient client) {
        int width = client.displayWidth;
        ByteBuffer pixels = BufferUtils.createByteBuffer(width * 60 * 4);
        client.getFramebuffer().bind(false);
        GL11.glReadPixels(0, client.displayHeight - 60, width, 60, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        client.getFramebuffer().unbind();
        int[] out = new int[width * 60];
        pixels.asIntBuffer().get(out);
        return out;
    }
}
