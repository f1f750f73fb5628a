/*
 * Villager-style trade: one or two items to buy, one item sold, and a use counter against a
 * maximum. isMaxedOut compares uses with maxUses, and maxOutUses forces that state. readFromNBT
 * and writeToNBT store all six fields under keys from holder classes, and absent optional keys
 * fall back to the same defaults the constructors use.
 */
package app.ui;

import app.bridge2.AmberHolder2;
import app.bridge2.CedarHolder;
import app.bridge2.DeltaHolder2;
import app.bridge2.EmberHolder2;
import app.bridge2.GarnetHolder2;
import app.bridge2.HazelHolder;

public class TradeOffer {
   private ItemStack buyingItem;
   private ItemStack secondBuyingItem;
   private ItemStack sellingItem;
   private int uses;
   private int maxUses;
   private boolean rewardExp;

   public TradeOffer(NbtCompound tag) {
      this.readFromNBT(tag);
   }

   public TradeOffer(ItemStack buying, ItemStack secondBuying, ItemStack selling) {
      // New offers start with 0 uses and a limit of 7.
      this(buying, secondBuying, selling, 0, 7);
   }

   public TradeOffer(ItemStack buying, ItemStack secondBuying, ItemStack selling, int usesIn, int maxUsesIn) {
      this.buyingItem = buying;
      this.secondBuyingItem = secondBuying;
      this.sellingItem = selling;
      this.uses = usesIn;
      this.maxUses = maxUsesIn;
      // Every non-tag constructor enables the experience reward; only a stored tag can turn it
      // off.
      this.rewardExp = true;
   }

   public TradeOffer(ItemStack buying, ItemStack selling) {
      // Without a second item, secondBuyingItem is null, which hasSecondBuyingItem and writeToNBT
      // both test.
      this(buying, null, selling);
   }

   public TradeOffer(ItemStack buying, Item sellingItemIn) {
      this(buying, new ItemStack(sellingItemIn));
   }

   public ItemStack getBuyingItem() {
      return this.buyingItem;
   }

   public ItemStack getSecondBuyingItem() {
      return this.secondBuyingItem;
   }

   public boolean hasSecondBuyingItem() {
      return this.secondBuyingItem != null ? true : false;
   }

   public ItemStack getSellingItem() {
      return this.sellingItem;
   }

   public int getUses() {
      return this.uses;
   }

   public int getMaxUses() {
      return this.maxUses;
   }

   public void incrementUses() {
      // Uses are not capped here, so they can pass maxUses; isMaxedOut uses >= to allow for that.
      ++this.uses;
   }

   public void increaseMaxUses(int amount) {
      // Raising the limit can make a maxed-out offer usable again.
      this.maxUses += amount;
   }

   public boolean isMaxedOut() {
      return this.uses >= this.maxUses ? true : false;
   }

   public void maxOutUses() {
      this.uses = this.maxUses;
   }

   public boolean getRewardExp() {
      return this.rewardExp;
   }

   public void readFromNBT(NbtCompound tag) {
      NbtCompound buyingTag = tag.getCompound(AmberHolder2.resolve());
      this.buyingItem = ItemStack.loadItemStackFromNBT(buyingTag);
      NbtCompound sellingTag = tag.getCompound(GarnetHolder2.resolve());
      this.sellingItem = ItemStack.loadItemStackFromNBT(sellingTag);
      // The second item is read only when its key has type id 10. Otherwise the field keeps its
      // earlier value, which is null for an offer built from a tag.
      if (tag.hasTagType(HazelHolder.resolve(), 10)) {
         this.secondBuyingItem = ItemStack.loadItemStackFromNBT(tag.getCompound(HazelHolder.resolve()));
      }

      // A missing uses key leaves uses unchanged, which is 0 when called from the tag constructor.
      if (tag.hasTagType(DeltaHolder2.resolve(), 99)) {
         this.uses = tag.getInt(DeltaHolder2.resolve());
      }

      if (tag.hasTagType(EmberHolder2.resolve(), 99)) {
         this.maxUses = tag.getInt(EmberHolder2.resolve());
      } else {
         this.maxUses = 7;
      }

      if (tag.hasTagType(CedarHolder.resolve(), 1)) {
         this.rewardExp = tag.getBoolean(CedarHolder.resolve());
      } else {
         this.rewardExp = true;
      }

   }

   public NbtCompound writeToNBT() {
      NbtCompound tag = new NbtCompound();
      // Both the buying and selling items must be non-null, since writeToNBT is called on each of
      // them.
      tag.put(AmberHolder2.resolve(), this.buyingItem.writeToNBT(new NbtCompound()));
      tag.put(GarnetHolder2.resolve(), this.sellingItem.writeToNBT(new NbtCompound()));
      // The second item is written only when present, matching the type check in readFromNBT.
      if (this.secondBuyingItem != null) {
         tag.put(HazelHolder.resolve(), this.secondBuyingItem.writeToNBT(new NbtCompound()));
      }

      tag.putInt(DeltaHolder2.resolve(), this.uses);
      tag.putInt(EmberHolder2.resolve(), this.maxUses);
      tag.putBoolean(CedarHolder.resolve(), this.rewardExp);
      return tag;
   }
}
