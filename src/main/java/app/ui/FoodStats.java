/*
 * Tracks a player's food level, saturation and exhaustion, and applies their effects once per
 * update. Eating calls addStats, which raises food and saturation, while actions add exhaustion.
 * onUpdate turns each 4 points of exhaustion into lost saturation or food, then heals or starves
 * the player on an 80-tick timer. readNBT and writeNBT store the food level, timer, saturation and
 * exhaustion under keys from holder classes.
 */
package app.ui;

import app.bridge2.VioletHolder;
import app.bridge2.WillowHolder;
import app.bridge2.YarrowHolder2;
import app.bridge2.ZincHolder;
import app.bridge2.TextFacade262;
import app.util.GenUtil;

public class FoodStats {
   private int foodLevel = 20;
   private float saturationLevel = 5.0F;
   private float exhaustionLevel;
   private int foodTimer;
   private int prevFoodLevel = 20;

   /**
    * Food is capped at 20 and saturation at the new food level: food 15, amount 4, modifier 0.6
    * gives food 19 and saturation min(5 + 4*0.6*2, 19) = 9.8.
    */
   public void addStats(int amount, float saturationModifier) {
      this.foodLevel = GenUtil.minInt(amount + this.foodLevel, 20);
      this.saturationLevel = GenUtil.minFloat(this.saturationLevel + (float)amount * saturationModifier * 2.0F, (float)this.foodLevel);
   }

   public void consume(FoodItem food, ItemStack stack) {
      this.addStats(food.getHealAmount(stack), food.getSaturationModifier(stack));
   }

   public void onUpdate(EntityPlayer player) {
      Biome2 difficulty = player.world.getDifficulty();
      // The old food level is saved before this update changes it, so getPrevFoodLevel shows the
      // value from one update earlier.
      this.prevFoodLevel = this.foodLevel;
      // Exhaustion first drains saturation, then the food level itself
      if (this.exhaustionLevel > 4.0F) {
         // Only one 4-point unit is taken per update, so exhaustion of 9 takes two updates to drop
         // to 1.
         this.exhaustionLevel -= 4.0F;
         if (this.saturationLevel > 0.0F) {
            this.saturationLevel = GenUtil.maxFloat(this.saturationLevel - 1.0F, 0.0F);
         } else if (difficulty != Biome2.PEACEFUL) {
            this.foodLevel = GenUtil.maxInt(this.foodLevel - 1, 0);
         }
      }

      // Every 80 ticks: heal when well fed, take damage when starving
      if (player.world.getTimeSource().getBoolean(TextFacade262.loadText26()) && this.foodLevel >= 18 && player.shouldHeal()) {
         ++this.foodTimer;
         if (this.foodTimer >= 80) {
            player.heal(1.0F);
            // Healing costs 3 exhaustion, which the 4-point rule above later turns into lost
            // saturation or food.
            this.addExhaustion(3.0F);
            this.foodTimer = 0;
         }
      } else if (this.foodLevel <= 0) {
         ++this.foodTimer;
         if (this.foodTimer >= 80) {
            // Starvation hurts at health above 10 on any difficulty, at any health on HARD, and
            // down to 1 health on NORMAL, so on other difficulties it stops at 10.
            if (player.getHealth() > 10.0F || difficulty == Biome2.HARD || player.getHealth() > 1.0F && difficulty == Biome2.NORMAL) {
               player.damage(DamageSource.starvation, 1.0F);
            }

            this.foodTimer = 0;
         }
      } else {
         // A fed player who cannot heal has the timer cleared, so partial progress toward 80 is
         // not kept.
         this.foodTimer = 0;
      }

   }

   public void readNBT(NbtCompound tag) {
      // Nothing is read unless the food key is present with type id 99, so an older tag leaves all
      // four fields at their current values.
      if (tag.hasTagType(YarrowHolder2.resolve(), 99)) {
         this.foodLevel = tag.getInt(YarrowHolder2.resolve());
         this.foodTimer = tag.getInt(ZincHolder.resolve());
         this.saturationLevel = tag.getFloat(VioletHolder.resolve());
         this.exhaustionLevel = tag.getFloat(WillowHolder.resolve());
      }

   }

   public void writeNBT(NbtCompound tag) {
      tag.putInt(YarrowHolder2.resolve(), this.foodLevel);
      tag.putInt(ZincHolder.resolve(), this.foodTimer);
      tag.putFloat(VioletHolder.resolve(), this.saturationLevel);
      tag.putFloat(WillowHolder.resolve(), this.exhaustionLevel);
   }

   public int getFoodLevel() {
      return this.foodLevel;
   }

   public int getPrevFoodLevel() {
      return this.prevFoodLevel;
   }

   public boolean needFood() {
      return this.foodLevel < 20 ? true : false;
   }

   public void addExhaustion(float exhaustion) {
      // Exhaustion is capped at 40, which is ten 4-point units.
      this.exhaustionLevel = GenUtil.minFloat(this.exhaustionLevel + exhaustion, 40.0F);
   }

   public float getSaturationLevel() {
      return this.saturationLevel;
   }

   public void setFoodLevel(int foodLevelIn) {
      // No clamping here, unlike addStats, so values above 20 or below 0 are stored as given.
      this.foodLevel = foodLevelIn;
   }

   public void setSaturationLevel(float saturationLevelIn) {
      this.saturationLevel = saturationLevelIn;
   }
}
