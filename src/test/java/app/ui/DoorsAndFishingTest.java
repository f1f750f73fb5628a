package app.ui;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.minecraft.block.BlockLever;
import net.minecraft.block.state.IBlockState;

/**
 * Doors, fence gates and levers right-clicked on the integrated server as its client reports the
 * clicks, and fishing there.
 */
public class DoorsAndFishingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Right-clicks the top of the block at the offset with an empty hand, as the server handles it. */
    private static boolean rightClick(EntityWorlds w, PlayerSession player, int dx, int dy, int dz) {
        EntityWorlds.hold(player, null);
        return player.interactionManager.tryUseItemOnBlock(player, w.world, null, w.origin.add(dx, dy, dz), EnumFacing.UP, 0.5F, 1.0F, 0.5F);
    }

    /** The metadata the block at the offset is saved with. */
    private static int saved(EntityWorlds w, int dx, int dy, int dz) {
        IBlockState state = w.world.getBlockState(w.origin.add(dx, dy, dz));
        return state.getBlock().getMetaFromState(state);
    }

    @Test
    public void doorsAndGatesOpenAndCloseByHand() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        EntityWorlds.hold(player, new ItemStack(ResourceKeys.oakDoor));
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, player.inventory.getCurrentItem(), w.origin.add(3, -1, 3), EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        w.place(5, 0, 3, Blocks2.oakFenceGate);

        // Open on a click (the door on either half), shut on the next; the open bit is saved.
        for (int[] block : new int[][] {{3, 0, 3}, {3, 1, 3}, {5, 0, 3}}) {
            assertTrue(rightClick(w, player, block[0], block[1], block[2]));
            assertEquals(4, saved(w, block[0], 0, block[2]) & 4);
            assertTrue(rightClick(w, player, block[0], block[1], block[2]));
            assertEquals(0, saved(w, block[0], 0, block[2]) & 4);
        }
        assertSame(Blocks2.doorBlock, w.blockAt(3, 0, 3));
        assertSame(Blocks2.oakFenceGate, w.blockAt(5, 0, 3));
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void leverSitsOnItsFaceAndFlipsADoorOpen() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        EntityWorlds.hold(player, new ItemStack(Blocks2.lever));
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, player.inventory.getCurrentItem(), w.origin.add(-3, -1, 3), EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        Object facing = w.world.getBlockState(w.origin.add(-3, 0, 3)).getValue(BlockLever.eJ);
        assertTrue(facing == BlockLever.EnumOrientation.UP_Z || facing == BlockLever.EnumOrientation.UP_X);

        EntityWorlds.hold(player, new ItemStack(ResourceKeys.oakDoor));
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, player.inventory.getCurrentItem(), w.origin.add(-4, -1, 3), EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        assertTrue(rightClick(w, player, -3, 0, 3));
        assertEquals(8, saved(w, -3, 0, 3) & 8);
        assertEquals(4, saved(w, -4, 0, 3) & 4);
        assertTrue(rightClick(w, player, -3, 0, 3));
        assertEquals(0, saved(w, -4, 0, 3) & 4);

        // A block of redstone put beside a door opens it too.
        EntityWorlds.hold(player, new ItemStack(ResourceKeys.oakDoor));
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, player.inventory.getCurrentItem(), w.origin.add(-6, -1, 3), EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        w.place(-7, 1, 3, Blocks2.redstoneBlock);
        assertEquals(4, saved(w, -6, 0, 3) & 4);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void reelingInAtABiteGivesTheCatch() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        for (int x = 2; x < 8; ++x) {
            for (int z = -3; z < 4; ++z) {
                w.place(x, -1, z, Blocks2.stillWaterBlock);
            }
        }
        // Looking east and a little down at the pool.
        player.setPositionAndRotation(w.origin.getX() + 0.5D, w.origin.getY(), w.origin.getZ() + 0.5D, -90.0F, 20.0F);
        ItemStack rod = EntityWorlds.hold(player, new ItemStack(ResourceKeys.fishingRod));
        player.interactionManager.tryUseItemStack(player, w.world, rod);
        FishingBobber bobber = player.fishEntity;
        assertNotNull(bobber);

        // The bite: the bobber is pulled under for a moment.
        Field splash = FishingBobber.class.getDeclaredField("splashTimer");
        splash.setAccessible(true);
        for (int i = 0; i < 2000 && splash.getInt(bobber) == 0; ++i) {
            w.tick(1);
        }
        assertTrue(splash.getInt(bobber) > 0);
        AABB pool = new AABB(w.origin.add(-12, -2, -12), w.origin.add(12, 20, 12));
        int items = w.world.getEntitiesOfType(DroppedItemEntity.class, pool).size();
        player.interactionManager.tryUseItemStack(player, w.world, player.inventory.getCurrentItem());
        assertEquals(items + 1, w.world.getEntitiesOfType(DroppedItemEntity.class, pool).size());
        assertNull(player.fishEntity);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }
}
