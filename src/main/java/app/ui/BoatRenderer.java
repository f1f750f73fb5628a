/*
 * Renders an undead mob with ArmorModel, a held-block layer and an armor layer whose inner and
 * outer models are enlarged by 0.5 and 1.0. Every mob gets the same fixed texture.
 */
package app.ui;

import app.bridge2.StringProvider;

public class BoatRenderer extends LivingEntityRenderer2<UndeadMob> {
   public BoatRenderer(EntityRenderer renderManager) {
      super(renderManager, new ArmorModel(), 0.5F, 1.0F);
      hasLayer(new HeldBlockRenderer2(this));
      hasLayer(new ArmorRenderer(this) {
         @Override
         protected void initModels() {
            innerModel = new ArmorModel(0.5F, true);
            outerModel = new ArmorModel(1.0F, true);
         }
      });
   }

   @Override
   protected ResourceLocation getModelTexture(UndeadMob mob) {
      return texture;
   }

   private static final ResourceLocation texture = new ResourceLocation(StringProvider.getUndeadTexture());
}
