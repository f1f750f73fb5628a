package app.ui;

/**
 * Get and set access to a Player, plus path, look, held item and movement helpers.
 */
public interface WorldAccessor
{
    void setLevel(Player entity);

    Player getLevel();

    DoorInfoList createController(Player entity);

    void setPath(DoorInfoList pathnavigate);

    void setLook(TradeOffer entitylookhelper);

    void setHeldItem(ItemStack stack);

    Component2 getMoveHelper();
}
