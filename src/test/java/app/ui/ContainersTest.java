package app.ui;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The server side of containers: block inventories that tick, and the menus a player clicks in. */
public class ContainersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void furnaceSmeltsOneItemWithFuel() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        w.place(0, 0, 0, Blocks2.furnace);
        FurnaceTileEntity furnace = (FurnaceTileEntity) w.world.getTileEntity(w.origin);
        // Beef as a cow drops it, coal as the ground gives it.
        furnace.setInventorySlotContents(0, new ItemStack(ResourceKeys.rawBeef, 2));
        furnace.setInventorySlotContents(1, new ItemStack(ResourceKeys.coal));
        w.tick(205);
        assertTrue(furnace.isBurning());
        assertNull(furnace.getStackInSlot(1));
        assertEquals(1, furnace.getStackInSlot(0).stackSize);
        assertSame(ResourceKeys.cookedBeef, furnace.getStackInSlot(2).getItem());
        assertEquals(1, furnace.getStackInSlot(2).stackSize);
        w.server.shutdown();
    }

    @Test
    public void craftingGridGivesItsResult() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        DispenserContainer2 table = new DispenserContainer2(player.inventory, w.world, w.origin);
        player.inventory.mainInventory[0] = new ItemStack(Blocks2.planks, 3);
        player.inventory.mainInventory[1] = new ItemStack(ResourceKeys.stick, 2);
        // Planks across the top row, sticks down the middle, one at a time with right clicks.
        table.clicked(37, 0, 0, player);
        for (int slot = 1; slot <= 3; ++slot) {
            table.clicked(slot, 1, 0, player);
        }
        table.clicked(38, 0, 0, player);
        table.clicked(5, 1, 0, player);
        table.clicked(8, 1, 0, player);
        assertSame(ResourceKeys.woodenPickaxe, table.getSlot(0).getStack().getItem());
        // A shift click takes the result into the inventory and uses up the grid.
        table.clicked(0, 0, 1, player);
        assertTrue(player.inventory.hasItem(ResourceKeys.woodenPickaxe));
        for (int slot = 1; slot <= 9; ++slot) {
            assertNull(table.getSlot(slot).getStack());
        }
        assertNull(table.getSlot(0).getStack());
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void draggedStackIsSharedWithoutMakingItems() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        PlayerSession player = w.join();
        DispenserContainer2 table = new DispenserContainer2(player.inventory, w.world, w.origin);
        player.inventory.mainInventory[0] = new ItemStack(ResourceKeys.bone, 11);
        table.clicked(37, 0, 0, player);
        // 11 bones dragged with the left button over three empty slots: 3 in each, 2 stay held.
        table.clicked(-999, ContainerMenu.packDragData(0, 0), 5, player);
        for (int slot = 10; slot <= 12; ++slot) {
            table.clicked(slot, ContainerMenu.packDragData(1, 0), 5, player);
        }
        table.clicked(-999, ContainerMenu.packDragData(2, 0), 5, player);
        for (int slot = 10; slot <= 12; ++slot) {
            assertEquals(3, table.getSlot(slot).getStack().stackSize);
        }
        assertEquals(2, player.inventory.getCursorStack().stackSize);
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    @Test
    public void hopperTakesFromTheChestAbove() throws Exception {
        EntityWorlds w = new EntityWorlds(this.tmp.getRoot());
        w.place(0, 0, 0, Blocks2.hopper);
        w.place(0, 1, 0, Blocks2.chestBlock);
        TileChest chest = (TileChest) w.world.getTileEntity(w.origin.up());
        chest.setInventorySlotContents(0, new ItemStack(ResourceKeys.bone, 3));
        w.tick(40);
        assertNull(chest.getStackInSlot(0));
        assertEquals(3, ((HopperTileEntity) w.world.getTileEntity(w.origin)).getStackInSlot(0).stackSize);
        w.server.shutdown();
    }
}
