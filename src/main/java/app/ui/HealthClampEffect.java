/*
 * An effect whose removal, after taking off its attribute modifiers, lowers health to the entity's
 * maximum if it now exceeds it.
 */
package app.ui;

public class HealthClampEffect extends Potions {
   public HealthClampEffect(int id, ResourceLocation key, boolean harmful, int color) {
      super(id, key, harmful, color);
   }

   @Override
   public void removeAttributes(LivingEntity entity, AttributeRegistry attributes, int amplifier) {
      super.removeAttributes(entity, attributes, amplifier);
      if (entity.getHealth() > entity.getMaxHealth()) {
         entity.setHealth(entity.getMaxHealth());
      }

   }
}
