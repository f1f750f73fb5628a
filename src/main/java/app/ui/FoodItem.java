/*
 * Edible item. Right-clicking starts a use of length 32 if the player may eat. When that use
 * finishes it takes one item from the stack, records the consumption in the player's stats, plays
 * an eating sound, may apply a potion effect and bumps the item's use statistic. Heal amount,
 * saturation and the wolf flag are fixed at construction. The optional effect and the
 * always-edible flag are set afterwards through chained setters that return this.
 */
package app.ui;

import app.bridge2.EatSoundText;
import app.util.GenUtil;

public class FoodItem extends Item
{
   public final int maxStackValue;
   private final int healAmount;
   private final float saturationModifier;
   private final boolean isWolfFood;
   private boolean alwaysEdible;
   private int effectId;
   private int effectDuration;
   private int effectAmplifier;
   private float effectProbability;

   public FoodItem(int healAmount, float saturationModifier, boolean isWolfFood)
   {
      this.maxStackValue = 32;
      this.healAmount = healAmount;
      this.isWolfFood = isWolfFood;
      this.saturationModifier = saturationModifier;
      this.setCreativeTab(CreativeTabs.FRUITS);
   }

   public FoodItem(int healAmount, boolean isWolfFood)
   {
      this(healAmount, 0.6F, isWolfFood);
   }

   /**
    * Called when the player finishes eating this item.
    */
   @Override
   public ItemStack onItemUseFinish(ItemStack stack, World worldIn, EntityPlayer playerIn)
   {
      // The stack shrinks before consume is called, so the stats call sees the reduced count.
      --stack.stackSize;
      playerIn.getStats().consume(this, stack);
      worldIn.playSoundAtEntity((Entity) playerIn, EatSoundText.eatSound(), 0.5F,
            GenUtil.randomFloat(worldIn.rand) * 0.1F + 0.9F);
      this.onFoodEffects(stack, worldIn, playerIn);
      playerIn.addStat(ChatLines.registryEntries[Item.getIdFromItem(this)]);
      return stack;
   }

   protected void onFoodEffects(ItemStack stack, World worldIn, EntityPlayer player)
   {
      // Applies only on the server, only when setPotionEffect stored an id above zero, and only if
      // the random roll is below effectProbability. The stored duration is multiplied by 20, so
      // setPotionEffect(id, 30, 0, 0.8F) yields a PotionEffect of length 600.
      if (!worldIn.isRemote && this.effectId > 0 && GenUtil.randomFloat(worldIn.rand) < this.effectProbability)
      {
         player.addPotionEffect(
               new PotionEffect(this.effectId, this.effectDuration * 20, this.effectAmplifier));
      }
   }

   /**
    * How long it takes to use or consume an item
    */
   @Override
   public int getMaxItemUseDuration(ItemStack stack)
   {
      return 32;
   }

   /**
    * returns the action that specifies what animation to play when the items is being used
    */
   @Override
   public UseAction getItemUseAction(ItemStack stack)
   {
      return UseAction.EAT;
   }

   /**
    * Called when the equipped item is right clicked.
    */
   @Override
   public ItemStack onItemRightClick(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn)
   {
      // alwaysEdible stays false unless setAlwaysEdible was called. When canEat refuses, the stack
      // comes back untouched and no use begins.
      if (playerIn.canEat(this.alwaysEdible))
      {
         playerIn.setItemInUse(itemStackIn, this.getMaxItemUseDuration(itemStackIn));
      }

      return itemStackIn;
   }

   public int getHealAmount(ItemStack stack)
   {
      return this.healAmount;
   }

   public float getSaturationModifier(ItemStack stack)
   {
      return this.saturationModifier;
   }

   public boolean isWolfsFavoriteMeat()
   {
      return this.isWolfFood;
   }

   public FoodItem setPotionEffect(int id, int duration, int amplifier, float probability)
   {
      // An id of 0, the field default, disables the effect in onFoodEffects.
      this.effectId = id;
      this.effectDuration = duration;
      this.effectAmplifier = amplifier;
      this.effectProbability = probability;
      return this;
   }

   public FoodItem setAlwaysEdible()
   {
      this.alwaysEdible = true;
      return this;
   }
}
