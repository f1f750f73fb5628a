package app.ui;

/**
 * Result slot of the trading screen: taking the item pays and uses the trade.
 */
public class MerchantOutputSlot extends Slot {
    public MerchantOutputSlot(EntityPlayer player, WorldAccessor merchant, MerchantInventory inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }
}
