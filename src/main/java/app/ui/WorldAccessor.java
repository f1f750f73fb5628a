package app.ui;

/**
 * Get and set access to a Player, plus path, look, held item and movement helpers.
 */
public interface WorldAccessor
{
    void setLevel(EntityPlayer entity);

    EntityPlayer getLevel();

    DoorInfoList createController(EntityPlayer entity);

    void setPath(DoorInfoList pathnavigate);

    void setLook(TradeOffer entitylookhelper);

    void setHeldItem(ItemStack stack);

    Component2 getDisplayName();
}
