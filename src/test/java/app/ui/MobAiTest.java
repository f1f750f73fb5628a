package app.ui;

import static org.junit.Assert.*;

import java.util.function.DoubleSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Mob goals in a world of the integrated server: fleeing, taming, riding and attacking the player. */
public class MobAiTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void creeperVillagerAndHurtCowRunAway() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        // In creative the monsters leave the player alone.
        player.interactionManager.setGameType(BlockKind.SkinType.CREATIVE);
        Creeper creeper = w.spawn(new Creeper(w.world), 4.5D, 0.0D, -6.5D);
        TamableAnimal ocelot = w.spawn(new TamableAnimal(w.world), 7.5D, 0.0D, -6.5D);
        VillagerEntity villager = w.spawn(new VillagerEntity(w.world), 4.5D, 0.0D, 6.5D);
        Forager zombie = w.spawn(new Forager(w.world), 7.5D, 0.0D, 6.5D);
        PassiveMob cow = w.spawn(new PassiveMob(w.world), -4.5D, 0.0D, 0.5D);
        // What they fear stands still.
        ocelot.setNoAI(true);
        zombie.setNoAI(true);
        w.tick(2);
        player.attackTargetEntityWithCurrentItem(cow);
        DoubleSupplier fromStart = () -> Math.abs(cow.posX - (w.origin.getX() - 4.5D)) + Math.abs(cow.posZ - (w.origin.getZ() + 0.5D));
        double moved = 0.0D;
        for (int i = 0; i < 40; ++i) {
            w.tick(1);
            moved = Math.max(moved, fromStart.getAsDouble());
        }
        assertTrue(creeper.getDistanceToEntity(ocelot) > 4.0F);
        assertTrue(villager.getDistanceToEntity(zombie) > 4.0F);
        // The cow runs to random spots within five blocks while it remembers the blow (100 ticks).
        for (int i = 40; i < 100 && moved <= 3.0D; ++i) {
            w.tick(1);
            moved = Math.max(moved, fromStart.getAsDouble());
        }
        // Farther than the blow's knockback carries it.
        assertTrue(moved > 3.0D);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void wolfIsTamedWithBonesSitsAndFollowsItsOwner() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        SpecialMob wolf = w.spawn(new SpecialMob(w.world), 2.5D, 0.0D, 0.5D);
        EntityWorlds.hold(player, new ItemStack(ResourceKeys.bone, 64));
        for (int i = 0; i < 64 && !wolf.isTamed(); ++i) {
            player.interactWith(wolf);
        }
        assertTrue(wolf.isTamed());
        assertSame(player, wolf.getOwnerEntity());
        w.tick(10);
        assertTrue(wolf.isSitting());
        player.setPositionAndUpdate(w.origin.getX() + 10.5D, w.origin.getY(), w.origin.getZ() + 10.5D);
        w.tick(20);
        assertTrue(wolf.getDistanceToEntity(player) > 10.0F);
        EntityWorlds.hold(player, null);
        player.interactWith(wolf);
        w.tick(5);
        assertFalse(wolf.isSitting());
        for (int i = 0; i < 200 && wolf.getDistanceToEntity(player) >= 5.0F; ++i) {
            w.tick(1);
        }
        assertTrue(wolf.getDistanceToEntity(player) < 5.0F);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void horseIsTamedByRidingAndCarriesItsSaddledRider() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        // A pen keeps the bucking horse on the floor.
        for (int i = -7; i <= 7; ++i) {
            for (int y = 0; y < 2; ++y) {
                w.place(i, y, -7, Blocks2.stone);
                w.place(i, y, 7, Blocks2.stone);
                w.place(-7, y, i, Blocks2.stone);
                w.place(7, y, i, Blocks2.stone);
            }
        }
        HorseEntity horse = w.spawn(new HorseEntity(w.world), 0.5D, 0.0D, 0.5D);
        // An untamed horse throws its rider off until its temper lets it be tamed.
        for (int i = 0; i < 3000 && !horse.isTamed(); ++i) {
            if (player.ridingEntity == null) {
                assertTrue(player.interactWith(horse));
                assertSame(horse, player.ridingEntity);
            }
            w.tick(1);
        }
        assertTrue(horse.isTamed());
        player.mountEntity(null);
        EntityWorlds.hold(player, new ItemStack(ResourceKeys.saddle));
        assertTrue(player.interactWith(horse));
        // The saddle goes from the hotbar into the horse's window, as a shift-click moves it.
        player.openContainer.quickMoveStack(player, 29 + player.inventory.currentItem);
        assertTrue(horse.hasSaddleItem());
        player.closeContainer();
        assertTrue(player.interactWith(horse));
        double x = horse.posX;
        // Facing the far side of the pen (east or west), the rider's input packet says forward.
        float yaw = x < w.origin.getX() ? -90.0F : 90.0F;
        for (int i = 0; i < 20; ++i) {
            player.rotationYaw = yaw;
            player.updateRotation(0.0F, 1.0F, false, false);
            w.tick(1);
        }
        assertTrue(Math.abs(horse.posX - x) > 3.0D);
        assertEquals(horse.posX, player.posX, 1.0E-6D);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void spiderAndZombieAttackThePlayerAtNight() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        w.world.setWorldTime(18000L);
        PlayerSession player = w.join();
        HostileMonster spider = w.spawn(new HostileMonster(w.world), 6.5D, 0.0D, 0.5D);
        Forager zombie = w.spawn(new Forager(w.world), -5.5D, 0.0D, 0.5D);
        boolean spiderAttacks = false;
        boolean zombieAttacks = false;
        for (int i = 0; i < 600 && !(spiderAttacks && zombieAttacks && player.getHealth() <= 15.0F); ++i) {
            w.tick(1);
            spiderAttacks |= spider.getAttackTarget() == player;
            zombieAttacks |= zombie.getAttackTarget() == player;
        }
        assertTrue(spiderAttacks && zombieAttacks);
        assertTrue(player.getHealth() <= 15.0F);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void babyVillagerFollowsAnotherBabyUntilGrown() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        VillagerEntity baby = w.spawn(new VillagerEntity(w.world), 0.5D, 0.0D, 0.5D);
        w.spawn(new VillagerEntity(w.world), 2.5D, 0.0D, 0.5D).setGrowingAge(-24000);
        baby.setGrowingAge(-24000);
        FollowParentGoal goal = new FollowParentGoal(baby, 0.32D);
        // It starts on about one call in 400.
        boolean runs = false;
        for (int i = 0; i < 8000 && !runs; ++i) {
            runs = goal.canUse();
        }
        assertTrue(runs);
        baby.setGrowingAge(0);
        for (int i = 0; i < 8000; ++i) {
            assertFalse(goal.canUse());
        }
        w.server.shutdown();
    }

    @Test
    public void tamedCatSitsOnAChestAndStrangersCannotLeashIt() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession owner = w.join();
        PlayerSession stranger = w.join();
        TamableAnimal cat = w.spawn(new TamableAnimal(w.world), 2.5D, 0.0D, 0.5D);
        cat.setOwnerName(owner.getUniqueID().toString());
        cat.setTamed(true);
        EntityWorlds.hold(stranger, new ItemStack(ResourceKeys.LEAD));
        stranger.interactWith(cat);
        assertFalse(cat.getLeashed());
        w.place(2, 0, 5, Blocks2.CHEST);
        BlockPos chest = w.origin.add(2, 0, 5);
        for (int i = 0; i < 300 && !(cat.isSitting() && new BlockPos(cat).down().equals(chest)); ++i) {
            w.tick(1);
        }
        assertEquals(chest, new BlockPos(cat).down());
        assertTrue(cat.isSitting());
        assertTrue(cat.isTamed());
        w.server.getPlayerList().playerLoggedOut(owner);
        w.server.getPlayerList().playerLoggedOut(stranger);
        w.server.shutdown();
    }
}
