package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Mobs in a world of the integrated server: they find paths, walk, attack, breed and carry riders. */
public class MobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pathLeadsAroundAWallAndTheMobWalksIt() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        for (int z = -5; z <= 5; ++z) {
            for (int y = 0; y < 3; ++y) {
                w.place(0, y, z, Blocks2.stone);
            }
        }
        PassiveMob cow = w.spawn(new PassiveMob(w.world), -4.5D, 0.0D, 0.5D);
        w.tick(5);
        Path path = cow.getNavigator().createPathTo(w.origin.add(4, 0, 0));
        assertNotNull(path);
        BlockPosition end = path.getEndNode();
        assertEquals(w.origin.getX() + 4, end.posX);
        assertEquals(w.origin.getZ(), end.posZ);
        for (int i = 0; i < path.getNodeCount(); ++i) {
            BlockPosition node = path.getNode(i);
            assertFalse(node.posX == w.origin.getX() && Math.abs(node.posZ - w.origin.getZ()) <= 5);
        }
        // Wheat held on the other side draws the cow around the wall.
        PlayerSession player = w.join();
        player.setPositionAndUpdate(w.origin.getX() + 4.5D, w.origin.getY(), w.origin.getZ() + 0.5D);
        EntityWorlds.hold(player, new ItemStack(ResourceKeys.wheat));
        for (int i = 0; i < 600 && cow.posX < w.origin.getX() + 1; ++i) {
            w.tick(1);
        }
        assertTrue(cow.posX > w.origin.getX() + 1);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void zombieHurtsVillagerAndCowsBreed() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        // At night, so the zombie does not burn in the sun before it reaches the villager.
        w.world.setWorldTime(18000L);
        PassiveMob cow = w.spawn(new PassiveMob(w.world), -6.5D, 0.0D, 6.5D);
        PassiveMob other = w.spawn(new PassiveMob(w.world), -4.5D, 0.0D, 6.5D);
        cow.setInLove(null);
        other.setInLove(null);
        // Counted as soon as it is born: a calf may later wander off the floor's edge.
        int calves = 0;
        for (int i = 0; i < 600 && calves == 0; ++i) {
            w.tick(1);
            for (Entity entity : w.world.loadedEntities) {
                if (entity instanceof PassiveMob && ((PassiveMob) entity).isChild()) {
                    ++calves;
                }
            }
        }
        assertEquals(1, calves);
        VillagerEntity villager = w.spawn(new VillagerEntity(w.world), 0.5D, 0.0D, 0.5D);
        Forager zombie = w.spawn(new Forager(w.world), 6.5D, 0.0D, 0.5D);
        // The villager flees; the chase now and then takes several hundred ticks.
        for (int i = 0; i < 3000 && villager.getHealth() == villager.getMaxHealth(); ++i) {
            w.tick(1);
        }
        assertTrue(villager.getHealth() < villager.getMaxHealth());
        w.server.shutdown();
    }

    @Test
    public void saddledPigCarriesItsRider() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        Cow pig = w.spawn(new Cow(w.world), 1.5D, 0.0D, 0.5D);
        assertFalse(pig.interactFirst(player));
        pig.setMushroom(true);
        assertTrue(pig.interactFirst(player));
        assertSame(pig, player.ridingEntity);
        pig.motionX = 1.0D;
        w.tick(5);
        assertTrue(pig.posX > w.origin.getX() + 2);
        assertEquals(pig.posX, player.posX, 1.0E-6D);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void caveSpiderPoisonsOnNormalButNotOnEasy() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        CaveCrawler spider = w.spawn(new CaveCrawler(w.world), 0.5D, 0.0D, 0.5D);
        PassiveMob first = w.spawn(new PassiveMob(w.world), 1.5D, 0.0D, 0.5D);
        PassiveMob second = w.spawn(new PassiveMob(w.world), -0.5D, 0.0D, 0.5D);
        w.world.getWorldInfo().setDifficulty(Biome2.NORMAL);
        assertTrue(spider.attackEntityAsMob(first));
        assertTrue(first.isPotionActive(Potions.POISON));
        w.world.getWorldInfo().setDifficulty(Biome2.EASY);
        assertTrue(spider.attackEntityAsMob(second));
        assertFalse(second.isPotionActive(Potions.POISON));
        w.server.shutdown();
    }

    @Test
    public void boatAndItsRiderDoNotCollide() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        EntityBoat boat = w.spawn(new EntityBoat(w.world), 0.5D, 0.0D, 0.5D);
        PassiveMob rider = w.spawn(new PassiveMob(w.world), 0.5D, 0.0D, 0.5D);
        rider.mountEntity(boat);
        assertTrue(w.world.getEntityCollisionBoxes(boat, boat.getEntityBoundingBox()).isEmpty());
        assertTrue(w.world.getEntityCollisionBoxes(rider, rider.getEntityBoundingBox()).isEmpty());
        w.server.shutdown();
    }

    @Test
    public void guardianTargetIdsAboveAByteStaySet() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        Blaze guardian = w.spawn(new Blaze(w.world), 0.5D, 0.0D, 0.5D);
        java.lang.reflect.Method setTarget = Blaze.class.getDeclaredMethod("setTargetEntityId", int.class);
        setTarget.setAccessible(true);
        setTarget.invoke(guardian, 256);
        assertTrue(guardian.hasTarget());
        w.server.shutdown();
    }

    @Test
    public void squidInWaterDoesNotDrown() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        for (int x = -2; x <= 2; ++x) {
            for (int z = -2; z <= 2; ++z) {
                for (int y = 0; y < 3; ++y) {
                    w.place(x, y, z, Math.abs(x) == 2 || Math.abs(z) == 2 ? Blocks2.stone : Blocks2.stillWaterBlock);
                }
            }
        }
        Squid squid = w.spawn(new Squid(w.world), 0.5D, 0.0D, 0.5D);
        float health = squid.getHealth();
        // Long enough for air counted down from 300 to reach -20 and a drowning hit to land.
        w.tick(400);
        assertFalse(squid.isDead);
        assertEquals(health, squid.getHealth(), 0.0F);
        w.server.shutdown();
    }
}
