package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A player of the integrated server uses items the way the server handles a use from its client. */
public class ItemUseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void bucketPicksUpWater() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        w.place(2, -1, 0, Blocks2.stillWaterBlock);
        // Looking east and down at the water.
        player.setPositionAndRotation(player.posX, player.posY, player.posZ, -90.0F, 45.0F);
        ItemStack bucket = EntityWorlds.hold(player, new ItemStack(ResourceKeys.bucket));
        assertTrue(player.interactionManager.tryUseItemStack(player, w.world, bucket));
        assertSame(ResourceKeys.waterBucket, player.inventory.getCurrentItem().getItem());
        assertSame(Blocks2.airBlock, w.blockAt(2, -1, 0));
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void foodFillsHungerAndToolsAndNameTagsWork() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        player.getFoodStats().addStats(-10, 0.0F);
        int hunger = player.getFoodStats().getFoodLevel();
        ItemStack apple = EntityWorlds.hold(player, new ItemStack(ResourceKeys.apple));
        assertTrue(player.interactionManager.tryUseItemStack(player, w.world, apple));
        // The eating goes on with each move the client reports.
        for (int i = 0; i < 40; ++i) {
            player.resetPhysics();
        }
        assertTrue(player.getFoodStats().getFoodLevel() > hunger);

        ItemStack flint = EntityWorlds.hold(player, new ItemStack(ResourceKeys.flintAndSteel));
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, flint, w.origin.add(2, -1, 0), EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        assertSame(Blocks2.fireBlock, w.blockAt(2, 0, 0));
        assertEquals(1, flint.getMetadata());

        PassiveMob cow = w.spawn(new PassiveMob(w.world), -1.5D, 0.0D, 0.5D);
        EntityWorlds.hold(player, new ItemStack(ResourceKeys.nameTag)).setCustomName("Bessie");
        assertTrue(player.interactWith(cow));
        assertEquals("Bessie", cow.getCustomNameTag());
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }
}
