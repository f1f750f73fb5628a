package app.ui;

import static org.junit.Assert.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.minecraft.block.BlockJukebox;

/**
 * More items used by a player of the integrated server, as the server handles the uses its
 * client reports: on a block, in the air, on an entity, and held until let go.
 */
public class ItemsUsedTest {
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

    /** Uses the stack, held in hand, on the top of the block at the offset. */
    private static boolean useOn(ItemStack stack, int dx, int dy, int dz) {
        EntityWorlds.hold(player, stack);
        return player.interactionManager.tryUseItemOnBlock(player, w.world, stack, w.origin.add(dx, dy, dz), EnumFacing.UP, 0.5F, 1.0F, 0.5F);
    }

    private static int count(Class<? extends Entity> type) {
        return w.world.getEntitiesOfType(type, new AABB(w.origin.add(-12, -2, -12), w.origin.add(12, 20, 12))).size();
    }

    @Test
    public void bowShootsWhenLetGo() {
        player.inventory.mainInventory[8] = new ItemStack(ResourceKeys.arrow, 2);
        ItemStack bow = EntityWorlds.hold(player, new ItemStack(ResourceKeys.bow));
        assertTrue(player.interactionManager.tryUseItemStack(player, w.world, bow));
        assertTrue(player.isUsingItem());
        for (int i = 0; i < 20; ++i) {
            player.resetPhysics();
        }
        player.stopUsingItem();
        assertEquals(1, count(ArrowEntity.class));
        assertEquals(1, player.inventory.mainInventory[8].stackSize);
        assertEquals(1, bow.getMetadata());
    }

    @Test
    public void shearsShearASheepOnce() {
        Sheep sheep = w.spawn(new Sheep(w.world), -1.5D, 0.0D, -1.5D);
        int items = count(DroppedItemEntity.class);
        EntityWorlds.hold(player, new ItemStack(ResourceKeys.shears));
        player.interactWith(sheep);
        assertTrue(sheep.getSheared());
        int shorn = count(DroppedItemEntity.class);
        assertTrue(shorn > items);
        // Sheared once, it gives no more wool.
        player.interactWith(sheep);
        assertEquals(shorn, count(DroppedItemEntity.class));
    }

    @Test
    public void drinkingAPotionGivesItsEffect() {
        // A drinkable potion (8192) of swiftness.
        ItemStack potion = EntityWorlds.hold(player, new ItemStack(ResourceKeys.potion, 1, 8192 | Potions.SWIFTNESS.getNumericId()));
        assertTrue(player.interactionManager.tryUseItemStack(player, w.world, potion));
        for (int i = 0; i < 40; ++i) {
            player.resetPhysics();
        }
        assertTrue(player.isPotionActive(Potions.SWIFTNESS));
        assertSame(ResourceKeys.glassBottle, player.inventory.getCurrentItem().getItem());
    }

    @Test
    public void doorsAndBedsTakeTwoBlocks() {
        assertTrue(useOn(new ItemStack(ResourceKeys.oakDoor), 3, -1, 3));
        assertSame(Blocks2.doorBlock, w.blockAt(3, 0, 3));
        assertSame(Blocks2.doorBlock, w.blockAt(3, 1, 3));
        // Facing south, the player lays the bed's head south of its foot.
        player.rotationYaw = 0.0F;
        assertTrue(useOn(new ItemStack(ResourceKeys.bed), 5, -1, 3));
        assertSame(Blocks2.bedBlock, w.blockAt(5, 0, 3));
        assertSame(Blocks2.bedBlock, w.blockAt(5, 0, 4));
    }

    @Test
    public void hoeTillsDirtIntoFarmland() {
        w.place(-3, -1, -5, Blocks2.dirt);
        ItemStack hoe = new ItemStack(Item.getByNameOrId("ItemShovel2.IRON"));
        assertTrue(useOn(hoe, -3, -1, -5));
        assertSame(Blocks2.farmland, w.blockAt(-3, -1, -5));
        assertEquals(1, hoe.getMetadata());
    }

    @Test
    public void spawnEggsBoatsMinecartsAndRocketsPutEntitiesDown() {
        int cows = count(PassiveMob.class);
        assertTrue(useOn(new ItemStack(ResourceKeys.spawnEgg, 1, EntityRegistry.getEntityId(new PassiveMob(w.world))), -5, -1, 5));
        assertEquals(cows + 1, count(PassiveMob.class));

        w.place(-5, 0, 7, Blocks2.rail);
        assertTrue(useOn(new ItemStack(ResourceKeys.minecart), -5, 0, 7));
        assertEquals(1, count(Minecart.class));

        assertTrue(useOn(new ItemStack(ResourceKeys.fireworks), -7, -1, 5));
        assertEquals(1, count(FireworkRocketEntity.class));

        // Looking east and down at water.
        w.place(2, -1, 0, Blocks2.stillWaterBlock);
        player.setPositionAndRotation(w.origin.getX() + 0.5D, w.origin.getY(), w.origin.getZ() + 0.5D, -90.0F, 45.0F);
        ItemStack boat = EntityWorlds.hold(player, new ItemStack(ResourceKeys.boat));
        player.interactionManager.tryUseItemStack(player, w.world, boat);
        assertEquals(1, count(EntityBoat.class));
    }

    @Test
    public void musicDiscGoesIntoTheJukebox() {
        w.place(-3, 0, -5, Blocks2.jukeboxBlock);
        ItemStack disc = new ItemStack(ResourceKeys.recordCat);
        assertTrue(useOn(disc, -3, 0, -5));
        assertEquals(0, disc.stackSize);
        assertTrue(w.world.getBlockState(w.origin.add(-3, 0, -5)).getValue(BlockJukebox.ez));
    }
}
