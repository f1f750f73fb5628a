package app.ui;

/**
 * A trading partner: the customer it trades with, its offers, the use of an offer, the item a
 * trade would give, and its name.
 */
public interface WorldAccessor
{
    void setCustomer(EntityPlayer player);

    EntityPlayer getCustomer();

    DoorInfoList getOffers(EntityPlayer player);

    void setOffers(DoorInfoList offers);

    void useOffer(TradeOffer offer);

    void setHeldItem(ItemStack stack);

    Component2 getDisplayName();
}
