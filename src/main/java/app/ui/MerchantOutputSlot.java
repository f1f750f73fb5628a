package app.ui;

/**
 * Result slot of the trading screen: nothing can be put in; taking the result pays with the
 * items in the payment slots and counts the trade.
 */
public class MerchantOutputSlot extends Slot {
    private final MerchantInventory merchantInventory;
    private final EntityPlayer player;
    private final WorldAccessor merchant;
    private int removeCount;

    public MerchantOutputSlot(EntityPlayer player, WorldAccessor merchant, MerchantInventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.player = player;
        this.merchant = merchant;
        this.merchantInventory = inventory;
    }

    @Override
    public boolean isItemValid(ItemStack stack) {
        return false;
    }

    @Override
    public ItemStack decrStackSize(int amount) {
        if (this.hasStack()) {
            this.removeCount += amount < this.getStack().stackSize ? amount : this.getStack().stackSize;
        }
        return super.decrStackSize(amount);
    }

    /**
     * Takes the price out of the payment slots and tells the merchant the trade was used.
     */
    @Override
    public void onTake(EntityPlayer player, ItemStack stack) {
        this.removeCount = 0;
        TradeOffer offer = this.merchantInventory.getCurrentRecipe();
        if (offer != null) {
            ItemStack first = this.merchantInventory.getStackInSlot(0);
            ItemStack second = this.merchantInventory.getStackInSlot(1);
            if (this.pay(offer, first, second) || this.pay(offer, second, first)) {
                this.merchant.useOffer(offer);
                if (first != null && first.stackSize <= 0) {
                    first = null;
                }
                if (second != null && second.stackSize <= 0) {
                    second = null;
                }
                this.merchantInventory.setInventorySlotContents(0, first);
                this.merchantInventory.setInventorySlotContents(1, second);
            }
        }
    }

    private boolean pay(TradeOffer offer, ItemStack first, ItemStack second) {
        ItemStack wanted = offer.getBuyingItem();
        ItemStack wantedSecond = offer.getSecondBuyingItem();
        if (first != null && first.getItem() == wanted.getItem()) {
            if (wantedSecond != null && second != null && wantedSecond.getItem() == second.getItem()) {
                first.stackSize -= wanted.stackSize;
                second.stackSize -= wantedSecond.stackSize;
                return true;
            }
            if (wantedSecond == null && second == null) {
                first.stackSize -= wanted.stackSize;
                return true;
            }
        }
        return false;
    }
}
