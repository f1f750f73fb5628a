package app.ui;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The recipes of the crafting table's grid, laid out by a player of the integrated server. */
public class RecipesTest {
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

    /** What the table's result slot shows for the grid, given row by row (null is empty). */
    private static ItemStack craft(ItemStack... grid) {
        DispenserContainer2 table = new DispenserContainer2(player.inventory, w.world, w.origin);
        for (int i = 0; i < grid.length; ++i) {
            table.grid.setInventorySlotContents(i, grid[i]);
        }
        return table.getSlot(0).getStack();
    }

    private static ItemStack planks() {
        return new ItemStack(Blocks2.planks);
    }

    @Test
    public void shapedRecipesMatchTheirPatternAnywhereInTheGrid() {
        ItemStack p = planks();
        assertSame(Item.fromBlock(Blocks2.chestBlock), craft(p, p, p, p, null, p, p, p, p).getItem());
        assertNull(craft(p, p, p, p, p, p, p, p, p));
        // Two planks stacked give sticks, in the right column as in the left.
        ItemStack sticks = craft(null, null, planks(), null, null, planks());
        assertSame(ResourceKeys.stick, sticks.getItem());
        assertEquals(4, sticks.stackSize);
    }

    @Test
    public void shapelessRecipesTakeTheirItemsInAnyOrder() {
        ItemStack stew = craft(null, new ItemStack(ResourceKeys.bowl), null, null, null, new ItemStack(Blocks2.redMushroom), new ItemStack(Blocks2.brownMushroom));
        assertSame(ResourceKeys.mushroomStew, stew.getItem());
        assertNull(craft(new ItemStack(ResourceKeys.bowl), new ItemStack(Blocks2.redMushroom)));
    }

    @Test
    public void leatherArmourTakesTheDyesColour() {
        ItemStack helmet = craft(new ItemStack(ResourceKeys.leatherHelmet), new ItemStack(ResourceKeys.dye, 1, DyeColor.RED.getDyeDamage()));
        assertTrue(ResourceKeys.leatherHelmet.hasColor(helmet));
        ItemStack blue = craft(new ItemStack(ResourceKeys.leatherHelmet), new ItemStack(ResourceKeys.dye, 1, DyeColor.BLUE.getDyeDamage()));
        assertNotEquals(ResourceKeys.leatherHelmet.getColor(helmet), ResourceKeys.leatherHelmet.getColor(blue));
    }

    @Test
    public void fireworkStarsAndRocketsAreCrafted() {
        ItemStack star = craft(new ItemStack(ResourceKeys.gunpowder), new ItemStack(ResourceKeys.dye, 1, DyeColor.RED.getDyeDamage()));
        assertSame(ResourceKeys.fireworkCharge, star.getItem());
        ItemStack rocket = craft(new ItemStack(ResourceKeys.paper), new ItemStack(ResourceKeys.gunpowder), star);
        assertSame(ResourceKeys.fireworks, rocket.getItem());
        assertTrue(rocket.hasTagCompound());
        assertSame(ResourceKeys.fireworks, craft(new ItemStack(ResourceKeys.paper), new ItemStack(ResourceKeys.gunpowder)).getItem());
    }

    @Test
    public void paperAroundAFilledMapExtendsIt() {
        ItemStack empty = EntityWorlds.hold(player, new ItemStack(ResourceKeys.map));
        assertTrue(player.interactionManager.tryUseItemStack(player, w.world, empty));
        ItemStack map = player.inventory.getCurrentItem();
        assertSame(ResourceKeys.filledMap, map.getItem());
        ItemStack a = new ItemStack(ResourceKeys.paper);
        ItemStack extended = craft(a, a, a, a, map, a, a, a, a);
        assertSame(ResourceKeys.filledMap, extended.getItem());
        assertEquals(map.getMetadata(), extended.getMetadata());
        // A filled map with two empty ones gives three copies of it; paper with too much
        // gunpowder for a rocket gives nothing.
        ItemStack copies = craft(map, new ItemStack(ResourceKeys.map), new ItemStack(ResourceKeys.map));
        assertSame(ResourceKeys.filledMap, copies.getItem());
        assertEquals(3, copies.stackSize);
        assertEquals(map.getMetadata(), copies.getMetadata());
        ItemStack g = new ItemStack(ResourceKeys.gunpowder);
        assertNull(craft(new ItemStack(ResourceKeys.paper), g, g, g, g));
    }
}
