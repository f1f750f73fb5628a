/*
 * Adapts one player into a WorldAccessor merchant. The player is the fixed customer, offers are
 * stored exactly as given, and using a trade only counts the use.
 */
package app.ui;

import app.bridge2.DefaultNameHolder;

public class PlayerDataHolder implements WorldAccessor {
   private MerchantInventory network;
   private EntityPlayer player;
   private DoorInfoList watchData;
   private Component2 inventory;

   public PlayerDataHolder(EntityPlayer player, Component2 inventory) {
      this.player = player;
      this.inventory = inventory;
      // The inventory is given this holder, so it is created after the player and name fields are
      // set.
      this.network = new MerchantInventory(player, this);
   }

   public EntityPlayer getCustomer() {
      return this.player;
   }

   /**
    * Ignored, so the customer is always the player given to the constructor.
    */
   public void setCustomer(EntityPlayer player) {
   }

   /**
    * The argument is ignored, and the result stays null until setOffers is called.
    */
   public DoorInfoList getOffers(EntityPlayer player) {
      return this.watchData;
   }

   public void setOffers(DoorInfoList offers) {
      this.watchData = offers;
   }

   public void useOffer(TradeOffer trade) {
      trade.incrementUses();
   }

   public void setHeldItem(ItemStack item) {
   }

   public Component2 getDisplayName() {
      // A fixed default name is used when no name component was given.
      return this.inventory != null ? this.inventory : new FormattedText(DefaultNameHolder.provideDefaultName());
   }
}
