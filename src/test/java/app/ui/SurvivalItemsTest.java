package app.ui;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Survival items at work on the integrated server, as the server handles what its client reports:
 * a glass bottle filled at water brewed with nether wart, worn armour, lapis on the enchanting
 * table.
 */
public class SurvivalItemsTest {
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

    @Test
    public void glassBottleFillsAtWaterAndBrewsWithNetherWart() {
        w.place(2, -1, 0, Blocks2.stillWaterBlock);
        // Looking east and down at the water.
        player.setPositionAndRotation(w.origin.getX() + 0.5D, w.origin.getY(), w.origin.getZ() + 0.5D, -90.0F, 45.0F);
        ItemStack bottles = EntityWorlds.hold(player, new ItemStack(ResourceKeys.glassBottle, 3));
        player.interactionManager.tryUseItemStack(player, w.world, bottles);
        assertEquals(2, bottles.stackSize);
        ItemStack water = null;
        for (ItemStack stack : player.inventory.mainInventory) {
            water = stack != null && stack.getItem() == ResourceKeys.potion ? stack : water;
        }
        assertEquals(0, water.getMetadata());

        w.place(-3, 0, 2, Blocks2.genericBlock105);
        BrewingStandEntity stand = (BrewingStandEntity) w.world.getTileEntity(w.origin.add(-3, 0, 2));
        assertTrue(stand.isItemValidForSlot(0, water));
        stand.setInventorySlotContents(0, water);
        stand.setInventorySlotContents(3, new ItemStack(ResourceKeys.netherWart));
        w.tick(401);
        assertNull(stand.getStackInSlot(3));
        assertNotEquals(0, stand.getStackInSlot(0).getMetadata());
    }

    @Test
    public void wornArmourCountsEveryPieceAndWears() {
        ArmorItem[] iron = {ResourceKeys.ironBoots, ResourceKeys.ironLeggings, ResourceKeys.ironChestplate, ResourceKeys.ironHelmet};
        for (int i = 0; i < 4; ++i) {
            player.inventory.armorInventory[i] = new ItemStack(iron[i]);
        }
        assertEquals(15, player.getTotalArmorValue());
        Forager zombie = w.spawn(new Forager(w.world), 3.5D, 0.0D, 3.5D);
        player.setHealth(player.getMaxHealth());
        assertTrue(player.attackEntityFrom(DamageSource.causeMobDamage(zombie), 4.0F));
        for (ItemStack piece : player.inventory.armorInventory) {
            assertTrue(piece.getMetadata() > 0);
        }
        for (int i = 0; i < 4; ++i) {
            player.inventory.armorInventory[i] = null;
        }
    }

    @Test
    public void lapisGoesIntoTheEnchantingSlotAndIsSpent() {
        w.place(3, 0, -3, Blocks2.enchantingTable);
        EntityWorlds.hold(player, null);
        assertTrue(player.interactionManager.tryUseItemOnBlock(player, w.world, null, w.origin.add(3, 0, -3), EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        EnchantTableContainer table = (EnchantTableContainer) player.openContainer;
        ItemStack lapis = new ItemStack(ResourceKeys.dye, 3, 4);
        assertTrue(table.getSlot(1).isItemValid(lapis));
        assertFalse(table.getSlot(1).isItemValid(new ItemStack(ResourceKeys.dye, 3, 11)));
        player.addExperienceLevel(30);
        table.getSlot(0).putStack(new ItemStack(ResourceKeys.ironSword));
        table.getSlot(1).putStack(lapis);
        assertTrue(table.canDragTo(player, 0));
        assertTrue(table.getSlot(0).getStack().isItemEnchanted());
        assertEquals(2, table.getSlot(1).getStack().stackSize);
        player.closeContainer();
    }
}
