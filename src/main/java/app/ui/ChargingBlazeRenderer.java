package app.ui;

import app.bridge2.MobTexturePaths;

/**
 * Blaze renderer.
 */
public class ChargingBlazeRenderer extends MobRenderer {
   private static final ResourceLocation texture = new ResourceLocation(MobTexturePaths.blaze());

   public ChargingBlazeRenderer(EntityRenderer renderManager) {
      super(renderManager, new BlazeModel(), 0.5F);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return texture;
   }
}
