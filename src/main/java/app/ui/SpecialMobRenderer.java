package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Wolf renderer: wild, tamed and angry textures; the tail height follows the wolf.
 */
public class SpecialMobRenderer extends MobRenderer {
   private static final ResourceLocation wildTexture = new ResourceLocation(MobTexturePaths.wolf());
   private static final ResourceLocation tamedTexture = new ResourceLocation(MobTexturePaths.wolfTame());

   public SpecialMobRenderer(EntityRenderer renderManager, ModelBase model, float shadowSize) {
      super(renderManager, model, shadowSize);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return ((SpecialMob)entity).isTamed() ? tamedTexture : wildTexture;
   }
}
