package app.ui;

/**
 * The trading slots of a merchant screen: two payment slots and the result, which shows what
 * the chosen offer gives for the payment put in.
 */
public class MerchantInventory implements Inventory {
    private final WorldAccessor merchant;
    private final ItemStack[] slots = new ItemStack[3];
    private final EntityPlayer player;
    private TradeOffer currentRecipe;
    private int currentRecipeIndex;

    public MerchantInventory(EntityPlayer player, WorldAccessor merchant) {
        this.player = player;
        this.merchant = merchant;
    }

    public int getSizeInventory() {
        return this.slots.length;
    }

    public ItemStack getStackInSlot(int index) {
        return this.slots[index];
    }

    public ItemStack decrStackSize(int index, int count) {
        if (this.slots[index] == null) {
            return null;
        }
        if (index == 2) {
            ItemStack stack = this.slots[index];
            this.slots[index] = null;
            return stack;
        }
        if (this.slots[index].stackSize <= count) {
            ItemStack stack = this.slots[index];
            this.slots[index] = null;
            this.resetRecipes();
            return stack;
        }
        ItemStack split = this.slots[index].splitStack(count);
        if (this.slots[index].stackSize == 0) {
            this.slots[index] = null;
        }
        this.resetRecipes();
        return split;
    }

    public ItemStack removeStackFromSlot(int index) {
        ItemStack stack = this.slots[index];
        this.slots[index] = null;
        return stack;
    }

    public void setInventorySlotContents(int index, ItemStack stack) {
        this.slots[index] = stack;
        if (stack != null && stack.stackSize > this.getInventoryStackLimit()) {
            stack.stackSize = this.getInventoryStackLimit();
        }
        if (index == 0 || index == 1) {
            this.resetRecipes();
        }
    }

    public String getName() {
        return this.merchant.getDisplayName().getText();
    }

    public boolean hasCustomName() {
        return false;
    }

    public Component2 getTextComponent() {
        return this.merchant.getDisplayName();
    }

    public int getInventoryStackLimit() {
        return 64;
    }

    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.merchant.getCustomer() == player;
    }

    public void openInventory(EntityPlayer player) {
    }

    public void closeInventory(EntityPlayer player) {
    }

    public boolean isItemValidForSlot(int index, ItemStack stack) {
        return true;
    }

    public void markDirty() {
        this.resetRecipes();
    }

    /**
     * Finds the offer the payment matches (the chosen one first) and shows its result.
     */
    public void resetRecipes() {
        this.currentRecipe = null;
        ItemStack first = this.slots[0];
        ItemStack second = this.slots[1];
        if (first == null) {
            first = second;
            second = null;
        }
        if (first == null) {
            this.setInventorySlotContentsQuietly(2, null);
            return;
        }
        DoorInfoList offers = this.merchant.getOffers(this.player);
        if (offers != null) {
            TradeOffer offer = this.findOffer(offers, first, second, this.currentRecipeIndex);
            if (offer != null && !offer.isMaxedOut()) {
                this.currentRecipe = offer;
                this.setInventorySlotContentsQuietly(2, offer.getSellingItem().copy());
            } else if (second != null) {
                offer = this.findOffer(offers, second, first, this.currentRecipeIndex);
                if (offer != null && !offer.isMaxedOut()) {
                    this.currentRecipe = offer;
                    this.setInventorySlotContentsQuietly(2, offer.getSellingItem().copy());
                } else {
                    this.setInventorySlotContentsQuietly(2, null);
                }
            } else {
                this.setInventorySlotContentsQuietly(2, null);
            }
        }
        this.merchant.setHeldItem(this.getStackInSlot(2));
    }

    /**
     * The offer at the index if the payment covers it, else the first offer it covers.
     */
    private TradeOffer findOffer(DoorInfoList offers, ItemStack first, ItemStack second, int index) {
        if (index > 0 && index < offers.size()) {
            TradeOffer offer = offers.get(index);
            return this.pays(offer, first, second) ? offer : null;
        }
        for (int i = 0; i < offers.size(); ++i) {
            TradeOffer offer = offers.get(i);
            if (this.pays(offer, first, second)) {
                return offer;
            }
        }
        return null;
    }

    private boolean pays(TradeOffer offer, ItemStack first, ItemStack second) {
        ItemStack wanted = offer.getBuyingItem();
        ItemStack wantedSecond = offer.getSecondBuyingItem();
        if (!this.covers(first, wanted)) {
            return false;
        }
        if (wantedSecond == null) {
            return second == null || !offer.hasSecondBuyingItem();
        }
        return this.covers(second, wantedSecond);
    }

    private boolean covers(ItemStack given, ItemStack wanted) {
        return given != null && given.getItem() == wanted.getItem() && given.getMetadata() == wanted.getMetadata() && given.stackSize >= wanted.stackSize;
    }

    private void setInventorySlotContentsQuietly(int index, ItemStack stack) {
        this.slots[index] = stack;
    }

    public TradeOffer getCurrentRecipe() {
        return this.currentRecipe;
    }

    public void setSelectedRecipe(int index) {
        this.currentRecipeIndex = index;
        this.resetRecipes();
    }

    public int getField(int id) {
        return 0;
    }

    public void setField(int id, int value) {
    }

    public int getFieldCount() {
        return 0;
    }

    public void clear() {
        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = null;
        }
    }
}
