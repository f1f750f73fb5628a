package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Cow renderer.
 */
public class PassiveMobRenderer extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.cow());

   public PassiveMobRenderer(EntityRenderer renderManager, ModelBase model, float shadowSize) {
      super(renderManager, model, shadowSize);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return texture;
   }
}
