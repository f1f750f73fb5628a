package app.ui;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

/**
 * The registered items at work on the integrated server, used as the server handles what its
 * client reports: doors of every kind, the lead, the bowl, the hanging items, the banner, the items
 * that place a block, the flower pot, the reeds, the book at the enchanting table, the block items
 * of their own kinds and the double plant, and what the blocks placed through an item of their own
 * drop, and what broken containers, pots and jukeboxes drop of what they held.
 */
public class ItemRegistryTest {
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

    /** Uses the stack (held, or the empty hand for null) on the given face of the block at the offset. */
    private static boolean use(ItemStack stack, int dx, int dy, int dz, EnumFacing side) {
        EntityWorlds.hold(player, stack);
        return player.interactionManager.tryUseItemOnBlock(player, w.world, stack, w.origin.add(dx, dy, dz), side, 0.5F, 1.0F, 0.5F);
    }

    /** Breaks the block at the offset as the survival player does; the items dropped within a block of it, or two above it. */
    private static List<DroppedItemEntity> harvest(int dx, int dy, int dz) {
        assertTrue(player.interactionManager.tryHarvestBlock(w.origin.add(dx, dy, dz)));
        return w.world.getEntitiesOfType(DroppedItemEntity.class, new AABB(w.origin.add(dx - 1, dy - 1, dz - 1), w.origin.add(dx + 2, dy + 3, dz + 2)));
    }

    private static int saved(int dx, int dy, int dz) {
        IBlockState state = w.world.getBlockState(w.origin.add(dx, dy, dz));
        return state.getBlock().getMetaFromState(state);
    }

    @Test
    public void doorsOfEveryKindPlaceAndOpen() {
        Item[] doors = {ResourceKeys.spruceDoor, ResourceKeys.birchDoor, ResourceKeys.jungleDoor, ResourceKeys.acaciaDoor, ResourceKeys.darkOakDoor, ResourceKeys.ironDoor};
        Block[] blocks = {Blocks2.genericBlock45, Blocks2.genericBlock46, Blocks2.genericBlock47, Blocks2.genericBlock48, Blocks2.genericBlock49, Blocks2.genericBlock56};
        for (int i = 0; i < doors.length; ++i) {
            int x = -10 + 2 * i;
            assertTrue(use(new ItemStack(doors[i]), x, -1, -10, EnumFacing.UP));
            assertSame(blocks[i], w.blockAt(x, 0, -10));
            assertSame(blocks[i], w.blockAt(x, 1, -10));
            // A wooden door opens by hand and shuts again; the iron door does not.
            boolean wooden = doors[i] != ResourceKeys.ironDoor;
            assertEquals(wooden, use(null, x, 0, -10, EnumFacing.UP));
            assertEquals(wooden ? 4 : 0, saved(x, 0, -10) & 4);
            use(null, x, 0, -10, EnumFacing.UP);
            assertEquals(0, saved(x, 0, -10) & 4);
        }
        // Power opens the iron door.
        w.place(1, 1, -10, Blocks2.redstoneBlock);
        assertEquals(4, saved(0, 0, -10) & 4);
    }

    @Test
    public void leadTiesTheLedMobToAKnotOnAFence() {
        PassiveMob cow = w.spawn(new PassiveMob(w.world), 6.5D, 0.0D, -6.5D);
        ItemStack leads = new ItemStack(ResourceKeys.lead, 2);
        EntityWorlds.hold(player, leads);
        assertTrue(player.interactWith(cow));
        assertSame(player, cow.getHolder());
        assertEquals(1, leads.stackSize);

        w.place(8, 0, -6, Blocks2.oakFence);
        assertFalse(use(leads, 8, -1, -5, EnumFacing.UP));
        assertTrue(use(leads, 8, 0, -6, EnumFacing.UP));
        LeashKnotEntity knot = LeashKnotEntity.findAt(w.world, w.origin.add(8, 0, -6));
        assertNotNull(knot);
        assertSame(knot, cow.getHolder());
        // A click that ties nothing on takes the knot away.
        player.interactWith(knot);
        assertTrue(knot.isDead);
    }

    @Test
    public void aBowlUsedOnTheMushroomCowFillsWithStew() {
        ThrownItemEntity mushroomCow = w.spawn(new ThrownItemEntity(w.world), -4.5D, 0.0D, -4.5D);
        EntityWorlds.hold(player, new ItemStack(ResourceKeys.bowl));
        assertTrue(player.interactWith(mushroomCow));
        assertSame(ResourceKeys.mushroomStew, player.inventory.getCurrentItem().getItem());
        // A bowl from a stack adds a stew beside the one held; a calf gives none.
        player.inventory.mainInventory[20] = player.inventory.getCurrentItem();
        ItemStack bowls = EntityWorlds.hold(player, new ItemStack(ResourceKeys.bowl, 3));
        assertTrue(player.interactWith(mushroomCow));
        mushroomCow.setGrowingAge(-24000);
        player.interactWith(mushroomCow);
        assertEquals(2, bowls.stackSize);
        assertTrue(player.inventory.consumeInventoryItem(ResourceKeys.mushroomStew));
        assertTrue(player.inventory.consumeInventoryItem(ResourceKeys.mushroomStew));
        assertFalse(player.inventory.hasItem(ResourceKeys.mushroomStew));
    }

    @Test
    public void aSpawnEggTurnsTheMushroomCowIntoALivingCow() {
        ThrownItemEntity mushroomCow = w.spawn(new ThrownItemEntity(w.world), 6.5D, 0.0D, 3.5D);
        EntityWorlds.hold(player, new ItemStack(ResourceKeys.SPAWN_EGG));
        assertTrue(player.interactWith(mushroomCow));
        PassiveMob cow = null;
        for (PassiveMob mob : w.world.getEntitiesOfType(PassiveMob.class, new AABB(w.origin.add(5, 0, 2), w.origin.add(8, 2, 5)))) {
            cow = mob.getClass() == PassiveMob.class ? mob : cow;
        }
        assertNotNull(cow);
        assertTrue(cow.getHealth() > 0.0F);
    }

    @Test
    public void itemFrameAndPaintingHangOnAWall() {
        w.place(-8, 0, 6, Blocks2.stone);
        AABB front = new AABB(w.origin.add(-7, 0, 6), w.origin.add(-6, 1, 7));
        // Not on the top of a block, nor on a wall with no support.
        assertFalse(use(new ItemStack(ResourceKeys.itemFrame), -8, 0, 6, EnumFacing.UP));
        assertFalse(use(new ItemStack(ResourceKeys.itemFrame), -8, 1, 6, EnumFacing.EAST));
        assertTrue(use(new ItemStack(ResourceKeys.itemFrame), -8, 0, 6, EnumFacing.EAST));
        ItemCollector frame = w.world.getEntitiesOfType(ItemCollector.class, front).get(0);
        EntityWorlds.hold(player, new ItemStack(ResourceKeys.diamond));
        assertTrue(player.interactWith(frame));
        assertSame(ResourceKeys.diamond, frame.getHeldItem().getItem());

        w.place(-8, 0, 9, Blocks2.stone);
        ItemStack paintings = new ItemStack(ResourceKeys.painting, 2);
        assertTrue(use(paintings, -8, 0, 9, EnumFacing.EAST));
        assertEquals(1, paintings.stackSize);
        assertEquals(1, w.world.getEntitiesOfType(Painting.class, new AABB(w.origin.add(-7, 0, 9), w.origin.add(-6, 1, 10))).size());
    }

    @Test
    public void bannerStandsAndHangsWithTheStacksColour() {
        assertTrue(use(new ItemStack(ResourceKeys.bannerItem, 1, 4), 6, -1, 6, EnumFacing.UP));
        assertSame(Blocks2.standingBanner, w.blockAt(6, 0, 6));
        BannerBlockEntity standing = (BannerBlockEntity) w.world.getTileEntity(w.origin.add(6, 0, 6));
        assertSame(DyeColor.byDyeDamage(4), standing.getColors().get(0));

        w.place(8, 0, 8, Blocks2.stone);
        assertTrue(use(new ItemStack(ResourceKeys.bannerItem, 1, 1), 8, 0, 8, EnumFacing.NORTH));
        assertSame(Blocks2.genericBlock151, w.blockAt(8, 0, 7));
        assertEquals(EnumFacing.NORTH.getIndex(), saved(8, 0, 7));
        assertTrue(w.world.getTileEntity(w.origin.add(8, 0, 7)) instanceof BannerBlockEntity);
    }

    @Test
    public void blockPlacingItemsPlaceTheirBlocks() {
        w.place(-2, -1, 10, Blocks2.farmland);
        w.place(-1, -1, 10, Blocks2.farmland);
        Object[][] uses = {
            {ResourceKeys.brewingStand, Blocks2.genericBlock105}, {ResourceKeys.comparator, Blocks2.comparatorBlockA},
            {ResourceKeys.repeater, Blocks2.repeaterBlockA}, {ResourceKeys.cauldron, Blocks2.cauldronBlock},
            {ResourceKeys.flowerPot, Blocks2.genericBlock123}, {ResourceKeys.string, Blocks2.tripwireBlock},
            {ResourceKeys.pumpkinSeeds, Blocks2.genericBlock88},
            {ResourceKeys.melonSeeds, Blocks2.secondStemBlock}, {ResourceKeys.skull, Blocks2.skullBlock}};
        for (int i = 0; i < uses.length; ++i) {
            assertTrue(use(new ItemStack((Item) uses[i][0], 1, 1), -8 + i, -1, 10, EnumFacing.UP));
            assertSame(uses[i][1], w.blockAt(-8 + i, 0, 10));
        }
        assertEquals(1, ((SkullTileEntity) w.world.getTileEntity(w.origin.add(0, 0, 10))).getSkullType());
    }

    @Test
    public void aBookIsEnchantedAtTheTable() {
        w.place(3, 0, -3, Blocks2.enchantingTable);
        assertTrue(use(null, 3, 0, -3, EnumFacing.UP));
        EnchantTableContainer table = (EnchantTableContainer) player.openContainer;
        player.addExperienceLevel(30);
        table.getSlot(0).putStack(new ItemStack(ResourceKeys.book));
        table.getSlot(1).putStack(new ItemStack(ResourceKeys.dye, 3, 4));
        assertTrue(table.canDragTo(player, 0));
        assertSame(ResourceKeys.enchantedBook, table.getSlot(0).getStack().getItem());
        player.closeContainer();
    }

    @Test
    public void blockItemsOfTheirOwnKindsPlaceTheirVariants() {
        // Slabs: a second one on a bottom slab makes the double slab.
        assertTrue(use(new ItemStack(Blocks2.stoneSlab), 10, -1, 2, EnumFacing.UP));
        assertSame(Blocks2.stoneSlab, w.blockAt(10, 0, 2));
        assertTrue(use(new ItemStack(Blocks2.stoneSlab), 10, 0, 2, EnumFacing.UP));
        assertSame(Blocks2.slabBlockA, w.blockAt(10, 0, 2));

        // The stack's damage names the variant placed (leaves placed by hand never decay: 4).
        Object[][] variants = {{Blocks2.wool, 14, 14}, {Blocks2.planks, 2, 2}, {Blocks2.anvil, 1, 4}, {Blocks2.leavesBlockA, 1, 5}};
        for (int i = 0; i < variants.length; ++i) {
            assertTrue(use(new ItemStack((Block) variants[i][0], 1, (Integer) variants[i][1]), 10, -1, -2 - 2 * i, EnumFacing.UP));
            assertSame(variants[i][0], w.blockAt(10, 0, -2 - 2 * i));
            assertEquals(variants[i][2], saved(10, 0, -2 - 2 * i) & 15);
        }
        assertTrue(use(new ItemStack(Blocks2.piston), 10, -1, 6, EnumFacing.UP));
        assertSame(Blocks2.piston, w.blockAt(10, 0, 6));

        // The lily pad goes on the water the player looks at, and not on grass.
        w.place(2, -1, 0, Blocks2.stillWaterBlock);
        player.setPositionAndRotation(w.origin.getX() + 0.5D, w.origin.getY(), w.origin.getZ() + 0.5D, -90.0F, 45.0F);
        ItemStack lily = EntityWorlds.hold(player, new ItemStack(Blocks2.waterLily));
        player.interactionManager.tryUseItemStack(player, w.world, lily);
        assertSame(Blocks2.waterLily, w.blockAt(2, 0, 0));
        w.place(-3, -1, 3, Blocks2.grassBlock);
        assertFalse(use(new ItemStack(Blocks2.waterLily), -3, -1, 3, EnumFacing.UP));
        assertSame(Blocks2.airBlock, w.blockAt(-3, 0, 3));
    }

    @Test
    public void aDoublePlantPlacesBothHalves() {
        w.place(4, -1, 3, Blocks2.grassBlock);
        assertTrue(use(new ItemStack(Blocks2.doublePlantBlock, 1, 5), 4, -1, 3, EnumFacing.UP));
        assertEquals(5, saved(4, 0, 3));
        assertSame(Blocks2.doublePlantBlock, w.blockAt(4, 1, 3));
        assertEquals(8, saved(4, 1, 3));
        // Broken, the upper half takes the lower one with it.
        assertTrue(player.interactionManager.tryHarvestBlock(w.origin.add(4, 1, 3)));
        assertSame(Blocks2.airBlock, w.blockAt(4, 0, 3));
    }

    @Test
    public void aPotTakesOneFlowerSaplingOrMushroom() {
        Block[] plants = {Blocks2.redFlower, Blocks2.genericBlock06, Blocks2.redMushroom};
        for (int i = 0; i < plants.length; ++i) {
            w.place(1 + i, 0, -8, Blocks2.genericBlock123);
            // The empty pot as its client sees it, from its update packet.
            TileEntity pot = w.world.getTileEntity(w.origin.add(1 + i, 0, -8));
            pot.readNbt(((BlockEntityUpdatePacket) pot.getUpdatePacket()).getNbt());
            ItemStack held = new ItemStack(plants[i], 2, 2);
            assertTrue(use(held, 1 + i, 0, -8, EnumFacing.UP));
            assertEquals(1, held.stackSize);
            assertFalse(use(held, 1 + i, 0, -8, EnumFacing.UP));
            assertEquals(1, held.stackSize);
            NbtCompound nbt = new NbtCompound();
            pot.writeNbt(nbt);
            BlockStateTile saved = (BlockStateTile) TileEntity.createFromNbt(nbt);
            assertSame(held.getItem(), saved.getState());
            assertEquals(2, saved.getRate());
        }
    }

    @Test
    public void reedsStandOnCaneAndOnGrassOrSandBesideWater() {
        w.place(-3, -1, -7, Blocks2.grassBlock);
        assertFalse(use(new ItemStack(ResourceKeys.reeds), -4, -1, -7, EnumFacing.UP));
        assertFalse(use(new ItemStack(ResourceKeys.reeds), -3, -1, -7, EnumFacing.UP));
        w.place(-2, -1, -7, Blocks2.grassBlock);
        w.place(-1, -1, -7, Blocks2.stillWaterBlock);
        w.place(0, -1, -7, Blocks2.sand);
        assertTrue(use(new ItemStack(ResourceKeys.reeds), -2, -1, -7, EnumFacing.UP));
        assertTrue(use(new ItemStack(ResourceKeys.reeds), 0, -1, -7, EnumFacing.UP));
        assertTrue(use(new ItemStack(ResourceKeys.reeds), -2, 0, -7, EnumFacing.UP));
        assertSame(Blocks2.reedBlock, w.blockAt(0, 0, -7));
        assertSame(Blocks2.reedBlock, w.blockAt(-2, 1, -7));
    }

    @Test
    public void aBrokenDoublePlantDropsItsOwnKind() {
        // A rose bush broken at its upper half, a fern at its lower half.
        int[][] plants = {{4, 1}, {3, 0}};
        for (int[] plant : plants) {
            int z = 2 * plant[1];
            w.place(-6, -1, z, Blocks2.grassBlock);
            assertTrue(use(new ItemStack(Blocks2.doublePlantBlock, 1, plant[0]), -6, -1, z, EnumFacing.UP));
            assertTrue(player.interactionManager.tryHarvestBlock(w.origin.add(-6, plant[1], z)));
            List<DroppedItemEntity> drops = w.world.getEntitiesOfType(DroppedItemEntity.class, new AABB(w.origin.add(-7, 0, z - 1), w.origin.add(-5, 2, z + 1)));
            assertEquals(1, drops.size());
            assertEquals(plant[0], drops.get(0).getStack().getMetadata());
        }
    }

    @Test
    public void blocksPlacedThroughAnItemOfTheirOwnDropThatItem() {
        // A bed broken at its head and a door at its upper half: the other half goes, one item drops.
        player.rotationYaw = 0.0F;
        assertTrue(use(new ItemStack(ResourceKeys.bed), -11, -1, -5, EnumFacing.UP));
        List<DroppedItemEntity> bed = harvest(-11, 0, -4);
        assertSame(Blocks2.airBlock, w.blockAt(-11, 0, -5));
        assertTrue(use(new ItemStack(ResourceKeys.oakDoor), -11, -1, -2, EnumFacing.UP));
        List<DroppedItemEntity> door = harvest(-11, 1, -2);
        assertSame(Blocks2.airBlock, w.blockAt(-11, 0, -2));
        assertEquals(1, bed.size());
        assertSame(ResourceKeys.bed, bed.get(0).getStack().getItem());
        assertEquals(1, door.size());
        assertSame(ResourceKeys.oakDoor, door.get(0).getStack().getItem());
        // A head keeps its kind.
        Object[][] kinds = {{ResourceKeys.repeater, 0}, {ResourceKeys.string, 0}, {ResourceKeys.skull, 1}};
        for (int i = 0; i < kinds.length; ++i) {
            assertTrue(use(new ItemStack((Item) kinds[i][0], 1, (Integer) kinds[i][1]), -11, -1, 1 + 3 * i, EnumFacing.UP));
            List<DroppedItemEntity> drops = harvest(-11, 0, 1 + 3 * i);
            assertEquals(1, drops.size());
            assertSame(kinds[i][0], drops.get(0).getStack().getItem());
            assertEquals(kinds[i][1], drops.get(0).getStack().getMetadata());
        }
    }

    @Test
    public void aCaneColumnBrokenAtItsFootDropsReedsForSugarAndPaper() {
        w.place(6, -1, 0, Blocks2.grassBlock);
        w.place(7, -1, 0, Blocks2.stillWaterBlock);
        for (int y = 0; y < 3; ++y) {
            w.place(6, y, 0, Blocks2.reedBlock);
        }
        List<DroppedItemEntity> drops = harvest(6, 0, 0);
        assertSame(Blocks2.airBlock, w.blockAt(6, 2, 0));
        assertEquals(3, drops.size());
        DispenserContainer2 table = new DispenserContainer2(player.inventory, w.world, w.origin);
        for (int i = 0; i < 3; ++i) {
            assertSame(ResourceKeys.reeds, drops.get(i).getStack().getItem());
            table.grid.setInventorySlotContents(i, drops.get(i).getStack());
        }
        assertSame(ResourceKeys.paper, table.getSlot(0).getStack().getItem());
        table.grid.setInventorySlotContents(1, null);
        table.grid.setInventorySlotContents(2, null);
        assertSame(ResourceKeys.sugar, table.getSlot(0).getStack().getItem());
    }

    @Test
    public void aCropDropsItsSeedAndOnceGrownItsCrop() {
        Object[][] crops = {{Blocks2.wheatCropBlock, 7, ResourceKeys.wheat, ResourceKeys.wheatSeeds}, {Blocks2.wheatCropBlock, 3, ResourceKeys.wheatSeeds},
            {Blocks2.carrotCropBlock, 7, ResourceKeys.carrot}, {Blocks2.potatoCropBlock, 2, ResourceKeys.potato}};
        for (int i = 0; i < crops.length; ++i) {
            w.place(-3 + 3 * i, -1, 5, Blocks2.farmland);
            w.world.setBlockState(w.origin.add(-3 + 3 * i, 0, 5), ((Block) crops[i][0]).getStateFromMeta((Integer) crops[i][1]), 3);
            List<Object> items = new ArrayList<>();
            for (DroppedItemEntity drop : harvest(-3 + 3 * i, 0, 5)) {
                items.add(drop.getStack().getItem());
            }
            List<Object> expected = Arrays.asList(crops[i]).subList(2, crops[i].length);
            assertTrue(items + " from " + crops[i][0], items.size() == expected.size() && items.containsAll(expected));
        }
    }

    /** The stacks' counts, items and metadata, sorted. */
    private static List<String> stacks(List<ItemStack> stacks) {
        List<String> texts = new ArrayList<>();
        for (ItemStack stack : stacks) {
            texts.add(stack.toString());
        }
        Collections.sort(texts);
        return texts;
    }

    /** What breaking the block at the offset with a pickaxe drops, as {@link #stacks}. */
    private static List<String> harvestedStacks(int dx, int dy, int dz) {
        EntityWorlds.hold(player, new ItemStack(ResourceKeys.diamondPickaxe));
        List<ItemStack> drops = new ArrayList<>();
        for (DroppedItemEntity drop : harvest(dx, dy, dz)) {
            drops.add(drop.getStack());
        }
        return stacks(drops);
    }

    @Test
    public void brokenContainersPotsAndJukeboxesDropWhatTheyHold() {
        ItemStack[] containers = {new ItemStack(Blocks2.chest), new ItemStack(Blocks2.furnace), new ItemStack(Blocks2.dispenser),
            new ItemStack(Blocks2.hopper), new ItemStack(ResourceKeys.brewingStand)};
        for (int i = 0; i < containers.length; ++i) {
            assertTrue(use(containers[i].copy(), -8 + 3 * i, -1, -4, EnumFacing.UP));
            Inventory tile = (Inventory) w.world.getTileEntity(w.origin.add(-8 + 3 * i, 0, -4));
            tile.setInventorySlotContents(0, new ItemStack(Blocks2.cobblestone, 3));
            if (tile instanceof FurnaceTileEntity) {
                // Lit by a stick, the furnace goes out before the cobblestone is smelted.
                tile.setInventorySlotContents(1, new ItemStack(ResourceKeys.stick));
                ((FurnaceTileEntity) tile).tick();
                assertTrue(((FurnaceTileEntity) tile).isBurning());
                for (int t = 0; t < 100; ++t) {
                    ((FurnaceTileEntity) tile).tick();
                }
                assertFalse(((FurnaceTileEntity) tile).isBurning());
            }
            assertEquals(stacks(Arrays.asList(containers[i], new ItemStack(Blocks2.cobblestone, 3))), harvestedStacks(-8 + 3 * i, 0, -4));
        }
        // A pot drops its flower with it; an empty pot only itself.
        assertTrue(use(new ItemStack(ResourceKeys.flowerPot), 4, -1, -12, EnumFacing.UP));
        assertTrue(use(new ItemStack(Blocks2.redFlower, 1, 2), 4, 0, -12, EnumFacing.UP));
        assertTrue(use(new ItemStack(ResourceKeys.flowerPot), 7, -1, -12, EnumFacing.UP));
        assertEquals(stacks(Arrays.asList(new ItemStack(ResourceKeys.flowerPot), new ItemStack(Blocks2.redFlower, 1, 2))), harvestedStacks(4, 0, -12));
        assertEquals(stacks(Arrays.asList(new ItemStack(ResourceKeys.flowerPot))), harvestedStacks(7, 0, -12));
        // A jukebox gives its record back when right-clicked, then takes another, which it keeps over a
        // save and load of its block entity and drops when broken.
        w.place(10, 0, -12, Blocks2.jukeboxBlock);
        assertTrue(use(new ItemStack(ResourceKeys.recordCat), 10, 0, -12, EnumFacing.UP));
        assertTrue(use(null, 10, 0, -12, EnumFacing.UP));
        assertTrue(use(new ItemStack(ResourceKeys.recordThirteen), 10, 0, -12, EnumFacing.UP));
        BlockPos jukebox = w.origin.add(10, 0, -12);
        NbtCompound saved = new NbtCompound();
        w.world.getTileEntity(jukebox).writeNbt(saved);
        w.world.setTileEntity(jukebox, TileEntity.createFromNbt(saved));
        assertEquals(stacks(Arrays.asList(new ItemStack(ResourceKeys.recordCat), new ItemStack(ResourceKeys.recordThirteen), new ItemStack(Blocks2.jukeboxBlock))),
                harvestedStacks(10, 0, -12));
    }
}
