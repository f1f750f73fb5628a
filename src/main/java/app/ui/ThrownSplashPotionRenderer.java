package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Thrown splash potion renderer: the potion item sprite with the thrown potion's damage value.
 */
public class ThrownSplashPotionRenderer extends ThrownItemRenderer<ThrownSplashPotion> {
   public ThrownSplashPotionRenderer(EntityRenderer renderManager, ItemBlockRenderer itemRenderer) {
      super(renderManager, ResourceKeys.potion, itemRenderer);
   }

   @Override
   public ItemStack getStack(ThrownSplashPotion entity) {
      return new ItemStack(this.item, 1, entity.getPotionDamage());
   }
}
