package app.ui;

import app.bridge2.TextFacade10;
import app.bridge2.AutoArmorDescription;
import app.bridge2.AllowSwapLabel;
import app.bridge2.AutoArmorName;
import app.util.GenUtil;

/**
 * Equips the best armor found in the player's inventory.
 */
public class AutoArmor extends Module {
    // inventory
    private int inventorySize = 36;
    // timings
    private Stopwatch cooldownTimer = new Stopwatch();
    // settings
    private Setting allowSwap;
    private Setting swapDelay;
    // armor swap flag
    private static boolean armorSwapping = false;

    public AutoArmor() {
        super(AutoArmorName.text(), AutoArmorDescription.text(), ModuleCategory.COMBAT);
    }

    @Override
    public void registerSettings() {
        Client.INSTANCE.sceneFrustumEx.register(swapDelay = new Setting(TextFacade10.readText(), this, 200.0, 20.0, 1000.0, true));
        Client.INSTANCE.sceneFrustumEx.register(allowSwap = new Setting(AllowSwapLabel.text(), this, true));
    }

    @Override
    public void onEnable() {
        super.onEnable();
        cooldownTimer.reset();

        armorSwapping = false;
    }

    @Override
    public void onDisable() {
        super.onDisable();

        armorSwapping = false;
    }

    @CommandHandler
    public void onMotion(DisplaySettings packetController) {
        if (!packetController.isWindowMode()) return;
        // menu open?
        if (InventoryManager.isActive2() || !(GameClient.getInstance().currentScreen == null || GameClient.getInstance().currentScreen instanceof PlayerInventoryScreen ||
                GameClient.getInstance().currentScreen instanceof ChatScreen) || GameClient.getInstance().player.isUsingItem()) {
            cooldownTimer.reset();
            return;
        }

        double speed = GenUtil.randomOffset(GenUtil.offsetRandom(), -40.0, 40.0);
        // cooldown met?
        if (cooldownTimer.hasElapsedMs(GenUtil.max(20.0, swapDelay.getValue() + speed))) {
            armorSwapping = true;
            // equipping best helmet
            int helmetSlot = findBestHelmet();
            if (GameClient.getInstance().player.inventory.armorItemInSlot(3) == null) {
                if (helmetSlot != -1) {
                    // equip straight from the hotbar
                    if (helmetSlot < 9 && GameClient.getInstance().player.inventory.getStackInSlot(helmetSlot).getItem() instanceof ArmorItem) {
                        GameClient.getInstance().player.connection.sendPacket(new HeldItemChangePacket(helmetSlot));
                        GameClient.getInstance().getNetHandler().sendPacket(new PlaceBlockPacket(GameClient.getInstance().player.inventory.getStackInSlot(helmetSlot)));
                    } else {
                        shiftClickSlot(helmetSlot);
                    }

                    cooldownTimer.reset();
                    return;
                }
            } else if (helmetSlot != -1) {
                if (GameClient.getInstance().player.inventory.armorItemInSlot(3) != GameClient.getInstance().player.inventoryContainer.getSlot(helmetSlot).getStack() &&
                        allowSwap.isEnabled()) {
                    InventoryHelper.swapHotbarSlot(3 + 2, GameClient.getInstance().player.inventoryContainer.getSlot(helmetSlot).getStack());
                    cooldownTimer.reset();
                    return;
                }
            }
            // equipping best leggings
            int leggingsSlot = findBestLeggings();
            if (GameClient.getInstance().player.inventory.armorItemInSlot(2) == null) {
                if (leggingsSlot != -1) {
                    // equip straight from the hotbar
                    if (leggingsSlot < 9 && GameClient.getInstance().player.inventory.getStackInSlot(leggingsSlot).getItem() instanceof ArmorItem) {
                        GameClient.getInstance().player.connection.sendPacket(new HeldItemChangePacket(leggingsSlot));
                        GameClient.getInstance().getNetHandler().sendPacket(new PlaceBlockPacket(GameClient.getInstance().player.inventory.getStackInSlot(leggingsSlot)));
                    } else {
                        shiftClickSlot(leggingsSlot);
                    }

                    cooldownTimer.reset();
                    return;
                }
            } else if (leggingsSlot != -1) {
                if (GameClient.getInstance().player.inventory.armorItemInSlot(2) != GameClient.getInstance().player.inventoryContainer.getSlot(leggingsSlot).getStack() &&
                        allowSwap.isEnabled()) {
                    InventoryHelper.swapHotbarSlot(3 + 3, GameClient.getInstance().player.inventoryContainer.getSlot(leggingsSlot).getStack());
                    cooldownTimer.reset();
                    return;
                }
            }
            // equipping best chestplate
            int chestSlot = findBestChestplate();
            if (GameClient.getInstance().player.inventory.armorItemInSlot(1) == null) {
                if (chestSlot != -1) {
                    // equip straight from the hotbar
                    if (chestSlot < 9 && GameClient.getInstance().player.inventory.getStackInSlot(chestSlot).getItem() instanceof ArmorItem) {
                        GameClient.getInstance().player.connection.sendPacket(new HeldItemChangePacket(chestSlot));
                        GameClient.getInstance().getNetHandler().sendPacket(new PlaceBlockPacket(GameClient.getInstance().player.inventory.getStackInSlot(chestSlot)));
                    } else {
                        shiftClickSlot(chestSlot);
                    }

                    cooldownTimer.reset();
                    return;
                }
            } else if (chestSlot != -1) {
                if (GameClient.getInstance().player.inventory.armorItemInSlot(1) != GameClient.getInstance().player.inventoryContainer.getSlot(chestSlot).getStack() &&
                        allowSwap.isEnabled()) {
                    InventoryHelper.swapHotbarSlot(3 + 4, GameClient.getInstance().player.inventoryContainer.getSlot(chestSlot).getStack());
                    cooldownTimer.reset();
                    return;
                }
            }
            // equipping best boots
            int bootsSlot = findBestBoots();
            if (GameClient.getInstance().player.inventory.armorItemInSlot(0) == null) {
                if (bootsSlot != -1) {
                    // equip straight from the hotbar
                    if (bootsSlot < 9 && GameClient.getInstance().player.inventory.getStackInSlot(bootsSlot).getItem() instanceof ArmorItem) {
                        GameClient.getInstance().player.connection.sendPacket(new HeldItemChangePacket(bootsSlot));
                        GameClient.getInstance().getNetHandler().sendPacket(new PlaceBlockPacket(GameClient.getInstance().player.inventory.getStackInSlot(bootsSlot)));
                    } else {
                        shiftClickSlot(bootsSlot);
                    }

                    cooldownTimer.reset();
                    return;
                }
            } else if (bootsSlot != -1) {
                if (GameClient.getInstance().player.inventory.armorItemInSlot(0) != GameClient.getInstance().player.inventoryContainer.getSlot(bootsSlot).getStack() &&
                        allowSwap.isEnabled()) {
                    InventoryHelper.swapHotbarSlot(3 + 5, GameClient.getInstance().player.inventoryContainer.getSlot(bootsSlot).getStack());
                    cooldownTimer.reset();
                    return;
                }
            }
            if (allowSwap.isEnabled()) {
                boolean helmetSwapped = false;
                // look for armor in the inventory.
                for (int slot = 0; slot < inventorySize; slot++) {
                    if (GameClient.getInstance().player.inventoryContainer.getSlot(slot).hasStack()) {
                        ItemStack itemStack = GameClient.getInstance().player.inventoryContainer.getSlot(slot).getStack();
                        if (itemStack != null && itemStack.getItem() instanceof ArmorItem) {
                            // ignore equipped armor.
                            if (slot != (3 + 2) && slot != (3 + 3) && slot != (3 + 4) &&
                                    slot != (3 + 5) && !helmetSwapped) {
                                helmetSwapped = true;
                                // cooldown
                                cooldownTimer.reset();
                                // inventory swap
                                InventoryHelper.swapHotbarSlot(slot, itemStack);
                                return;
                            }
                        }
                    }
                }
                // check for armor in the hotbar.
                for (int slot = 0; slot < 9; slot++) {
                    ItemStack itemStack = GameClient.getInstance().player.inventory.getStackInSlot(slot);
                    if (itemStack != null && itemStack.getItem() instanceof ArmorItem &&
                            !helmetSwapped) {
                        // armor discovered, equip it
                        helmetSwapped = true;
                        // cooldown
                        cooldownTimer.reset();
                        // hotbar swap
                        InventoryHelper.swapHotbarSlot(slot, itemStack);
                        return;
                    }
                }
            }
            armorSwapping = false;
            cooldownTimer.reset();
        }
    }

    /**
     * This method returns the helmet that will protect the player the best.
     *
     * @return The best helmet in the player's inventory.
     */
    private int findBestHelmet() {
        float highestRating = 0;
        int bestHelmet = -1;

        // inventory scan
        for (int slot = 0; slot < inventorySize; slot++) {
            if (GameClient.getInstance().player.inventoryContainer.getSlot(slot).hasStack()) {
                ItemStack itemStack = GameClient.getInstance().player.inventoryContainer.getSlot(slot).getStack();
                if (itemStack != null && itemStack.getItem() instanceof ArmorItem) {
                    ArmorItem armor = ((ArmorItem) (itemStack.getItem()));

                    // get the item's rating
                    float rating = scoreArmor(itemStack, armor);
                    // helmet?
                    if (armor.armorPart == 0) {
                        if (rating > highestRating) {
                            highestRating = rating;
                            bestHelmet = slot;
                        }
                    }
                }
            }
        }

        // hotbar scan
        for (int slot = 0; slot < 9; slot++) {
            ItemStack itemStack = GameClient.getInstance().player.inventory.getStackInSlot(slot);
            if (itemStack != null && itemStack.getItem() instanceof ArmorItem) {
                ArmorItem armor = ((ArmorItem) (itemStack.getItem()));

                // get the item's rating
                float rating = scoreArmor(itemStack, armor);
                // helmet?
                if (armor.armorPart == 0) {
                    if (rating > highestRating) {
                        highestRating = rating;
                        bestHelmet = slot;
                    }
                }
            }
        }

        return bestHelmet;
    }

    /**
     * This method returns the leggings that will protect the player the best.
     *
     * @return The best leggings item in the player's inventory.
     */
    private int findBestLeggings() {
        float highestRating = 0;
        int bestLeggings = -1;

        // inventory scan
        for (int slot = 0; slot < inventorySize; slot++) {
            if (GameClient.getInstance().player.inventoryContainer.getSlot(slot).hasStack()) {
                ItemStack itemStack = GameClient.getInstance().player.inventoryContainer.getSlot(slot).getStack();
                if (itemStack != null && itemStack.getItem() instanceof ArmorItem) {
                    ArmorItem armor = ((ArmorItem) (itemStack.getItem()));

                    // get the item's rating
                    float rating = scoreArmor(itemStack, armor);
                    // leggings?
                    if (armor.armorPart == 1) {
                        if (rating > highestRating) {
                            highestRating = rating;
                            bestLeggings = slot;
                        }
                    }
                }
            }
        }

        // hotbar scan
        for (int slot = 0; slot < 9; slot++) {
            ItemStack itemStack = GameClient.getInstance().player.inventory.getStackInSlot(slot);
            if (itemStack != null && itemStack.getItem() instanceof ArmorItem) {
                ArmorItem armor = ((ArmorItem) (itemStack.getItem()));

                // get the item's rating
                float rating = scoreArmor(itemStack, armor);
                // leggings?
                if (armor.armorPart == 1) {
                    if (rating > highestRating) {
                        highestRating = rating;
                        bestLeggings = slot;
                    }
                }
            }
        }

        return bestLeggings;
    }

    /**
     * This method returns the chestplate that will protect the player the best.
     *
     * @return The best chestplate item in the player's inventory.
     */
    private int findBestChestplate() {
        float highestRating = 0;
        int bestChestplate = -1;

        // inventory scan
        for (int slot = 0; slot < inventorySize; slot++) {
            if (GameClient.getInstance().player.inventoryContainer.getSlot(slot).hasStack()) {
                ItemStack itemStack = GameClient.getInstance().player.inventoryContainer.getSlot(slot).getStack();
                if (itemStack != null && itemStack.getItem() instanceof ArmorItem) {
                    ArmorItem armor = ((ArmorItem) (itemStack.getItem()));

                    // get the item's rating
                    float rating = scoreArmor(itemStack, armor);
                    // chestplate?
                    if (armor.armorPart == 2) {
                        if (rating > highestRating) {
                            highestRating = rating;
                            bestChestplate = slot;
                        }
                    }
                }
            }
        }

        // hotbar scan
        for (int slot = 0; slot < 9; slot++) {
            ItemStack itemStack = GameClient.getInstance().player.inventory.getStackInSlot(slot);
            if (itemStack != null && itemStack.getItem() instanceof ArmorItem) {
                ArmorItem armor = ((ArmorItem) (itemStack.getItem()));

                // get the item's rating
                float rating = scoreArmor(itemStack, armor);
                // chestplate?
                if (armor.armorPart == 2) {
                    if (rating > highestRating) {
                        highestRating = rating;
                        bestChestplate = slot;
                    }
                }
            }
        }

        return bestChestplate;
    }

    /**
     * This method returns the boots that will protect the player the best.
     *
     * @return The best boots in the player's inventory.
     */
    private int findBestBoots() {
        float highestRating = 0;
        int bestBoots = -1;

        // inventory scan
        for (int slot = 0; slot < inventorySize; slot++) {
            if (GameClient.getInstance().player.inventoryContainer.getSlot(slot).hasStack()) {
                ItemStack itemStack = GameClient.getInstance().player.inventoryContainer.getSlot(slot).getStack();
                if (itemStack != null && itemStack.getItem() instanceof ArmorItem) {
                    ArmorItem armor = ((ArmorItem) (itemStack.getItem()));

                    // get the item's rating
                    float rating = scoreArmor(itemStack, armor);
                    // boots?
                    if (armor.armorPart == 3) {
                        if (rating > highestRating) {
                            highestRating = rating;
                            bestBoots = slot;
                        }
                    }
                }
            }
        }

        // hotbar scan
        for (int slot = 0; slot < 9; slot++) {
            ItemStack itemStack = GameClient.getInstance().player.inventory.getStackInSlot(slot);
            if (itemStack != null && itemStack.getItem() instanceof ArmorItem) {
                ArmorItem armor = ((ArmorItem) (itemStack.getItem()));

                // get the item's rating
                float rating = scoreArmor(itemStack, armor);

                // boots?
                if (armor.armorPart == 3) {
                    if (rating > highestRating) {
                        highestRating = rating;
                        bestBoots = slot;
                    }
                }
            }
        }

        return bestBoots;
    }

    /**
     * Returns a rating for this armor stack by tier and enchantments.
     *
     * @param armorStack The armor stack to score.
     * @param item       The armor item type to score.
     * @return An armor stack's rating.
     */
    private float scoreArmor(ItemStack armorStack, ArmorItem item) {
        float rating = 0;

        int armorType = 0;
        if (item.armorPart == 0) {
            armorType = 0;
        }
        if (item.armorPart == 3) {
            armorType = 1;
        }
        if (item.armorPart == 2) {
            armorType = 2;
        }
        if (item.armorPart == 1) {
            armorType = 3;
        }

        int materialRating = 0;
        if (item.materialTier == 0) {
            materialRating = 0;
        }
        if (item.materialTier == 1) {
            materialRating = 1;
        }
        if (item.materialTier == 4) {
            materialRating = 2;
        }
        if (item.materialTier == 2) {
            materialRating = 3;
        }
        if (item.materialTier == 3) {
            materialRating = 4;
        }

        // base rating from armor part and material
        rating = ((armorType + 1) * (materialRating + 1));
        // enchantment scoring
        rating += EnchantUtil.levelOf(Spell.BASIC_0.id, armorStack) * 2.5f;
        rating += EnchantUtil.levelOf(Spell.BASIC_2.id, armorStack) * 1.25f;
        rating += EnchantUtil.levelOf(Spell.BASIC_1.id, armorStack) * 1.0f;
        return rating;
    }

    /**
     * Shift clicks inventory slot. This will move items from or towards the hotbar.
     *
     * @param slot The slot to shift click.
     */
    public void shiftClickSlot(int slot) {
        if (GameClient.getInstance().player.inventoryContainer.getSlot(slot).hasStack()) {
            Slot armorSlot = GameClient.getInstance().player.inventoryContainer.getSlot(slot);

            if (armorSlot.getStack().getItem() instanceof ArmorItem) {
                GameClient.getInstance().playerController.windowClick(GameClient.getInstance().player.inventoryContainer.revision, slot,
                        0, 1, GameClient.getInstance().player);
            }
        }
    }

    /**
     * Obtain armor swapping state.
     *
     * @return If armor is being swapped.
     */
    public static boolean isArmorSwapping() {
        return armorSwapping;
    }
}
