package app.ui;

import static org.junit.Assert.*;

import net.minecraft.block.BlockRailBase;
import net.minecraft.block.state.IBlockState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Minecarts on rails in a joined world: one placed from the hand is got into by right-clicking
 * it; an empty one the player walks into rolls on along the rails.
 */
public class MinecartRailTest {
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    @Test
    public void cartPlacedOnRailsIsMountedByRightClick() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            PlayerSession serverPlayer = this.joinWithRails(driver, "placed");
            BlockPos rail = new BlockPos(serverPlayer.posX, serverPlayer.posY, serverPlayer.posZ).add(1, 0, 0);
            client.getIntegratedServer().submit(() -> EntityWorlds.hold(serverPlayer, new ItemStack(ResourceKeys.minecart))).get();
            driver.until("cart in hand", () -> client.player.getCurrentEquippedItem() != null);
            lookAt(client.player, rail.getX() + 0.5D, rail.getY() + 0.05D, rail.getZ() + 0.5D);
            driver.frames(2);
            SlotRenderer.incrementUse(client.gameSettings.rightClickKey.getId());
            driver.until("cart placed and seen", () -> cartOf(client.world) != null && client.player.getCurrentEquippedItem() == null);
            Minecart cart = cartOf(client.world);

            // Looking down on the cart from beside it: the look passes over the rail's cell.
            client.player.rotationPitch = 45.0F;
            driver.frames(2);
            SlotRenderer.incrementUse(client.gameSettings.rightClickKey.getId());
            driver.until("riding the cart", () -> serverPlayer.ridingEntity instanceof Minecart && client.player.ridingEntity == cart);
        } finally {
            driver.close();
        }
    }

    @Test
    public void emptyCartWalkedIntoRollsAlongTheRails() throws Exception {
        ScreenDriver driver = new ScreenDriver(gameDir.getRoot());
        GameClient client = driver.client;

        try {
            PlayerSession serverPlayer = this.joinWithRails(driver, "pushed");
            WorldServer world = serverPlayer.getWorldServer();
            BlockPos rail = new BlockPos(serverPlayer.posX, serverPlayer.posY, serverPlayer.posZ).add(2, 0, 0);
            RideableMinecart cart = new RideableMinecart(world, rail.getX() + 0.5D, rail.getY() + 0.0625D, rail.getZ() + 0.5D);
            client.getIntegratedServer().submit(() -> world.spawnEntityInWorld(cart)).get();
            driver.until("cart seen", () -> client.world.getEntityByID(cart.getEntityId()) != null);
            lookAt(client.player, rail.getX() + 0.5D, client.player.posY + client.player.getEyeHeight(), rail.getZ() + 0.5D);

            // Sneaking, the player walks slower than the pushed cart rolls, so it stays behind the
            // cart and pushes it on even when the server ticks slower than the client.
            SlotRenderer.setActive(client.gameSettings.keyBindSneak.getId(), true);
            SlotRenderer.setActive(client.gameSettings.keyBindForward.getId(), true);
            driver.until("cart rolls on", () -> cart.posX > rail.getX() + 4.0D);
            SlotRenderer.setActive(client.gameSettings.keyBindForward.getId(), false);
            SlotRenderer.setActive(client.gameSettings.keyBindSneak.getId(), false);
            // It keeps to the rails: the same line, on them.
            assertEquals(rail.getZ() + 0.5D, cart.posZ, 0.01D);
            assertTrue(BlockRailBase.p(world.getBlockState(new BlockPos(cart.posX, cart.posY, cart.posZ))));
        } finally {
            driver.close();
        }
    }

    /** Joins a new flat world with a straight rail running east from the block before the player. */
    private PlayerSession joinWithRails(ScreenDriver driver, String name) throws Exception {
        driver.client.openSave(name, name, new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
        driver.awaitJoin();
        Worker server = driver.client.getIntegratedServer();
        PlayerSession serverPlayer = server.getPlayerList().getPlayers().get(0);
        WorldServer world = serverPlayer.getWorldServer();
        server.submit(() -> {
            BlockPos start = new BlockPos(serverPlayer.posX, serverPlayer.posY, serverPlayer.posZ);
            BlockRailBase block = (BlockRailBase) Blocks2.rail;
            IBlockState eastWest = block.getDefaultState().withProperty(block.cq(), BlockRailBase.EnumRailDirection.EAST_WEST);
            for (int i = 1; i < 14; ++i) {
                world.setBlockState(start.add(i, 0, 0), eastWest, 3);
            }
        }).get();
        driver.until("rails seen", () -> BlockRailBase.p(driver.client.world.getBlockState(new BlockPos(serverPlayer.posX, serverPlayer.posY, serverPlayer.posZ).add(1, 0, 0))));
        return serverPlayer;
    }

    /** Turns the player's eyes to the point. */
    private static void lookAt(Entity player, double x, double y, double z) {
        double dx = x - player.posX;
        double dy = y - (player.posY + player.getEyeHeight());
        double dz = z - player.posZ;
        player.rotationYaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        player.rotationPitch = (float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0D / Math.PI);
    }

    private static Minecart cartOf(World world) {
        for (Entity entity : world.loadedEntities) {
            if (entity instanceof Minecart && !entity.isDead) {
                return (Minecart) entity;
            }
        }
        return null;
    }
}
