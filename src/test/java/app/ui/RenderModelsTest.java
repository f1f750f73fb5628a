package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

import com.mojang.authlib.GameProfile;

import net.minecraft.block.Block;

/**
 * In a joined world: the render manager draws each kind of entity with its model and layers, the
 * block entity dispatcher draws the block entities, each tile of a wide painting is lit from the
 * air in front of its wall, and particles spawned through the world are made, ticked, moved and
 * expired by the particle manager.
 */
public class RenderModelsTest {
    @ClassRule
    public static TemporaryFolder gameDir = new TemporaryFolder();

    private static ScreenDriver driver;
    private static GameClient client;

    @BeforeClass
    public static void joinWorld() throws Exception {
        driver = new ScreenDriver(gameDir.getRoot());
        driver.createWorld("Models");
        client = driver.client;
    }

    @AfterClass
    public static void close() {
        driver.close();
    }

    @Test
    public void renderManagerDrawsEachEntityKindWithItsLayers() {
        World world = client.world;
        Creeper named = new Creeper(world);
        named.setCustomNameTag("Named");
        named.setAlwaysRenderNameTag(true);
        Entity[] kinds = {new Creeper(world), new Sheep(world), new Cow(world), new HostileMonster(world),
            new TeleportingCarrier(world), new Slime(world), new SpawnedMobC(world), new VillagerEntity(world),
            new Witch(world), new Bat(world), new Chicken(world), new Squid(world), new Blaze(world), new EnderDragon(world),
            new ArmorStandEntity(world), new EntityBoat(world), new Painting(world), named, new ArrowEntity(world),
            new ExperienceOrb(world, 0.0D, 0.0D, 0.0D, 5), new DroppedItemEntity(world, 0.0D, 0.0D, 0.0D, new ItemStack(ResourceKeys.diamond)),
            new NetworkConnection.RemotePlayer(world, new PlayerEntry(new GameProfile(UUID.randomUUID(), "Other"))), client.player};
        // Sprites face the camera the render manager was given; the test camera looks north.
        client.getRenderManager().setRenderYaw(180.0F);
        for (Entity entity : kinds) {
            entity.setLocationAndAngles(client.player.posX, client.player.posY, client.player.posZ, 180.0F, 0.0F);
            assertTrue(entity + " drawn", drawn(() -> client.getRenderManager().renderEntityWithShadow(entity, 0.0D, -1.0D, -4.0D, 180.0F, 1.0F)) > 100);
        }
        // A named mob shows its name while it is the one pointed at.
        Creeper pointed = new Creeper(world);
        pointed.setCustomNameTag("Pointed");
        pointed.setLocationAndAngles(client.player.posX, client.player.posY, client.player.posZ, 180.0F, 0.0F);
        Runnable drawPointed = () -> client.getRenderManager().renderEntityWithShadow(pointed, 0.0D, -1.0D, -4.0D, 180.0F, 1.0F);
        client.getRenderManager().viewEntity = null;
        int away = drawn(drawPointed);
        client.getRenderManager().viewEntity = pointed;
        assertTrue("pointed " + away, drawn(drawPointed) > away);
        // The armour and held-item layers draw what the mob wears and holds.
        UndeadMob mob = new UndeadMob(world);
        mob.setLocationAndAngles(client.player.posX, client.player.posY, client.player.posZ, 180.0F, 0.0F);
        Runnable drawMob = () -> client.getRenderManager().renderEntityWithShadow(mob, 0.0D, -1.0D, -4.0D, 180.0F, 1.0F);
        int bare = drawn(drawMob);
        mob.setCurrentItemOrArmor(0, new ItemStack(ResourceKeys.diamondSword));
        mob.setCurrentItemOrArmor(4, new ItemStack(ResourceKeys.diamondHelmet));
        assertTrue("equipped " + bare, drawn(drawMob) > bare);
    }

    @Test
    public void blockEntityDispatcherDrawsPlacedBlockEntitiesAndItemForms() {
        Block[] blocks = {Blocks2.chest, Blocks2.standingSign, Blocks2.skullBlock, Blocks2.standingBanner};
        BlockPos at = new BlockPos(client.player).up(2);
        for (Block block : blocks) {
            driver.until("placed", () -> client.world.setBlockState(at, block.getDefaultState(), 3));
            TileEntity tile = client.world.getTileEntity(at);
            assertNotNull(block + " block entity", tile);
            assertTrue(tile + " drawn", drawn(() -> RenderDispatcher.instance.renderAt(tile, -0.5D, -1.0D, -4.0D, 1.0F)) > 100);
        }
        // The banner's item form is drawn from the item's pattern.
        assertTrue("banner", drawn(() -> {
            GlState.translate(0.0F, -1.0F, -4.0F);
            ItemRenderer2.INSTANCE.renderItem(new ItemStack(ResourceKeys.bannerItem, 1, 4));
        }) > 100);
        // A beacon shows its beam once it stands on a full layer of iron under open sky.
        BlockPos beaconAt = new BlockPos(client.player.posX, 200.0D, client.player.posZ);
        driver.until("beacon built", () -> {
            boolean layer = true;
            for (int i = 0; i < 9; ++i) {
                client.world.setBlockState(beaconAt.add(i % 3 - 1, -1, i / 3 - 1), Blocks2.ironBlock.getDefaultState(), 3);
                layer &= client.world.getBlockState(beaconAt.add(i % 3 - 1, -1, i / 3 - 1)).getBlock() == Blocks2.ironBlock;
            }
            client.world.setBlockState(beaconAt, Blocks2.beaconBlock.getDefaultState(), 3);
            return layer && client.world.getTileEntity(beaconAt) instanceof BeaconTileEntity;
        });
        BeaconTileEntity beacon = (BeaconTileEntity) client.world.getTileEntity(beaconAt);
        beacon.updateBeacon();
        int beam = 0;
        // The beam fades in over the frames it is drawn in.
        for (int i = 0; i < 20; ++i) {
            beam = drawn(() -> RenderDispatcher.instance.renderAt(beacon, -0.5D, -1.0D, -4.0D, 1.0F));
        }
        assertTrue("beacon beam " + beam, beam > 100);
    }

    @Test
    public void everyTileOfAWidePaintingOnALitWallIsLitAlike() {
        BlockPos base = new BlockPos(client.player).up(8);
        for (EnumFacing facing : new EnumFacing[] {EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.EAST}) {
            // A 2 by 1 painting hung on a two-block stone wall in the open air.
            BlockPos at = base.offset(facing, 4);
            BlockPos wall = at.offset(facing.getOpposite());
            BlockPos wallSide = wall.offset(facing.rotateYCCW());
            driver.until("dark wall", () -> {
                client.world.setBlockState(wall, Blocks2.stone.getDefaultState(), 3);
                client.world.setBlockState(wallSide, Blocks2.stone.getDefaultState(), 3);
                return client.world.getCombinedLight(wall, 0) + client.world.getCombinedLight(wallSide, 0) == 0;
            });
            Painting painting = new Painting(client.world, at, facing, 7);
            Runnable draw = () -> client.getRenderManager().renderEntityWithShadow(painting, 0.0D, 0.0D, -3.0D, 0.0F, 1.0F);
            long[] unlit = redByHalf(draw);
            client.gameRenderer.enableLightmap();
            long[] lit = redByHalf(draw);
            client.gameRenderer.disableLightmap();
            // Each tile keeps the same share of its unlit colour, whichever half of the wall it covers.
            assertEquals(facing + " left and right", (double) lit[0] / unlit[0], (double) lit[1] / unlit[1], 0.1D);
        }
    }

    @Test
    public void particlesSpawnedByTheWorldAreMadeTickMoveAndExpire() {
        ParticleManager particles = client.effectRenderer;
        ClientPlayer player = client.player;
        EnumParticleTypes[] types = {EnumParticleTypes.PORTAL, EnumParticleTypes.HEART, EnumParticleTypes.SMOKE_NORMAL,
            EnumParticleTypes.LARGE_SMOKE, EnumParticleTypes.EXPLOSION_NORMAL, EnumParticleTypes.FLAME, EnumParticleTypes.SPELL_MOB,
            EnumParticleTypes.WATER_SPLASH, EnumParticleTypes.VILLAGER_HAPPY, EnumParticleTypes.SPARK};
        particles.setWorld(client.world);
        for (EnumParticleTypes type : types) {
            int before = Integer.parseInt(particles.getParticleData());
            client.world.spawnParticle(type, player.posX, player.posY + 1.0D, player.posZ - 3.0D, 0.0D, 0.1D, 0.0D);
            assertEquals(type + " spawned", before + 1, Integer.parseInt(particles.getParticleData()));
        }
        Particle2 moving = particles.createParticle(EnumParticleTypes.PORTAL.getParticleID(), player.posX, player.posY + 1.0D, player.posZ - 3.0D, 0.5D, 0.5D, 0.5D);
        double startX = moving.posX;
        // The particles face the camera the player's angles give; the test camera looks north.
        player.rotationYaw = 180.0F;
        player.rotationPitch = 0.0F;
        assertTrue("particles drawn", drawn(() -> {
            RenderView.update(player, false);
            particles.renderParticles(player, 1.0F);
        }) > 100);
        particles.updateParticles();
        particles.updateParticles();
        assertTrue("moved", moving.posX != startX);
        for (int i = 0; i < 400 && Integer.parseInt(particles.getParticleData()) > 0; ++i) {
            particles.updateParticles();
        }
        assertEquals("all expired", 0, Integer.parseInt(particles.getParticleData()));
        assertFalse(moving.isAlive());
    }

    /** Draws as {@link #drawn} does and sums the red of the left and of the right half of the frame. */
    private static long[] redByHalf(Runnable draw) {
        drawn(draw);
        int width = client.displayWidth;
        ByteBuffer pixels = BufferUtils.createByteBuffer(width * client.displayHeight * 4);
        GL11.glReadPixels(0, 0, width, client.displayHeight, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        long[] sums = new long[2];
        for (int i = 0; i < width * client.displayHeight; ++i) {
            sums[i % width < width / 2 ? 0 : 1] += pixels.get(i * 4) & 255;
        }
        return sums;
    }

    /**
     * Draws with a camera at the origin looking north into a cleared frame and counts the pixels
     * that are no longer the clear colour.
     */
    private static int drawn(Runnable draw) {
        int width = client.displayWidth;
        int height = client.displayHeight;
        GlState.viewport(0, 0, width, height);
        GL11.glClearColor(0.0F, 0.8F, 0.1F, 1.0F);
        GlState.clear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GlState.matrixMode(GL11.GL_PROJECTION);
        GlState.loadIdentity();
        Project.gluPerspective(70.0F, (float) width / height, 0.05F, 100.0F);
        GlState.matrixMode(GL11.GL_MODELVIEW);
        GlState.loadIdentity();
        GlState.enableDepth();
        draw.run();
        ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
        GL11.glReadPixels(0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        int count = 0;
        for (int i = 0; i < width * height; ++i) {
            if (Math.abs(pixels.get(i * 4) & 255) > 3 || Math.abs((pixels.get(i * 4 + 1) & 255) - 204) > 3 || Math.abs((pixels.get(i * 4 + 2) & 255) - 25) > 3) {
                ++count;
            }
        }
        return count;
    }
}
