package app.ui;

import app.util.GenUtil;

/**
 * Inventory moves of the add-on modules, through window clicks on the player's inventory menu.
 * Inventory indices are the player inventory's (0-8 the hotbar, 9-35 the rest); menu slots are
 * the inventory menu's (5-8 armour, 9-35 the rest, 36-44 the hotbar).
 */
public class InventoryHelper {

    /**
     * Drops the whole stack at the slot. The slot is a menu slot when that slot holds the stack or
     * is an armour slot; otherwise it is an inventory index.
     */
    public static void swapHotbarSlot(int slot, ItemStack stack) {
        ContainerMenu menu = player().inventoryContainer;
        int menuSlot = slot;
        if (menu.getSlot(slot).getStack() != stack && slot < 9 && menu.getSlot(36 + slot).getStack() == stack) {
            menuSlot = 36 + slot;
        }
        click(menuSlot, 1, 4);
    }

    /**
     * Moves the stack at an inventory index above the hotbar into the hotbar (a shift click).
     */
    public static void throwItem(int slot) {
        click(slot, 0, 1);
    }

    public static boolean isHotbarFull() {
        for (int i = 0; i < 9; i++) {
            if (player().inventory.mainInventory[i] == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Inventory index of the sword dealing the most damage, or -1.
     */
    public static int findBestSwordSlot() {
        int best = -1;
        float bestDamage = -1.0F;
        ItemStack[] stacks = player().inventory.mainInventory;
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i] != null && stacks[i].getItem() instanceof SwordItem && ((SwordItem) stacks[i].getItem()).getMaterialDamage() > bestDamage) {
                bestDamage = ((SwordItem) stacks[i].getItem()).getMaterialDamage();
                best = i;
            }
        }
        return best;
    }

    /**
     * Inventory index of the fastest pickaxe, or -1.
     */
    public static int findBestToolSlot() {
        return findBestOf(PickaxeItem.class);
    }

    /**
     * Inventory index of the fastest axe, or -1.
     */
    public static int findBestAxeSlot() {
        return findBestOf(HarvestToolItem.class);
    }

    /**
     * Inventory index of the fastest shovel, or -1.
     */
    public static int findBestBlockSlot() {
        return findBestOf(ItemShovel.class);
    }

    /**
     * Whether the item is a shovel.
     */
    public static boolean isTool(Item item) {
        return item instanceof ItemShovel;
    }

    /**
     * Whether the stack is none of weapon, tool, armour, block, food, potion or bow.
     */
    public static boolean isUselessItem(ItemStack stack) {
        Item item = stack.getItem();
        return !(item instanceof SwordItem || item instanceof ItemTool || item instanceof ArmorItem || item instanceof ItemBlock || item instanceof FoodItem || item instanceof PotionItem2 || item instanceof ItemBow);
    }

    private static int findBestOf(Class<? extends ItemTool> type) {
        int best = -1;
        float bestSpeed = -1.0F;
        ItemStack[] stacks = player().inventory.mainInventory;
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i] != null && GenUtil.isInstance(type, stacks[i].getItem()) && ((ItemTool) stacks[i].getItem()).efficiency > bestSpeed) {
                bestSpeed = ((ItemTool) stacks[i].getItem()).efficiency;
                best = i;
            }
        }
        return best;
    }

    private static void click(int menuSlot, int button, int mode) {
        GameClient.getInstance().playerController.windowClick(player().inventoryContainer.revision, menuSlot, button, mode, player());
    }

    private static EntityPlayer player() {
        return GameClient.getInstance().player;
    }
}
