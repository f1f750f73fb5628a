package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Pig renderer: the pig model with the saddle layer.
 */
public class CowRenderer extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.pig());

   public CowRenderer(EntityRenderer renderManager, ModelBase model, float shadowSize) {
      super(renderManager, model, shadowSize);
      this.addLayer(new ConditionalOverlayRenderer(this));
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return texture;
   }
}
