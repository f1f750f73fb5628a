package app.ui;

public class LevelGatedEffect extends Potions {
   public LevelGatedEffect(int id, ResourceLocation key, boolean beneficial, int color) {
      super(id, key, beneficial, color);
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
