package app.ui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The object entities the server's tracker announces are made on the started client, a painting
 * with its motive and facing and the cast fishing bobber among them.
 */
public class DoorsAndFishingClientTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void objectsAndTheCastBobberShowOnTheClient() throws Exception {
        ScreenDriver driver = new ScreenDriver(this.tmp.getRoot());
        GameClient client = driver.client;

        try {
            client.openSave("objects", "Objects", new BlockKind(42L, BlockKind.SkinType.SURVIVAL, false, false, GameType.FLAT));
            driver.awaitJoin();
            Worker server = client.getIntegratedServer();
            WorldServer world = server.getWorldForDimension(0);
            PlayerSession serverPlayer = server.getPlayerList().getPlayers().get(0);
            BlockPos ground = new BlockPos(client.player).down();
            double x = ground.getX() + 0.5D;
            double y = ground.getY() + 12.0D;
            double z = ground.getZ() + 0.5D;

            // A pool east of the player, a wall for a frame and a fence for a knot to its west.
            server.submit(() -> {
                for (int dx = 2; dx < 8; ++dx) {
                    for (int dz = -3; dz < 4; ++dz) {
                        world.setBlockState(ground.add(dx, 0, dz), Blocks2.stillWaterBlock.getDefaultState(), 3);
                    }
                }
                world.setBlockState(ground.add(-3, 1, 0), Blocks2.stone.getDefaultState(), 3);
                world.setBlockState(ground.add(-3, 1, 2), Blocks2.fence.getDefaultState(), 3);
                world.setBlockState(ground.add(-4, 1, -2), Blocks2.stone.getDefaultState(), 3);
            }).get();
            Painting painting = new Painting(world, ground.add(-3, 1, -2), EnumFacing.EAST, 6);

            Entity[] objects = {
                new DroppedItemEntity(world, x, y, z, new ItemStack(ResourceKeys.bone)),
                Minecart.create(world, x - 1.0D, y, z, Minecart.Type2.CHEST),
                new HomingProjectile(world, x + 1.0D, y, z, null),
                new PrimedTntEntity(world, x, y, z + 1.0D),
                new ThrownBottle(world, x, y, z - 1.0D),
                new ThrownEgg(world, x + 1.0D, y, z + 1.0D),
                new ExplodingProjectile(world, x - 1.0D, y, z - 1.0D, 0.0D, 1.0D, 0.0D),
                new Snowball(world, x + 1.0D, y, z - 1.0D, 0.0D, 1.0D, 0.0D),
                new ThrownPotion(world, x - 1.0D, y, z + 1.0D, 0.0D, 1.0D, 0.0D),
                new ProjectileEntity(world, x, y + 1.0D, z),
                new FallingBlockEntity(world, x, y + 2.0D, z, Blocks2.sandBlock.getDefaultState()),
                new ItemCollector(world, ground.add(-3, 1, 0), EnumFacing.EAST),
                new EnderEye(world, x, y + 3.0D, z),
                new ThrownSplashPotion(world, x + 1.0D, y + 1.0D, z, new ItemStack(ResourceKeys.potion, 1, 16384 | Potions.SWIFTNESS.getNumericId())),
                new ThrownExperienceBottle(world, x - 1.0D, y + 1.0D, z),
                new FireworkRocketEntity(world, x, y + 4.0D, z, null),
                new LeashKnotEntity(world, ground.add(-3, 1, 2)),
                new ArmorStandEntity(world, x - 2.0D, ground.getY() + 1.0D, z),
                painting};
            // Each is noted as the client world takes it in: a thrown one breaks where it lands, and
            // may come and go between two frames.
            Map<Integer, Entity> arrived = new HashMap<>();
            client.world.addWorldAccess((IWorldAccess) Proxy.newProxyInstance(IWorldAccess.class.getClassLoader(), new Class<?>[] {IWorldAccess.class}, (proxy, method, args) -> {
                if (method.getName().equals("onEntityAdded")) {
                    arrived.put(((Entity) args[0]).getEntityId(), (Entity) args[0]);
                }
                return null;
            }));
            server.submit(() -> {
                for (Entity entity : objects) {
                    world.spawnEntityInWorld(entity);
                }
            }).get();
            for (Entity entity : objects) {
                driver.until(entity.getClass().getSimpleName() + " on the client", () -> {
                    Entity here = arrived.get(entity.getEntityId());
                    return here != null && here.getClass() == entity.getClass();
                });
            }
            Painting shown = (Painting) arrived.get(painting.getEntityId());
            assertEquals(6, shown.motive);
            assertEquals(EnumFacing.EAST, shown.facing);
            server.submit(() -> {
                for (Entity entity : objects) {
                    entity.setDead();
                }
            }).get();

            // Cast at the pool: the bobber shows on its line from this player.
            server.submit(() -> serverPlayer.inventory.setInventorySlotContents(0, new ItemStack(ResourceKeys.fishingRod))).get();
            client.player.inventory.currentItem = 0;
            driver.until("rod in hand", () -> client.player.getCurrentEquippedItem() != null);
            driver.until("looking at the pool", () -> {
                client.player.rotationYaw = -90.0F;
                client.player.rotationPitch = 20.0F;
                driver.frames(1);
                return client.player.rotationYaw == -90.0F;
            });
            client.playerController.useItem(client.player, client.world, client.player.getCurrentEquippedItem());
            driver.until("bobber on the client", () -> client.player.fishEntity != null && client.player.fishEntity.angler == client.player
                    && client.world.getEntityByID(serverPlayer.fishEntity.getEntityId()) == client.player.fishEntity);
            driver.frames(10);
        } finally {
            driver.close();
        }
    }
}
