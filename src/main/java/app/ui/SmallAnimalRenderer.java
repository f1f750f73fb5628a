package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Mooshroom renderer: the cow model with the mushrooms layer.
 */
public class SmallAnimalRenderer extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.mooshroom());

   public SmallAnimalRenderer(EntityRenderer renderManager, ModelBase model, float shadowSize) {
      super(renderManager, model, shadowSize);
      this.addLayer(new MapHeldLayer(this));
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return texture;
   }
}
