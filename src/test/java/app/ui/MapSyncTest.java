package app.ui;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.block.material.MapColor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import app.bridge2.JadeLoader;
import app.bridge2.StringProvider;

/**
 * A filled map in the hand from the started client: the server's colours and the player's marker
 * reach the client's copy of the map and its texture, and a change of the land shows on it; a
 * LAN guest holding a copy of the host's map gets it too.
 */
public class MapSyncTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void heldMapReachesTheClientsCopyAndTexture() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("maps", "Maps", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            PlayerSession serverPlayer = server.getPlayerList().getPlayers().get(0);
            server.submit(() -> serverPlayer.inventory.setInventorySlotContents(0, new ItemStack(ResourceKeys.map))).get();
            client.player.inventory.currentItem = 0;
            driver.until("empty map in hand", () -> client.player.getCurrentEquippedItem() != null);
            client.playerController.useItem(client.player, client.world, client.player.getCurrentEquippedItem());
            driver.until("filled map on the server", () -> serverPlayer.inventory.getStackInSlot(0) != null && serverPlayer.inventory.getStackInSlot(0).getItem() == ResourceKeys.filledMap);
            MapData serverMap = TestServers.onServer(server, () -> ResourceKeys.filledMap.getMapDataFor(serverPlayer.inventory.getStackInSlot(0), serverPlayer.world));

            int pixel = pixelAt(serverMap, serverPlayer.posX, serverPlayer.posZ);
            MapData clientMap = awaitSameColours(driver, server, serverMap, pixel, (byte) 0);
            ByteQuad marker = TestServers.onServer(server, () -> serverMap.decorations.get(serverPlayer.getName()));
            assertEquals(0, marker.getFirst());
            driver.until("player's marker", () -> clientMap.decorations.containsValue(marker));

            // The texture the hand draws holds the colour of the pixel the player stands on.
            int colour = clientMap.colors[pixel] & 255;
            ResourceLocation texture = new ResourceLocation(String.format(JadeLoader.dynamicLocationFormat(), StringProvider.mapTexturePrefix() + clientMap.name, 1));
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, client.getTextureManager().getTexture(texture).getGlTextureId());
            IntBuffer pixels = ByteBuffer.allocateDirect(128 * 128 * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
            GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixels);
            assertEquals(MapColor.mapColorArray[colour / 4].getMapColor(colour & 3), pixels.get(pixel));

            // A stone set down on the grass beside the player changes the map there, and the
            // client's copy follows.
            BlockPos stone = new BlockPos(serverPlayer.posX + 3.0D, serverPlayer.posY, serverPlayer.posZ);
            int stonePixel = pixelAt(serverMap, stone.getX(), stone.getZ());
            byte grass = clientMap.colors[stonePixel];
            server.submit(() -> serverPlayer.world.setBlockState(stone, Block.getBlockById(1).getDefaultState(), 3)).get();
            assertNotEquals(grass / 4, awaitSameColours(driver, server, serverMap, stonePixel, grass).colors[stonePixel] / 4);
        } finally {
            driver.close();
        }
    }

    @Test
    public void lanGuestHoldingACopyOfTheHostsMapGetsItsColoursAndMarker() throws Exception {
        TestServers.keepLanOnThisMachine();
        // The host's game, without a window, is made before the guest's: the guest's is the one
        // the program's singletons stand for.
        GameClient hostGame = new GameClient(gameDir.newFolder("host"), new Session("Host", ""));
        hostGame.gameSettings = new GameSettings(hostGame, hostGame.gameDir);
        ScreenDriver driver = new ScreenDriver(gameDir.newFolder("guest"));
        Worker host = TestServers.start(hostGame, "world", "Map World");
        String address = "localhost:" + host.getWorldDisplayName(BlockKind.SkinType.SURVIVAL, false);

        try {
            driver.click(2);
            driver.click(4);
            driver.retype(address);
            driver.click(0);
            driver.awaitJoin();
            PlayerSession guest = host.getPlayerList().getPlayerByName(driver.client.getSession().getProfile().getName());
            // The host's world makes the map; the guest is handed a copy of it.
            MapData hostMap = TestServers.onServer(host, () -> {
                ItemStack map = ResourceKeys.map.onItemRightClick(new ItemStack(ResourceKeys.map), guest.world, guest);
                guest.inventory.setInventorySlotContents(0, map.copy());
                return ResourceKeys.filledMap.getMapDataFor(map, guest.world);
            });
            driver.client.player.inventory.currentItem = 0;
            driver.until("map in hand", () -> driver.client.player.getCurrentEquippedItem() != null);

            MapData guestMap = awaitSameColours(driver, host, hostMap, pixelAt(hostMap, guest.posX, guest.posZ), (byte) 0);
            ByteQuad marker = TestServers.onServer(host, () -> hostMap.decorations.get(guest.getName()));
            driver.until("guest's marker", () -> guestMap.decorations.containsValue(marker));
        } finally {
            driver.close();
            TestServers.stop(host);
        }
    }

    private static int pixelAt(MapData map, double x, double z) {
        return (int) Math.floor(x - map.xCenter) + 64 + ((int) Math.floor(z - map.zCenter) + 64) * 128;
    }

    /**
     * Runs frames until the pixel of the server's map is no longer the old colour and the client's
     * copy of the map has all the server's colours; gives the client's copy.
     */
    private static MapData awaitSameColours(ScreenDriver driver, Worker server, MapData serverMap, int pixel, byte old) {
        driver.until("client's colours", () -> {
            try {
                byte[] colours = TestServers.onServer(server, () -> serverMap.colors.clone());
                MapData clientMap = (MapData) driver.client.world.loadData(MapData.class, serverMap.name);
                return colours[pixel] != old && clientMap != null && Arrays.equals(colours, clientMap.colors);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return (MapData) driver.client.world.loadData(MapData.class, serverMap.name);
    }
}
