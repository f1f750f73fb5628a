package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Projectiles, falling blocks and other moving entities in a world of the integrated server. */
public class ProjectilesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void arrowFallsAndSticksInTheBlockItHits() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        ArrowEntity arrow = w.spawn(new ArrowEntity(w.world), -5.5D, 3.0D, 0.5D);
        arrow.motionX = 0.8D;
        arrow.motionY = 0.2D;
        w.tick(60);
        assertFalse(arrow.isDead);
        assertEquals(w.origin.getY(), arrow.posY, 0.1D);
        double x = arrow.posX;
        w.tick(5);
        assertEquals(x, arrow.posX, 0.0D);
        w.server.shutdown();
    }

    @Test
    public void fallingSandLandsAsABlock() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        w.place(0, 3, 0, Blocks2.sandBlock);
        FallingBlockEntity sand = w.spawn(new FallingBlockEntity(w.world, 0.0D, 0.0D, 0.0D, Blocks2.sandBlock.getDefaultState()), 0.5D, 3.0D, 0.5D);
        w.tick(40);
        assertTrue(sand.isDead);
        assertSame(Blocks2.airBlock, w.blockAt(0, 3, 0));
        assertSame(Blocks2.sandBlock, w.blockAt(0, 0, 0));
        w.server.shutdown();
    }

    @Test
    public void itemsBoatsAndCartsFallOntoTheFloor() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        DroppedItemEntity item = w.spawn(new DroppedItemEntity(w.world, 0.0D, 0.0D, 0.0D, new ItemStack(ResourceKeys.bone, 3)), 0.5D, 2.0D, 0.5D);
        EntityBoat boat = w.spawn(new EntityBoat(w.world), 3.5D, 2.0D, 0.5D);
        RideableMinecart cart = w.spawn(new RideableMinecart(w.world), 6.5D, 2.0D, 0.5D);
        w.tick(40);
        for (Entity entity : new Entity[] {item, boat, cart}) {
            assertFalse(entity.isDead);
            assertEquals(w.origin.getY(), entity.posY, 0.5D);
        }
        w.server.shutdown();
    }

    @Test
    public void largeFireballBlowsUpTheFloorAndSmallOneSetsFire() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        ExplodingProjectile large = w.spawn(new ExplodingProjectile(w.world, 0.0D, 0.0D, 0.0D, 0.0D, -0.1D, 0.0D), 0.5D, 4.0D, 0.5D);
        // A stronger one reaches enough cells of the floor that some of its fire (a cell in three) falls.
        ExplodingProjectile strong = w.spawn(new ExplodingProjectile(w.world, 0.0D, 0.0D, 0.0D, 0.0D, -0.1D, 0.0D), 0.5D, 4.0D, -6.5D);
        strong.explosionPower = 3;
        Snowball small = w.spawn(new Snowball(w.world, 0.0D, 0.0D, 0.0D, 0.0D, -0.1D, 0.0D), 8.5D, 4.0D, 0.5D);
        w.tick(40);
        assertTrue(large.isDead);
        assertTrue(strong.isDead);
        assertTrue(small.isDead);
        assertSame(Blocks2.airBlock, w.blockAt(0, -1, 0));
        assertSame(Blocks2.fireBlock, w.blockAt(8, 0, 0));
        // The explosions' fire lies on what is left of the floor, never over a hole.
        int fires = 0;
        for (int x = -7; x <= 7; ++x) {
            for (int y = -4; y <= 4; ++y) {
                for (int z = -12; z <= 4; ++z) {
                    if (w.blockAt(x, y, z) == Blocks2.fireBlock) {
                        ++fires;
                        assertSame(Blocks2.stone, w.blockAt(x, y - 1, z));
                    }
                }
            }
        }
        assertTrue(fires > 0);
        w.server.shutdown();
    }

    @Test
    public void fireballKeepsItsDragInAirAndSlowsInWater() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        for (int x = -1; x <= 1; ++x) {
            for (int z = -1; z <= 1; ++z) {
                for (int y = 0; y < 3; ++y) {
                    w.place(x, y, z, Blocks2.stillWaterBlock);
                }
            }
        }
        ExplodingProjectile air = w.spawn(new ExplodingProjectile(w.world, 0.0D, 0.0D, 0.0D, 0.0D, -0.1D, 0.0D), 6.5D, 30.0D, 0.5D);
        ExplodingProjectile water = w.spawn(new ExplodingProjectile(w.world, 0.0D, 0.0D, 0.0D, 0.0D, -0.1D, 0.0D), 0.5D, 1.0D, 0.5D);
        w.tick(1);
        assertEquals(-0.095D, air.motionY, 1.0E-6D);
        assertEquals(-0.08D, water.motionY, 1.0E-6D);
        w.server.shutdown();
    }

    @Test
    public void thrownSnowballHurtsABlazeAndEggsHatchChicks() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        // Looking east, straight ahead.
        player.setPositionAndRotation(player.posX, player.posY, player.posZ, -90.0F, 0.0F);
        ChargingBlazeEntity blaze = w.spawn(new ChargingBlazeEntity(w.world), 4.5D, 0.0D, 0.5D);
        blaze.setNoAI(true);
        ItemStack snowball = EntityWorlds.hold(player, new ItemStack(ResourceKeys.snowball));
        player.interactionManager.tryUseItemStack(player, w.world, snowball);
        w.tick(10);
        assertEquals(blaze.getMaxHealth() - 3.0F, blaze.getHealth(), 0.0F);

        // One egg in eight hatches; 64 eggs are thrown at the floor.
        player.rotationPitch = 60.0F;
        for (int i = 0; i < 4; ++i) {
            ItemStack eggs = EntityWorlds.hold(player, new ItemStack(ResourceKeys.egg, 16));
            while (eggs.stackSize > 0) {
                player.interactionManager.tryUseItemStack(player, w.world, eggs);
            }
        }
        w.tick(20);
        int chicks = 0;
        for (Entity entity : w.world.loadedEntities) {
            chicks += entity instanceof Chicken && ((Chicken) entity).isChild() ? 1 : 0;
        }
        assertTrue(chicks > 0);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }
}
