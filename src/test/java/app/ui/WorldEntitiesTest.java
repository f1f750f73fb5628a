package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.bridge2.EntityTexts;
import app.bridge2.NameDelegate;
import app.bridge2.StringProvider;

/**
 * Fishing hooks, primed TNT, lightning, experience orbs, a broken cart and a death under the rules
 * in a world of the integrated server.
 */
public class WorldEntitiesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fishingRodCastsIntoWaterAndReelsIn() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        for (int x = 2; x < 8; ++x) {
            for (int z = -2; z < 3; ++z) {
                w.place(x, -1, z, Blocks2.stillWaterBlock);
            }
        }
        PlayerSession player = w.join();
        // Looking east, a little down.
        player.setPositionAndRotation(player.posX, player.posY, player.posZ, -90.0F, 10.0F);
        ItemStack rod = EntityWorlds.hold(player, new ItemStack(ResourceKeys.fishingRod));
        player.interactionManager.tryUseItemStack(player, w.world, rod);
        FishingBobber bobber = player.fishEntity;
        assertNotNull(bobber);
        w.tick(40);
        assertFalse(bobber.isDead);
        assertTrue(bobber.isInWater());
        player.interactionManager.tryUseItemStack(player, w.world, rod);
        assertTrue(bobber.isDead);
        assertNull(player.fishEntity);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void tntLitWithFlintAndSteelExplodesAndBreaksBlocks() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        w.place(4, 0, 0, Blocks2.tntBlock);
        ItemStack flint = EntityWorlds.hold(player, new ItemStack(ResourceKeys.flintAndSteel));
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, flint, w.origin.add(4, 0, 0), EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        assertSame(Blocks2.airBlock, w.blockAt(4, 0, 0));
        HomingProjectile tnt = null;
        for (Entity entity : w.world.loadedEntities) {
            tnt = entity instanceof HomingProjectile ? (HomingProjectile) entity : tnt;
        }
        assertNotNull(tnt);
        w.tick(70);
        assertFalse(tnt.isDead);
        w.tick(20);
        assertTrue(tnt.isDead);
        assertSame(Blocks2.airBlock, w.blockAt(4, -1, 0));
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void lightningTurnsAPigIntoAPigmanAndSetsFire() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        Cow pig = w.spawn(new Cow(w.world), 5.5D, 0.0D, 0.5D);
        w.tick(2);
        // As a thunderstorm strikes.
        w.world.addWeatherEffect(new BurstingEntity(w.world, pig.posX, pig.posY, pig.posZ));
        w.tick(5);
        assertTrue(pig.isDead);
        int pigmen = 0;
        for (Entity entity : w.world.loadedEntities) {
            pigmen += entity instanceof UndeadMob ? 1 : 0;
        }
        assertEquals(1, pigmen);
        assertSame(Blocks2.fireBlock, w.blockAt(5, 0, 0));
        w.server.shutdown();
    }

    @Test
    public void experienceOrbFliesToThePlayerAndGivesExperience() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        ExperienceOrb orb = w.spawn(new ExperienceOrb(w.world, 0.0D, 0.0D, 0.0D, 7), -3.5D, 0.5D, 0.5D);
        // Without its random scatter, which can throw it out of the player's pull or to its edge.
        orb.motionX = orb.motionY = orb.motionZ = 0.0D;
        for (int tick = 0; tick < 200 && !orb.isDead; ++tick) {
            w.tick(1);
            // The player's own update follows each move its client reports.
            player.resetPhysics();
        }
        assertTrue(orb.isDead);
        assertEquals(7, player.experienceTotal);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void droppedCoalAndCharcoalStayApart() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        // Two kinds of one item lying half a block apart, still, out of the player's reach.
        DroppedItemEntity coal = w.spawn(new DroppedItemEntity(w.world, 0.0D, 0.0D, 0.0D, new ItemStack(ResourceKeys.coal, 2, 0)), 6.5D, 0.0D, 0.5D);
        DroppedItemEntity charcoal = w.spawn(new DroppedItemEntity(w.world, 0.0D, 0.0D, 0.0D, new ItemStack(ResourceKeys.coal, 3, 1)), 7.0D, 0.0D, 1.0D);
        coal.motionX = coal.motionY = coal.motionZ = 0.0D;
        charcoal.motionX = charcoal.motionY = charcoal.motionZ = 0.0D;
        w.tick(30);
        assertFalse(coal.isDead);
        assertFalse(charcoal.isDead);
        assertEquals(0, coal.getItemStack().getMetadata());
        assertEquals(2, coal.getItemStack().stackSize);
        assertEquals(1, charcoal.getItemStack().getMetadata());
        assertEquals(3, charcoal.getItemStack().stackSize);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void brokenCartDropsItselfAndKeptInventoryOutlivesDeath() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        RideableMinecart cart = w.spawn(new RideableMinecart(w.world), 2.5D, 0.0D, 0.5D);
        for (int hit = 0; hit < 10 && !cart.isDead; ++hit) {
            player.attackTargetEntityWithCurrentItem(cart);
        }
        boolean dropped = false;
        for (Entity entity : w.world.loadedEntities) {
            dropped |= entity instanceof DroppedItemEntity && ((DroppedItemEntity) entity).getItemStack().getItem() == ResourceKeys.minecart;
        }
        assertTrue(dropped);

        // The rule command lists the rule and sets it on; the player then dies and comes back.
        ServerCommandsTest.Console console = new ServerCommandsTest.Console();
        w.server.getWorldLoader().resolveId(console, "/" + NameDelegate.fetchName());
        assertTrue(console.keys().contains(EntityTexts.keepInventoryRule()));
        w.server.getWorldLoader().resolveId(console, "/" + NameDelegate.fetchName() + " " + EntityTexts.keepInventoryRule() + " " + StringProvider.trueValue());
        EntityWorlds.hold(player, new ItemStack(ResourceKeys.bow));
        player.hurt(DamageSource.outOfWorld, 1000.0F);
        PlayerSession respawned = w.server.getPlayerList().respawnPlayer(player, 0, false);
        assertSame(ResourceKeys.bow, respawned.getCurrentEquippedItem().getItem());
        w.server.getPlayerList().playerLoggedOut(respawned);
        w.server.shutdown();
    }
}
