/*
 * An effect marked amplifiable that acts on every tick while any duration remains; zero or
 * negative duration stops it.
 */
package app.ui;

public class LevelGatedEffect extends Potions {
   public LevelGatedEffect(int id, ResourceLocation key, boolean harmful, int color) {
      super(id, key, harmful, color);
   }

   @Override
   public boolean isAmplifiable() {
      return true;
   }

   @Override
   public boolean shouldApplyTick(int duration, int amplifier) {
      if (duration >= 1) {
         return true;
      }
      return false;
   }
}
