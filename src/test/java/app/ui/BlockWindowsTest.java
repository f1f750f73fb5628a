package app.ui;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.minecraft.block.Block;

/**
 * The windows of blocks and traders at work on the integrated server: the player right-clicks the
 * block and fills the window's slots; and dispensers fired by redstone.
 */
public class BlockWindowsTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static EntityWorlds w;
    private static PlayerSession player;

    @BeforeClass
    public static void open() throws Exception {
        w = new EntityWorlds(tmp.getRoot());
        player = w.join();
    }

    @AfterClass
    public static void close() {
        w.server.getPlayerList().playerLoggedOut(player);
        w.server.shutdown();
    }

    /** Places the block and right-clicks it with an empty hand; returns the window it opened. */
    private static ContainerMenu rightClick(int dx, int dy, int dz, Block block) {
        w.place(dx, dy, dz, block);
        EntityWorlds.hold(player, null);
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, null, w.origin.add(dx, dy, dz), EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        assertNotSame(player.inventoryContainer, player.openContainer);
        return player.openContainer;
    }

    @Test
    public void enchantingTableEnchantsForLevelsAndLapis() {
        EnchantTableContainer table = (EnchantTableContainer) rightClick(3, 0, 0, Blocks2.enchantingTable);
        player.addExperienceLevel(30);
        table.getSlot(0).putStack(new ItemStack(ResourceKeys.ironSword));
        table.getSlot(1).putStack(new ItemStack(ResourceKeys.dye, 3, DyeColor.BLUE.getDyeDamage()));
        assertTrue(table.levelRequirements[0] > 0);
        // The option the client picked, as the server's handler passes it on.
        assertTrue(table.canDragTo(player, 0));
        assertTrue(table.getSlot(0).getStack().isItemEnchanted());
        assertEquals(2, table.getSlot(1).getStack().stackSize);
        assertTrue(player.experienceLevel < 30);
        player.closeContainer();
    }

    @Test
    public void anvilRenamesForLevels() {
        AnvilContainer anvil = (AnvilContainer) rightClick(3, 0, 2, Blocks2.anvil);
        player.addExperienceLevel(5);
        anvil.getSlot(0).putStack(new ItemStack(ResourceKeys.ironSword));
        anvil.updateItemName("Blade");
        assertTrue(anvil.levelCost > 0);
        anvil.clicked(2, 0, 1, player);
        assertNull(anvil.getSlot(0).getStack());
        ItemStack sword = null;
        for (ItemStack stack : player.inventory.mainInventory) {
            sword = stack != null && stack.getItem() == ResourceKeys.ironSword ? stack : sword;
        }
        assertEquals("Blade", sword.getDisplayName());
        player.closeContainer();
    }

    @Test
    public void brewingStandBrewsWithAnIngredient() {
        rightClick(-3, 0, 2, Blocks2.genericBlock105);
        player.closeContainer();
        BrewingStandEntity stand = (BrewingStandEntity) w.world.getTileEntity(w.origin.add(-3, 0, 2));
        stand.setInventorySlotContents(0, new ItemStack(ResourceKeys.potion));
        stand.setInventorySlotContents(3, new ItemStack(ResourceKeys.sugar));
        w.tick(401);
        assertNull(stand.getStackInSlot(3));
        ItemStack potion = stand.getStackInSlot(0);
        assertEquals(Potions.SWIFTNESS.getNumericId(), ResourceKeys.potion.getEffects(potion).get(0).getType());
    }

    @Test
    public void villagerTradesItsFirstOffer() {
        VillagerEntity villager = w.spawn(new VillagerEntity(w.world, 0), 0.5D, 0.0D, -2.5D);
        EntityWorlds.hold(player, null);
        assertTrue(player.interactWith(villager));
        MerchantContainer2 trade = (MerchantContainer2) player.openContainer;
        TradeOffer offer = villager.getOffers(player).get(0);
        trade.getSlot(0).putStack(offer.getBuyingItem().copy());
        if (offer.hasSecondBuyingItem()) {
            trade.getSlot(1).putStack(offer.getSecondBuyingItem().copy());
        }
        assertNotNull(trade.getSlot(2).getStack());
        trade.clicked(2, 0, 1, player);
        assertTrue(player.inventory.hasItem(offer.getSellingItem().getItem()));
        assertEquals(1, offer.getUses());
        player.closeContainer();
    }

    @Test
    public void poweredDispensersFireDropAndPour() {
        // Facing east (5), each with a block of redstone put beside it once filled.
        Object[][] cases = {{Blocks2.dispenser, ResourceKeys.arrow, -2}, {Blocks2.dispenser, ResourceKeys.waterBucket, 0}, {Blocks2.dropper, ResourceKeys.arrow, 2}};
        for (Object[] c : cases) {
            BlockPos pos = w.origin.add(5, 0, (Integer) c[2]);
            w.world.setBlockState(pos, ((Block) c[0]).getStateFromMeta(5), 3);
            ((TileDispenser) w.world.getTileEntity(pos)).setInventorySlotContents(0, new ItemStack((Item) c[1]));
            w.world.setBlockState(pos.west(), Blocks2.redstoneBlock.getDefaultState(), 3);
        }
        w.tick(5);
        AABB front = new AABB(w.origin.add(6, -1, -4), w.origin.add(9, 3, 4));
        assertEquals(1, w.world.getEntitiesOfType(ArrowEntity.class, front).size());
        assertEquals(1, w.world.getEntitiesOfType(DroppedItemEntity.class, front).size());
        assertSame(Blocks2.flowingWaterBlock, w.blockAt(6, 0, 0));
        assertSame(ResourceKeys.bucket, ((TileDispenser) w.world.getTileEntity(w.origin.add(5, 0, 0))).getStackInSlot(0).getItem());
        // Staying powered fires nothing more, whatever else changes beside it.
        TileDispenser first = (TileDispenser) w.world.getTileEntity(w.origin.add(5, 0, -2));
        first.setInventorySlotContents(0, new ItemStack(ResourceKeys.arrow));
        w.place(5, 1, -2, Blocks2.stone);
        w.tick(5);
        assertNotNull(first.getStackInSlot(0));
        // The dropper is saved and loaded as a dropper.
        NbtCompound saved = new NbtCompound();
        w.world.getTileEntity(w.origin.add(5, 0, 2)).writeToNBT(saved);
        assertTrue(TileEntity.createFromNbt(saved) instanceof TileDropper);
    }
}
