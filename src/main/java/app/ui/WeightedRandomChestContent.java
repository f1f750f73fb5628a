package app.ui;

import java.util.List;
import java.util.Random;

import app.util.GenUtil;

/**
 * One weighted entry of a chest's (or dispenser's) loot table: a stack and how many of it, from
 * min to max, one pick puts in. Worldgen fills containers from lists of these.
 */
public class WeightedRandomChestContent extends WeightedRandom.WeightedEntry {
    private final ItemStack stack;
    private final int minCount;
    private final int maxCount;

    public WeightedRandomChestContent(Item item, int damage, int minCount, int maxCount, int weight) {
        this(new ItemStack(item, 1, damage), minCount, maxCount, weight);
    }

    public WeightedRandomChestContent(ItemStack stack, int minCount, int maxCount, int weight) {
        super(weight);
        this.stack = stack;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    /**
     * The table with the extra entries added, as a new list.
     */
    public static List<WeightedRandomChestContent> combine(List<WeightedRandomChestContent> table, WeightedRandomChestContent... extra) {
        List<WeightedRandomChestContent> combined = GenUtil.copyOf(table);
        GenUtil.addAll(combined, (Object[]) extra);
        return combined;
    }

    /**
     * Picks count entries and puts their stacks into random slots of the inventory.
     */
    public static void spawnInto(Random random, List<WeightedRandomChestContent> table, Inventory inventory, int count) {
        for (int pick = 0; pick < count; ++pick) {
            for (ItemStack stack : WeightedRandom.randomItem(random, table).createStacks(random))
                inventory.setInventorySlotContents(GenUtil.nextInt(random, inventory.getSizeInventory()), stack);
        }
    }

    /**
     * Picks count entries and puts their stacks into the inventory's first empty slots, dropping
     * what does not fit.
     */
    public static void spawnIntoGroup(Random random, List<WeightedRandomChestContent> table, Inventory inventory, int count) {
        for (int pick = 0; pick < count; ++pick) {
            for (ItemStack stack : WeightedRandom.randomItem(random, table).createStacks(random)) {
                for (int slot = 0; slot < inventory.getSizeInventory(); ++slot) {
                    if (inventory.getStackInSlot(slot) == null) {
                        inventory.setInventorySlotContents(slot, stack);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The stacks one pick yields: between min and max items, split into stacks no larger than the
     * item stacks.
     */
    private List<ItemStack> createStacks(Random random) {
        int total = this.minCount + GenUtil.nextInt(random, this.maxCount - this.minCount + 1);
        List<ItemStack> stacks = GenUtil.newArrayList();
        while (total > 0) {
            ItemStack part = this.stack.copy();
            part.stackSize = total < part.getMaxStackSize() ? total : part.getMaxStackSize();
            total -= part.stackSize;
            GenUtil.add(stacks, part);
        }
        return stacks;
    }
}
