package app.ui;

/**
 * The trading slots of a merchant screen: two payment slots and the result.
 */
public class MerchantInventory implements Inventory {
    public MerchantInventory(EntityPlayer player, WorldAccessor merchant) {
    }
}
